// Stand-in for AndEngine GLES2, written for this game: a time-driven change applied to an item.
package org.andengine.util.modifier;

/**
 * A modifier is stepped by its owner with the elapsed seconds until it is finished.
 */
public interface IModifier<T> {

    /** Rewinds the modifier so that it runs again from its start. */
    void reset();

    boolean isFinished();

    boolean isAutoUnregisterWhenFinished();

    void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);

    /** A fresh, unstarted copy of the modifier, without its listeners. */
    IModifier<T> deepCopy();

    float getSecondsElapsed();

    /** The total duration in seconds, or -1 when the modifier never ends. */
    float getDuration();

    /**
     * Advances the modifier on the item.
     *
     * @return the seconds this step used (less than given once the modifier has finished).
     */
    float onUpdate(float pSecondsElapsed, T pItem);

    void addModifierListener(IModifierListener<T> pModifierListener);

    boolean removeModifierListener(IModifierListener<T> pModifierListener);

    /**
     * Told when a modifier starts (on its first update) and when it finishes.
     */
    interface IModifierListener<T> {

        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
