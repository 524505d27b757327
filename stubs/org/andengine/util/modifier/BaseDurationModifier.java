// Stand-in for AndEngine GLES2, written for this game: a modifier that runs for a fixed time.
package org.andengine.util.modifier;

/**
 * Runs for {@code mDuration} seconds. The first update initializes the item and fires the start;
 * the elapsed time is clamped to the duration, and the update that reaches it fires the finish.
 */
public abstract class BaseDurationModifier<T> extends BaseModifier<T> {

    protected final float mDuration;

    public BaseDurationModifier(final float pDuration) {
        this(pDuration, null);
    }

    public BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener) {
        super(pModifierListener);
        this.mDuration = pDuration;
    }

    @Override
    public float getDuration() {
        return this.mDuration;
    }

    /** Applies the start state to the item, just before the start is told. */
    protected abstract void onManagedInitialize(T pItem);

    /** Applies the state at {@link #getSecondsElapsed()}; pSecondsElapsed is this step's share. */
    protected abstract void onManagedUpdate(float pSecondsElapsed, T pItem);

    @Override
    public float onUpdate(final float pSecondsElapsed, final T pItem) {
        if (this.mFinished) {
            return 0;
        }
        if (!this.mStarted) {
            this.onManagedInitialize(pItem);
            this.onModifierStarted(pItem);
        }
        final float used;
        if (this.mSecondsElapsed + pSecondsElapsed < this.mDuration) {
            used = pSecondsElapsed;
            this.mSecondsElapsed += pSecondsElapsed;
        } else {
            used = Math.max(0, this.mDuration - this.mSecondsElapsed);
            this.mSecondsElapsed = this.mDuration;
        }
        this.onManagedUpdate(used, pItem);
        if (this.mSecondsElapsed >= this.mDuration) {
            this.onModifierFinished(pItem);
        }
        return used;
    }
}
