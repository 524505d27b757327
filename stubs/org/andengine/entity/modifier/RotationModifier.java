// Stand-in for AndEngine GLES2, written for this game: turns an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseSingleValueSpanModifier;

/**
 * Changes the entity's rotation (degrees) from a start to an end value through
 * {@code setRotation}, so overrides of that setter see every step.
 */
public class RotationModifier extends BaseSingleValueSpanModifier<IEntity> implements IEntityModifier {

    public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
        super(pDuration, pFromRotation, pToRotation, null, null);
    }

    public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation,
            final IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pFromRotation, pToRotation, pEntityModifierListener, null);
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pPercentage, final float pValue) {
        pEntity.setRotation(pValue);
    }

    @Override
    public RotationModifier deepCopy() {
        return new RotationModifier(this.mDuration, this.mFromValue, this.mToValue);
    }
}
