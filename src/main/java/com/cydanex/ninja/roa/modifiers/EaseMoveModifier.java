/*
 * Moves an AndEngine entity along a quadratic Bezier curve over a fixed duration. The curve runs
 * from a start point to an end point and is pulled toward a control point. An ease function turns
 * the elapsed time into progress, so the shape of the path and the speed along it are set
 * independently.
 */
package com.cydanex.ninja.roa.modifiers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class EaseMoveModifier extends DurationEntityModifier {

    private final float startX;
    private final float startY;
    private final float controlX;
    private final float controlY;
    private final float endX;
    private final float endY;

    private final IEaseFunction easeFunction;

    @Override
    protected void onManagedInitialize(final IEntity pItem) {
        this.initializeEntity(pItem);
    }

    /**
     * Position comes from the total elapsed time rather than the frame delta, so each frame places
     * the entity exactly on the curve without accumulating error.
     */
    @Override
    protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
        this.moveAlongCurve(pSecondsElapsed, pItem);
    }

    public EaseMoveModifier(final float pDuration, final float fromX, final float fromY,
                         final float curveX, final float curveY, final float toX, final float toY,
                         IEaseFunction pEaseFunction) {
        super(pDuration);
        this.startX = fromX;
        this.startY = fromY;
        this.controlX = curveX;
        this.controlY = curveY;
        this.endX = toX;
        this.endY = toY;
        this.easeFunction = pEaseFunction;
    }

    public EaseMoveModifier(final float pDuration, final float fromX, final float fromY,
                         final float curveX, final float curveY, final float toX, final float toY,
                         final IEntityModifier.IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
        super(pDuration, pEntityModifierListener);
        this.startX = fromX;
        this.startY = fromY;
        this.controlX = curveX;
        this.controlY = curveY;
        this.endX = toX;
        this.endY = toY;
        this.easeFunction = pEaseFunction;
    }

    @Override
    public EaseMoveModifier deepCopy() {
        // The copy is made without the modifier listener, so only the path, duration and easing
        // carry over.
        return new EaseMoveModifier(mDuration, startX, startY, controlX, controlY, endX,
                endY, easeFunction);
    }

    // Quadratic Bezier interpolation between start, control and end points
    protected void moveAlongCurve(final float pSecondsElapsed, final IEntity pEntity) {
        // The ease function turns elapsed seconds into the curve parameter; a linear one gives
        // elapsed time divided by duration.
        final float percentage = this.easeFunction
                .getPercentage(this.getSecondsElapsed(), this.mDuration);
        final float remaining = 1f - percentage;

        // At percentage 0.5 the weights are 0.25, 0.5 and 0.25, so start 0, control 100 and end 0
        // give x = 50. The curve bends toward the control point without reaching it.
        final float x = remaining * remaining * startX
                + remaining * (2f * percentage) * controlX
                + percentage * percentage * endX;

        // Uses the same weights as x, with the terms in a different order.
        final float y = remaining * (2f * percentage) * controlY
                + remaining * remaining * startY
                + percentage * percentage * endY;

        pEntity.setPosition(x, y);
    }

    protected void initializeEntity(final IEntity pEntity) {

    }

}
