// Stand-in for AndEngine GLES2, written for this game: fades an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseSingleValueSpanModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Changes the entity's alpha from a start to an end value through {@code setAlpha}, so overrides of that
 * setter see every step.
 */
public class AlphaModifier extends BaseSingleValueSpanModifier<IEntity> implements IEntityModifier {

    public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
        super(pDuration, pFromAlpha, pToAlpha, null, null);
    }

    public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha,
            final IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pFromAlpha, pToAlpha, pEntityModifierListener, null);
    }

    public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromAlpha, pToAlpha, null, pEaseFunction);
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pPercentage, final float pValue) {
        pEntity.setAlpha(pValue);
    }

    @Override
    public AlphaModifier deepCopy() {
        return new AlphaModifier(this.mDuration, this.mFromValue, this.mToValue, this.mEaseFunction);
    }
}
