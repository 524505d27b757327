// Stand-in for AndEngine GLES2, written for this game: moves two values together.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves two values from their starts to their ends on the same eased percentage.
 */
public abstract class BaseDoubleValueSpanModifier<T> extends BaseSingleValueSpanModifier<T> {

    protected final float mFromValueB;
    protected final float mToValueB;

    public BaseDoubleValueSpanModifier(final float pDuration, final float pFromValueA, final float pToValueA,
            final float pFromValueB, final float pToValueB, final IModifierListener<T> pModifierListener,
            final IEaseFunction pEaseFunction) {
        super(pDuration, pFromValueA, pToValueA, pModifierListener, pEaseFunction);
        this.mFromValueB = pFromValueB;
        this.mToValueB = pToValueB;
    }

    /** Sets both of the item's values. */
    protected abstract void onSetValues(T pItem, float pPercentage, float pValueA, float pValueB);

    @Override
    protected void onSetValue(final T pItem, final float pPercentage, final float pValueA) {
        this.onSetValues(pItem, pPercentage, pValueA, span(this.mFromValueB, this.mToValueB, pPercentage));
    }
}
