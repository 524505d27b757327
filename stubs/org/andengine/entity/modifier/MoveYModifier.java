// Stand-in for AndEngine GLES2, written for this game: moves an entity along y.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseSingleValueSpanModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Changes the entity's y from a start to an end value through {@code setY}, so overrides of that
 * setter see every step.
 */
public class MoveYModifier extends BaseSingleValueSpanModifier<IEntity> implements IEntityModifier {

    public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
        super(pDuration, pFromY, pToY, null, null);
    }

    public MoveYModifier(final float pDuration, final float pFromY, final float pToY,
            final IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pFromY, pToY, pEntityModifierListener, null);
    }

    public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromY, pToY, null, pEaseFunction);
    }

    public MoveYModifier(final float pDuration, final float pFromY, final float pToY,
            final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromY, pToY, pEntityModifierListener, pEaseFunction);
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pPercentage, final float pValue) {
        pEntity.setY(pValue);
    }

    @Override
    public MoveYModifier deepCopy() {
        return new MoveYModifier(this.mDuration, this.mFromValue, this.mToValue, this.mEaseFunction);
    }
}
