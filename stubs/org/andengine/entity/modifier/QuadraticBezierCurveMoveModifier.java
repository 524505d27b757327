// Stand-in for AndEngine GLES2, written for this game: moves an entity along a quadratic Bezier curve.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves the entity through {@code setPosition} from point 1 to point 3 along the quadratic Bezier
 * curve bent toward point 2, with the progress shaped by the ease function. It ends exactly on
 * point 3.
 */
public class QuadraticBezierCurveMoveModifier extends DurationEntityModifier {

    private final float mX1;
    private final float mY1;
    private final float mX2;
    private final float mY2;
    private final float mX3;
    private final float mY3;
    private final IEaseFunction mEaseFunction;

    public QuadraticBezierCurveMoveModifier(final float pDuration, final float pX1, final float pY1, final float pX2,
            final float pY2, final float pX3, final float pY3, final IEaseFunction pEaseFunction,
            final IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pEntityModifierListener);
        this.mX1 = pX1;
        this.mY1 = pY1;
        this.mX2 = pX2;
        this.mY2 = pY2;
        this.mX3 = pX3;
        this.mY3 = pY3;
        this.mEaseFunction = pEaseFunction;
    }

    @Override
    protected void onManagedInitialize(final IEntity pEntity) {
        pEntity.setPosition(this.mX1, this.mY1);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        final float elapsed = this.getSecondsElapsed();
        final float t = (elapsed >= this.mDuration) ? 1 : this.mEaseFunction.getPercentage(elapsed, this.mDuration);
        final float u = 1 - t;
        // Weights u^2, 2ut and t^2 of the three points; at t = 1 only point 3 remains.
        final float a = u * u;
        final float b = 2 * u * t;
        final float c = t * t;
        pEntity.setPosition(a * this.mX1 + b * this.mX2 + c * this.mX3, a * this.mY1 + b * this.mY2 + c * this.mY3);
    }

    @Override
    public QuadraticBezierCurveMoveModifier deepCopy() {
        return new QuadraticBezierCurveMoveModifier(this.mDuration, this.mX1, this.mY1, this.mX2, this.mY2, this.mX3,
                this.mY3, this.mEaseFunction, null);
    }
}
