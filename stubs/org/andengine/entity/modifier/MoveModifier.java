// Stand-in for AndEngine GLES2, written for this game: moves an entity in a straight line.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDoubleValueSpanModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves the entity from (fromX, fromY) to (toX, toY) through {@code setPosition}. The arguments
 * come in the GLES2 order: duration, fromX, toX, fromY, toY.
 */
public class MoveModifier extends BaseDoubleValueSpanModifier<IEntity> implements IEntityModifier {

    public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
            final float pToY, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener, pEaseFunction);
    }

    @Override
    protected void onSetValues(final IEntity pEntity, final float pPercentage, final float pX, final float pY) {
        pEntity.setPosition(pX, pY);
    }

    @Override
    public MoveModifier deepCopy() {
        return new MoveModifier(this.mDuration, this.mFromValue, this.mToValue, this.mFromValueB, this.mToValueB,
                null, this.mEaseFunction);
    }
}
