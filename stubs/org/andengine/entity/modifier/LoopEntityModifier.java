// Stand-in for AndEngine GLES2, written for this game: repeats an entity modifier.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/**
 * Runs its modifier a number of times, rewinding it with {@code reset()} after each pass; a count
 * of -1 (or the one-argument form) repeats it forever. Time left over at the end of a pass goes on
 * to the next pass.
 */
public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

    public static final int LOOP_CONTINUOUS = -1;

    private final IEntityModifier mEntityModifier;
    private final int mLoopCount;
    private int mLoop;

    public LoopEntityModifier(final IEntityModifier pEntityModifier) {
        this(pEntityModifier, LOOP_CONTINUOUS);
    }

    public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount) {
        this.mEntityModifier = pEntityModifier;
        this.mLoopCount = pLoopCount;
    }

    @Override
    public float getDuration() {
        // A modifier that loops forever reports -1 here, and so does a modifier whose inner
        // duration is below zero. AndEngine instead gives Float.POSITIVE_INFINITY for a continuous
        // loop. The -1 also spreads through the sequence and parallel getDuration in these stubs.
        if (this.mLoopCount == LOOP_CONTINUOUS || this.mEntityModifier.getDuration() < 0) {
            return -1;
        }
        return this.mEntityModifier.getDuration() * this.mLoopCount;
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
            final float used = this.mEntityModifier.onUpdate(remaining, pEntity);
            remaining -= used;
            if (!this.mEntityModifier.isFinished()) {
                break;
            }
            this.mLoop++;
            if (this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
                this.mSecondsElapsed += pSecondsElapsed - remaining;
                this.onModifierFinished(pEntity);
                return pSecondsElapsed - remaining;
            }
            this.mEntityModifier.reset();
            if (used <= 0) {
                // A pass that takes no time runs once per update rather than without end.
                break;
            }
        } while (remaining > 0);
        this.mSecondsElapsed += pSecondsElapsed - remaining;
        return pSecondsElapsed - remaining;
    }

    @Override
    public void reset() {
        super.reset();
        this.mLoop = 0;
        this.mEntityModifier.reset();
    }

    @Override
    public LoopEntityModifier deepCopy() {
        return new LoopEntityModifier(this.mEntityModifier.deepCopy(), this.mLoopCount);
    }
}
