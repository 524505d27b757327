// Stand-in for AndEngine GLES2, written for this game: listener and finish bookkeeping of a modifier.
package org.andengine.util.modifier;

import java.util.ArrayList;

/**
 * Holds the listeners, the started and finished flags, the elapsed time and the auto-unregister flag
 * shared by all modifiers.
 */
public abstract class BaseModifier<T> implements IModifier<T> {

    protected boolean mFinished;
    protected boolean mStarted;
    protected float mSecondsElapsed;
    private boolean mAutoUnregisterWhenFinished = true;
    private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>(2);

    public BaseModifier() {
        this(null);
    }

    public BaseModifier(final IModifierListener<T> pModifierListener) {
        if (pModifierListener != null) {
            this.mModifierListeners.add(pModifierListener);
        }
    }

    @Override
    public float getSecondsElapsed() {
        return this.mSecondsElapsed;
    }

    /** Clears the started and finished flags and the elapsed time; composites rewind their parts too. */
    @Override
    public void reset() {
        this.mFinished = false;
        this.mStarted = false;
        this.mSecondsElapsed = 0;
    }

    @Override
    public boolean isFinished() {
        return this.mFinished;
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        return this.mAutoUnregisterWhenFinished;
    }

    @Override
    public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
        this.mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
    }

    @Override
    public void addModifierListener(final IModifierListener<T> pModifierListener) {
        if (pModifierListener != null) {
            this.mModifierListeners.add(pModifierListener);
        }
    }

    @Override
    public boolean removeModifierListener(final IModifierListener<T> pModifierListener) {
        return this.mModifierListeners.remove(pModifierListener);
    }

    /** Marks the modifier started and tells the listeners. */
    protected void onModifierStarted(final T pItem) {
        this.mStarted = true;
        for (int i = 0; i < this.mModifierListeners.size(); i++) {
            this.mModifierListeners.get(i).onModifierStarted(this, pItem);
        }
    }

    /** Marks the modifier finished and tells the listeners. */
    protected void onModifierFinished(final T pItem) {
        this.mFinished = true;
        for (int i = 0; i < this.mModifierListeners.size(); i++) {
            this.mModifierListeners.get(i).onModifierFinished(this, pItem);
        }
    }
}
