// Stand-in for AndEngine GLES2, written for this game: scales an entity evenly.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseSingleValueSpanModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Changes the entity's scale from a start to an end value through {@code setScale}, so overrides of that
 * setter see every step.
 */
public class ScaleModifier extends BaseSingleValueSpanModifier<IEntity> implements IEntityModifier {

    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
        super(pDuration, pFromScale, pToScale, null, null);
    }

    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromScale, pToScale, null, pEaseFunction);
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pPercentage, final float pValue) {
        pEntity.setScale(pValue);
    }

    @Override
    public ScaleModifier deepCopy() {
        return new ScaleModifier(this.mDuration, this.mFromValue, this.mToValue, this.mEaseFunction);
    }
}
