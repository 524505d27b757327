// Stand-in for AndEngine GLES2, written for this game: waits, changing nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Changes nothing on its entity; used as a pause inside sequences and, with a listener, as a timer.
 */
public class DelayModifier extends DurationEntityModifier {

    public DelayModifier(final float pDuration) {
        super(pDuration);
    }

    public DelayModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pEntityModifierListener);
    }

    @Override
    protected void onManagedInitialize(final IEntity pEntity) {
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
    }

    @Override
    public DelayModifier deepCopy() {
        return new DelayModifier(this.mDuration);
    }
}
