/*
 * Turns Android gesture callbacks into movement of the panel's content. onDown stops a running
 * move, onScroll drags the content within overshoot limits, and onFling animates it to a snapped,
 * clamped target. onSingleTapUp selects the item under the touch. The animating, tapped and
 * scrolled flags are shared with ScrollPanel.onTouch, which feeds the detector first and resets
 * the flags on release.
 */
package com.cydanex.ninja.roa.scroll;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.util.modifier.ease.EaseSineOut;

class GestureHandler implements GestureDetector.OnGestureListener {
	final GestureSetup setup;

	GestureHandler(GestureSetup _setup) {
		setup = _setup;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		// A new touch cancels any running fling or snap, so the finger takes over from the current
		// position.
		setup.panel.stopMoveModifier();
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		float xNow = setup.panel.content.getX();
		float yNow = setup.panel.content.getY();
		// The target is the current position plus 0.3 of the fling velocity: xNow 0 with velocityX
		// -1000 gives -300. For 200-wide items the snap below rounds that to -200, because
		// Math.round(-1.5) is -1.
		float xTo = xNow + velocityX * ScrollPanel.FLING_FACTOR;
		float yTo = yNow + velocityY * ScrollPanel.FLING_FACTOR;
		switch (setup.panel.orientation) {
		case ScrollPanel.HORIZONTAL:
			// Snaps to whole item widths and clamps at both edges; content narrower than the view
			// goes to the edge the fling is heading towards.
			xTo = Math.round(xTo / setup.panel.itemWidth)
					* setup.panel.itemWidth;
			if (velocityX > 0) {
				xTo = Math.min(setup.panel.leftMargin, Math.max(setup.panel.minX, xTo));
			} else {
				xTo = Math.max(setup.panel.minX, Math.min(setup.panel.leftMargin, xTo));
			}
			yTo = yNow;
			break;
		case ScrollPanel.VERTICAL:
			if (velocityY > 0) {
				// negative values are out the top. Content still past the bottom stops at minY.
				yTo = Math.min(setup.panel.topPadding, Math.max(setup.panel.minY, yTo));
				float index = (-yTo * setup.panel.viewHeight)
						/ setup.panel.scrollRange;
				if (index < 0f) {

					xTo = xNow;
				} else {
					xTo = xNow;
				}
			} else if (setup.panel.minY > yTo) {
				// When the fling overshoots the bottom, taller content stops at minY and shorter
				// content returns to topPadding.
				if (setup.panel.contentHeight > setup.panel.viewHeight
						- setup.panel.bottomMargin) {
					yTo = setup.panel.minY;
					xTo = xNow;
				} else {
					yTo = setup.panel.topPadding;
					xTo = xNow;
				}
			} else {
				// Content still past the top stops at topPadding.
				yTo = Math.min(setup.panel.topPadding, yTo);
				float index = (-yTo * setup.panel.viewHeight)
						/ setup.panel.scrollRange;
				xTo = xNow;
			}
			break;
		}
		// Kept on the panel so that stopMoveModifier can cancel it on the next touch;
		// HandlerMoveListener clears it when it ends.
		setup.panel.moveModifier = new MoveModifier(0.5f, xNow, xTo, yNow, yTo,
				new HandlerMoveListener(this), EaseSineOut.getInstance());
		setup.panel.content.registerEntityModifier(setup.panel.moveModifier);
		// Tells ScrollPanel.onTouch, which runs after the detector on the same release, to skip
		// its own snap animation.
		setup.panel.animating = true;
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		switch (setup.panel.orientation) {
		case ScrollPanel.HORIZONTAL:
			// distanceX is the previous position minus the current one, so subtracting it makes
			// the content follow the finger.
			float xTo = setup.panel.content.getX() - distanceX;
			// The drag may overshoot each edge by half an item width; the fling or the release
			// snap pulls it back.
			float minXToValue = -setup.panel.contentWidth
					+ setup.panel.leftMargin + setup.panel.itemWidth / 2.0f;
			float maxXToValue = setup.panel.rightMargin + setup.panel.itemWidth
					/ 2.0f;
			if (xTo > maxXToValue) {
				xTo = maxXToValue;
			}
			if (xTo < minXToValue) {
				xTo = minXToValue;
			}
			setup.panel.content.setPosition(xTo, setup.panel.content.getY());
			break;
		case ScrollPanel.VERTICAL:
			float yTo = setup.panel.content.getY() - distanceY;
			// Vertically the drag may overshoot by one item height at the top and by one last-row
			// height at the bottom.
			float maxYToValue = setup.panel.itemHeight;
			float minYToValue = -setup.panel.contentHeight + setup.panel.viewHeight
					- setup.panel.lastRowHeight;
			if (yTo >= maxYToValue) {
				yTo = maxYToValue + 0.0f;
			}
			if (yTo < minYToValue) {
				yTo = minYToValue;
			}
			setup.panel.content.setPosition(setup.panel.content.getX(), yTo);
			break;
		}
		// Blocks tap selection for the rest of this gesture; onTouch clears the flag on release.
		setup.panel.scrolled = true;
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		setup.panel.stopMoveModifier();
		// Selects only on a plain tap: no fling, no drag and no earlier tap in this gesture.
		if (!setup.panel.animating && !setup.panel.tapped && !setup.panel.scrolled) {
			for (int i = 0; i < setup.panel.itemCount; i++) {
				RectangularShape sprite = setup.panel.items.getShapeAt(i);

				// Uses the point that onTouch stored before passing the event on; the first item
				// in index order that contains it wins.
				if (sprite.contains(setup.panel.touchX,
						setup.panel.touchY)) {
					setup.panel.selectedIndex = i;
					setup.panel.onItemTapped(setup.panel.touchX, setup.panel.touchY, sprite);
					// Stops onTouch from starting its release snap for this tap.
					setup.panel.tapped = true;
					return true;
				}
			}
			return true;
		}
		return true;
	}
};
