/*
 * Turns Android gesture callbacks into movement of a scroll container's content entity, reached
 * through owner.owner. Drags move the content directly within overscroll limits. Flings start a
 * 0.5 s eased MoveModifier stored as the container's snapModifier. Taps pick the first item shape
 * under the container's touch point. The container's isFlinging, isDragging and isTapping flags
 * are raised here, and onSingleTapUp ignores a tap while any of them is set.
 */
package com.cydanex.ninja.common.scroll;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cydanex.ninja.roa.util.EntityTints;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.util.modifier.ease.EaseSineOut;

class ScrollGestureListener implements GestureDetector.OnGestureListener {
    final DetectorInstaller owner;

    ScrollGestureListener(DetectorInstaller installer) {
        this.owner = installer;
    }

    /**
     * Every new touch first calls the container's clearSnapModifier; returning true reports the
     * down event as consumed.
     */
    public boolean onDown(MotionEvent event) {
        this.owner.owner.clearSnapModifier();
        return true;
    }

    public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        float currentX = this.owner.owner.content.getX();
        float currentY = this.owner.owner.content.getY();
        // Snap the horizontal target to a whole item step
        float targetX = 0.0f + ((int) (((0.3f * velocityX) + currentX) / (this.owner.owner.itemWidth + this.owner.owner.gapX))) *
                (this.owner.owner.itemWidth + this.owner.owner.gapX);
        // The fling projects 0.3 s of velocity ahead. targetX above is truncated toward zero to a
        // multiple of itemWidth + gapX. For example, with a step of 120, currentX -250 and
        // velocityX -500, -400 / 120 = -3.33 becomes -3, so targetX is -360. Y is not snapped.
        float targetY = currentY + (0.3f * velocityY);


        switch (owner.owner.orientation) {
            case ScrollContainer.HORIZONTAL:
                // On a horizontal fling moving right, x is clamped to at most -startX. Moving
                // left, x is clamped to at least the position where the content's right end sits
                // padding inside the view. Either way y stays put and the projected targetY is
                // dropped.
                if (velocityX > 0.0f) {
                    targetX = Math.min(-this.owner.owner.startX, targetX);
                    targetY = currentY;
                } else {
                    targetX = Math.max(-this.owner.owner.contentWidth + this.owner.owner.viewWidth - this.owner.owner.padding,
                            targetX);
                    targetY = currentY;
                }
                break;
            case ScrollContainer.VERTICAL:
                // On a vertical fling, targetY is clamped between 0 at the top and a bottom
                // position that leaves edgeMargin plus gapY. x stays put, so the snapped targetX
                // is dropped.
                if (velocityY > 0) {
                    targetY = Math.min(0.0f, targetY);
                    targetX = currentX;
                } else {
                    targetY = Math.max(-this.owner.owner.contentHeight + this.owner.owner.viewHeight -
                            this.owner.owner.edgeMargin - this.owner.owner.gapY, targetY);
                    targetX = currentX;
                }
                break;

            default:
                break;
        }


        // FlingModifierListener sets snapModifier back to null when this 0.5 s move ends.
        this.owner.owner.snapModifier = new MoveModifier(0.5f, currentX, targetX, currentY, targetY, new FlingModifierListener(this),
                EaseSineOut.getInstance());
        this.owner.owner.content.registerEntityModifier(this.owner.owner.snapModifier);
        // Visibility is updated for where the fling will end, not for the current x.
        this.owner.owner.updateVisibility(targetX);

        this.owner.owner.isFlinging = true;
        return true;

    }

    public void onLongPress(MotionEvent event) {
    }

    /**
     * distanceX and distanceY are the movement since the previous onScroll, so subtracting them
     * makes the content follow the finger step by step.
     */
    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {


        switch (owner.owner.orientation) {
            case ScrollContainer.HORIZONTAL:
                float currentX = this.owner.owner.content.getX();
                float newX = (currentX - distanceX);
                // The content may be dragged up to half an item past its start and a quarter item
                // past its end. With itemWidth 100, maxPos is 50, so a drag to the right stops at
                // x 50.
                float minPos = (-this.owner.owner.contentWidth + this.owner.owner.startX + this.owner.owner.viewWidth -
                        (this.owner.owner.itemWidth * 0.25f));
                float maxPos = ((this.owner.owner.itemWidth * 0.5f));

                if (owner.owner.itemCount == 1) {
                    minPos = -this.owner.owner.contentWidth + this.owner.owner.startX +
                            this.owner.owner.itemWidth * 0.25f;
                    maxPos = (this.owner.owner.viewWidth - (owner.owner.padding) -
                            this.owner.owner.itemWidth * 0.25f);
                }

                if (newX > maxPos) {
                    newX = maxPos;
                }

                if (newX < minPos) {
                    newX = minPos;
                }

                this.owner.owner.content.setPosition(newX, this.owner.owner.content.getY());
                break;
            case ScrollContainer.VERTICAL:
                float currentY = this.owner.owner.content.getY();
                float newY = (currentY - distanceY);
                // Vertically the overscroll is half an item at each end, with gapY added at the
                // bottom.
                minPos = -this.owner.owner.contentHeight + this.owner.owner.viewHeight -
                        (this.owner.owner.itemHeight * 0.5f) - this.owner.owner.gapY;
                maxPos = (this.owner.owner.itemHeight * 0.5f);

                if (owner.owner.itemCount == 1) {
                    minPos = -this.owner.owner.contentHeight + this.owner.owner.startY +
                            this.owner.owner.itemHeight * 0.25f;
                    maxPos = this.owner.owner.viewHeight - this.owner.owner.edgeMargin -
                            this.owner.owner.itemHeight * 0.25f;
                }

                if (newY >= maxPos) {
                    newY = maxPos;
                }

                if (newY < minPos) {
                    newY = minPos;
                }

                this.owner.owner.content.setPosition(this.owner.owner.content.getX(), newY);
                break;
            default:
                break;
        }


        // isDragging is raised so the tap handler ignores the release that ends this drag.
        this.owner.owner.isDragging = true;
        return true;
    }

    public void onShowPress(MotionEvent event) {
    }

    public boolean onSingleTapUp(MotionEvent event) {
        this.owner.owner.clearSnapModifier();

        // A release that ends a fling or drag, or that comes after a tap already taken, selects
        // nothing.
        if (owner.owner.isFlinging || owner.owner.isTapping || owner.owner.isDragging) {
            return true;
        }


        // Only the first shape containing the point is selected.
        for (int i = 0; i < owner.owner.itemCount; i++) {
            // The hit test uses the touch point stored on the container, not this event's
            // coordinates.
            RectangularShape shape = this.owner.owner.source.showShape(i);
            if (shape.contains(owner.owner.touchX, owner.owner.touchY)) {
                owner.owner.selectedIndex = i;
                owner.owner.onShapeSelected(owner.owner.touchX, owner.owner.touchY, i, shape);

                if (owner.owner.selector != null) {
                    EntityTints.bringToFront(owner.owner.selector);
                    // The selector is raised to the front and placed 2 px up and left of the
                    // picked shape.
                    owner.owner.selector.setPosition(shape.getX() - 2, shape.getY() - 2);
                }
                owner.owner.isTapping = true;
                break;
            }
        }
        return true;
    }
}
