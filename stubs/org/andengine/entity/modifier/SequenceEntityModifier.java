// Stand-in for AndEngine GLES2, written for this game: runs entity modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/**
 * Runs its modifiers in order; time left over when one finishes goes on to the next. Its own
 * listener is told of the start with the first modifier's start and of the finish after the last
 * one finishes; the modifiers' own listeners are told too.
 */
public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

    private final IEntityModifier[] mSubModifiers;
    private int mCurrentIndex;

    public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
        this((IEntityModifierListener) null, pEntityModifiers);
    }

    public SequenceEntityModifier(final IEntityModifierListener pEntityModifierListener,
            final IEntityModifier... pEntityModifiers) {
        super(pEntityModifierListener);
        // An empty array is accepted here, unlike AndEngine, which throws
        // IllegalArgumentException. The first onUpdate then fails when it reads mSubModifiers[0].
        this.mSubModifiers = pEntityModifiers;
    }

    @Override
    public float getDuration() {
        float duration = 0;
        for (final IEntityModifier modifier : this.mSubModifiers) {
            if (modifier.getDuration() < 0) {
                return -1;
            }
            duration += modifier.getDuration();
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
        float remaining = pSecondsElapsed;
        do {
            final IEntityModifier current = this.mSubModifiers[this.mCurrentIndex];
            remaining -= current.onUpdate(remaining, pEntity);
            if (!current.isFinished()) {
                break;
            }
            this.mCurrentIndex++;
        } while (this.mCurrentIndex < this.mSubModifiers.length && remaining > 0);

        final float used = pSecondsElapsed - remaining;
        this.mSecondsElapsed += used;
        if (this.mCurrentIndex == this.mSubModifiers.length) {
            this.onModifierFinished(pEntity);
        }
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        this.mCurrentIndex = 0;
        for (final IEntityModifier modifier : this.mSubModifiers) {
            modifier.reset();
        }
    }

    @Override
    public SequenceEntityModifier deepCopy() {
        final IEntityModifier[] copies = new IEntityModifier[this.mSubModifiers.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = this.mSubModifiers[i].deepCopy();
        }
        return new SequenceEntityModifier(copies);
    }
}
