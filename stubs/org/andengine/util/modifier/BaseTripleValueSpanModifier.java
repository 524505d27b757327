// Stand-in for AndEngine GLES2, written for this game: moves three values together.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves three values from their starts to their ends on the same eased percentage.
 */
public abstract class BaseTripleValueSpanModifier<T> extends BaseDoubleValueSpanModifier<T> {

    protected final float mFromValueC;
    protected final float mToValueC;

    public BaseTripleValueSpanModifier(final float pDuration, final float pFromValueA, final float pToValueA,
            final float pFromValueB, final float pToValueB, final float pFromValueC, final float pToValueC,
            final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromValueA, pToValueA, pFromValueB, pToValueB, pModifierListener, pEaseFunction);
        this.mFromValueC = pFromValueC;
        this.mToValueC = pToValueC;
    }

    /** Sets the item's three values. */
    protected abstract void onSetValues(T pItem, float pPercentage, float pValueA, float pValueB, float pValueC);

    @Override
    protected void onSetValues(final T pItem, final float pPercentage, final float pValueA, final float pValueB) {
        this.onSetValues(pItem, pPercentage, pValueA, pValueB, span(this.mFromValueC, this.mToValueC, pPercentage));
    }
}
