// Stand-in for AndEngine GLES2, written for this game: moves an entity along x.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseSingleValueSpanModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Changes the entity's x from a start to an end value through {@code setX}, so overrides of that
 * setter see every step.
 */
public class MoveXModifier extends BaseSingleValueSpanModifier<IEntity> implements IEntityModifier {

    public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
        super(pDuration, pFromX, pToX, null, null);
    }

    public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromX, pToX, null, pEaseFunction);
    }

    public MoveXModifier(final float pDuration, final float pFromX, final float pToX,
            final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromX, pToX, pEntityModifierListener, pEaseFunction);
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pPercentage, final float pValue) {
        pEntity.setX(pValue);
    }

    @Override
    public MoveXModifier deepCopy() {
        return new MoveXModifier(this.mDuration, this.mFromValue, this.mToValue, this.mEaseFunction);
    }
}
