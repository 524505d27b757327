// Stand-in for AndEngine GLES2, written for this game: moves one value from a start to an end.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves a value from {@code from} to {@code to}, shaped by an ease function. The start applies
 * the "from" value and the last step applies the "to" value exactly.
 */
public abstract class BaseSingleValueSpanModifier<T> extends BaseDurationModifier<T> {

    protected final float mFromValue;
    protected final float mToValue;
    protected final IEaseFunction mEaseFunction;

    public BaseSingleValueSpanModifier(final float pDuration, final float pFromValue, final float pToValue,
            final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pModifierListener);
        this.mFromValue = pFromValue;
        this.mToValue = pToValue;
        this.mEaseFunction = (pEaseFunction == null) ? EaseLinear.getInstance() : pEaseFunction;
    }

    /** Sets the item's value; pPercentage is the eased progress (0 at the start, 1 at the end). */
    protected abstract void onSetValue(T pItem, float pPercentage, float pValue);

    @Override
    protected void onManagedInitialize(final T pItem) {
        // AndEngine calls a separate onSetInitialValue hook here, while this stub reuses
        // onSetValue with percentage 0.
        this.onSetValue(pItem, 0, this.mFromValue);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed, final T pItem) {
        final float elapsed = this.getSecondsElapsed();
        final float percentage = (elapsed >= this.mDuration) ? 1
                : this.mEaseFunction.getPercentage(elapsed, this.mDuration);
        this.onSetValue(pItem, percentage, span(this.mFromValue, this.mToValue, percentage));
    }

    /** The value at the percentage: exactly pFrom at 0 and exactly pTo at 1. */
    protected static float span(final float pFrom, final float pTo, final float pPercentage) {
        return pFrom * (1 - pPercentage) + pTo * pPercentage;
    }
}
