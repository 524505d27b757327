// Stand-in for AndEngine GLES2, written for this game: tints an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseTripleValueSpanModifier;

/**
 * Moves the entity's colour from one red, green and blue to another through {@code setColor}.
 * The arguments come as duration, fromRed, toRed, fromGreen, toGreen, fromBlue, toBlue.
 */
public class ColorModifier extends BaseTripleValueSpanModifier<IEntity> implements IEntityModifier {

    public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen,
            final float pToGreen, final float pFromBlue, final float pToBlue) {
        super(pDuration, pFromRed, pToRed, pFromGreen, pToGreen, pFromBlue, pToBlue, null, null);
    }

    @Override
    protected void onSetValues(final IEntity pEntity, final float pPercentage, final float pRed, final float pGreen,
            final float pBlue) {
        pEntity.setColor(pRed, pGreen, pBlue);
    }

    @Override
    public ColorModifier deepCopy() {
        return new ColorModifier(this.mDuration, this.mFromValue, this.mToValue, this.mFromValueB, this.mToValueB,
                this.mFromValueC, this.mToValueC);
    }
}
