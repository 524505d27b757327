// Stand-in for AndEngine GLES2, written for this game: runs entity modifiers side by side.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/**
 * Steps all its modifiers with the same time. It finishes, and tells its listener, when the
 * longest of them has finished.
 */
public class ParallelEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

    private final IEntityModifier[] mSubModifiers;

    public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
        this((IEntityModifierListener) null, pEntityModifiers);
    }

    public ParallelEntityModifier(final IEntityModifierListener pEntityModifierListener,
            final IEntityModifier... pEntityModifiers) {
        super(pEntityModifierListener);
        // An empty array is accepted here, unlike AndEngine, which throws
        // IllegalArgumentException. With no sub-modifiers, allFinished stays true, so the first
        // onUpdate uses 0 seconds and finishes at once.
        this.mSubModifiers = pEntityModifiers;
    }

    @Override
    public float getDuration() {
        float duration = 0;
        for (final IEntityModifier modifier : this.mSubModifiers) {
            if (modifier.getDuration() < 0) {
                return -1;
            }
            duration = Math.max(duration, modifier.getDuration());
        }
        return duration;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        if (this.mFinished) {
            return 0;
        }
        if (!this.mStarted) {
            this.onModifierStarted(pEntity);
        }
        float used = 0;
        boolean allFinished = true;
        for (final IEntityModifier modifier : this.mSubModifiers) {
            if (!modifier.isFinished()) {
                used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
                allFinished &= modifier.isFinished();
            }
        }
        this.mSecondsElapsed += used;
        if (allFinished) {
            this.onModifierFinished(pEntity);
        }
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        for (final IEntityModifier modifier : this.mSubModifiers) {
            modifier.reset();
        }
    }

    @Override
    public ParallelEntityModifier deepCopy() {
        final IEntityModifier[] copies = new IEntityModifier[this.mSubModifiers.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = this.mSubModifiers[i].deepCopy();
        }
        return new ParallelEntityModifier(copies);
    }
}
