/*
 * Scrollable, clipped view that lays out shapes from a ShapeList in a grid inside a content entity
 * and scrolls by moving that entity. An invisible touch area forwards touches to onTouch. onTouch
 * feeds the gesture detector once installGestureDetector has created it, and on release it eases
 * the content to the nearest item boundary. After a scroll, updateVisibility tells the
 * onShapeShown and onShapeHidden hooks which shapes lie inside the view. Set the layout fields
 * before calling setSource.
 */
package com.cydanex.ninja.common.scroll;

import android.view.GestureDetector;

import com.badlogic.gdx.math.MathUtils;
import com.cydanex.ninja.roa.util.EntityTints;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseSineOut;

public class ScrollContainer<T extends RectangularShape> extends ClippedEntity {
	private static final float SNAP_DURATION = 0.3f;

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	protected int selectedIndex = -1;
	public int orientation;
	public int startX;
	public int startY;
	public int edgeMargin;
	public int padding;

	/**
	 * With VERTICAL orientation itemsPerLine is an input and lineCount is derived; with HORIZONTAL
	 * it is the other way round.
	 */
	public int itemsPerLine;
	public int lineCount;
	public int gapX;
	public int gapY;

	ShapeList<T> source;
	Sprite selector;
	Entity content;

	int itemCount;
	float contentWidth;
	float contentHeight;
	float itemWidth;
	float itemHeight;

	MoveModifier snapModifier;
	float touchX;
	float touchY;
	boolean isDragging = false;
	boolean isFlinging = false;
	boolean isTapping = false;
	private Rectangle touchArea;
	float viewWidth;
	float viewHeight;

	GestureDetector gestures;

	public ScrollContainer(float viewWidth, float viewHeight,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(0, 0, (int) viewWidth, (int) viewHeight);

		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		content = new Entity();
		touchArea = new TouchArea(this, 0, 0, viewWidth, viewHeight,
				vertexBufferObjectManager);
		// Alpha 0 hides the touch area, but it still receives touches once registerTouch adds it
		// to a scene.
		touchArea.setAlpha(0);

		attachChild(touchArea);
		attachChild(content);
		// onInit runs from this constructor, so subclass field initialisers have not yet run when
		// it is called.
		onInit();
		this.setScrollEnabled(false);
	}

	public ShapeList<T> getSource() {
		return source;
	}

	public int getScrollX() {
		return (int) content.getX();
	}

	public void setSelectorRegion(ITextureRegion region) {
		selector = new Sprite(0, 0, region,
				touchArea.getVertexBufferObjectManager());
		content.attachChild(selector);
	}

	public IEntity getContent() {
		return content;
	}

	@Override
	public void setVisible(boolean isVisible) {
		super.setVisible(isVisible);
		setIgnoreUpdate(!isVisible);
		for (int i = 0; i < itemCount; i++) {
			// showShape marks each shape visible by itself, so this call decides the final state.
			EntityTints.setVisible(source.showShape(i), isVisible);
		}
	}

	public void scrollTo(float xPos, boolean animated) {
		float maxX = -contentWidth + startX + viewWidth;

		if (xPos >= 0) {
			xPos = 0;
		}
		// Clamps the offset to maxX..0. Example: contentWidth 1000, startX 0 and viewWidth 400
		// give maxX -600, so -800 becomes -600 and 50 becomes 0; when the content is narrower than
		// the view, maxX is positive and this check wins.
		if (xPos < maxX) {
			xPos = maxX;
		}

		if (animated) {
			float delta = 0 - xPos;
			float speed = delta / 300.0f;
			if (speed < 0)
				speed = -speed;
			content.registerEntityModifier(new MoveXModifier(0.5f, content
					.getX(), xPos));
		} else {
			content.setX(xPos);
		}

		updateVisibility(xPos);
	}

	public void setSource(ShapeList<T> list) {
		this.source = list;
		this.itemCount = list.getCount();
		attachShapes();
	}

	private void attachShapes() {
		T shape;

		for (int i = 0; i < itemCount; i++) {
			shape = source.showShape(i);
			// Only shapes without a parent are attached, so refresh does not attach a shape twice.
			if (!shape.hasParent()) {
				content.attachChild(shape);
			}
		}

		layoutShapes();
	}

	public void refresh() {
		content.clearEntityModifiers();
		itemCount = source.getCount();
		attachShapes();
	}

	public void onInit() {

	}

	public void onIndexChanged(int index) {

	}

	public void installGestureDetector(BaseGameActivity baseActivity) {
		baseActivity.runOnUiThread(new DetectorInstaller(this));
	}

	private void layoutShapes() {
		float x = startX;
		float y = startY;
		float xAdvance;
		float yAdvance;
		float previousX = x;

		// Needs at least one item; the item size used for snapping comes from the first shape
		// only, while the layout steps by each shape's own size.
		itemWidth = source.showShape(0).getWidth();
		itemHeight = source.showShape(0).getHeight();
		xAdvance = 0;
		yAdvance = 0;
		if (orientation == VERTICAL) {
			lineCount = MathUtils.floor(itemCount / itemsPerLine);
		} else {
			itemsPerLine = MathUtils.floor(itemCount / lineCount);
		}
		T shape;
		int line;

		for (int i = 0; i < itemCount; ++i) {
			shape = source.showShape(i);
			line = i / itemsPerLine;

			// Each new line starts back at startX, one shape height plus gapY lower; the first
			// step adds 0.
			if (i % itemsPerLine == 0) {
				y += yAdvance;
				x = previousX;
			}

			xAdvance = shape.getWidth() + gapX;
			yAdvance = shape.getHeight() + gapY;
			shape.setPosition(x, y);

			x += xAdvance;
		}

		// x has already passed the last shape and its gap.
		contentWidth = x - previousX - gapX;
		// Example: one line of three 100x50 shapes with gapX 10 places them at x 0, 110 and 220; x
		// ends at 330, which gives contentWidth 320 and contentHeight 50.
		contentHeight = y - startY
				+ source.showShape(itemCount - 1).getHeight();
		content.setPosition(content.getX(), 0);

	}

	final void clearSnapModifier() {
		if (snapModifier != null) {
			content.unregisterEntityModifier(snapModifier);
			snapModifier = null;
		}
	}

	public void setScrollEnabled(boolean isEnabled) {

	}

	public void selectShape(int index) {
		// setSelectorRegion must have been called first; onShapeSelected runs before the selector
		// moves 2 units above and left of the shape.
		T next = source.showShape(selectedIndex = index);
		onShapeSelected(next.getX(), next.getY(), index, next);
		selector.setPosition(next.getX() - 2, next.getY() - 2);
	}

	public boolean onTouch(TouchEvent e) {
		touchX = e.getX();
		touchY = e.getY();

		if (gestures != null) {
			gestures.onTouchEvent(e.getMotionEvent());
			if (e.isActionUp()) {
				// Snapping runs only once the detector exists and the touch ends, and the touch is
				// consumed either way.
				snapToNearest();
			}
		}

		return true;
	}

	public void registerTouch(Scene scene) {
		scene.registerTouchArea(touchArea);
	}

	protected void onShapeSelected(float shapeX, float shapeY, int index,
			T shape) {

	}

	private void snapToNearest() {
		float modifierDuration;
		float currentX;
		float currentY;
		float targetY;
		float lowestY;
		float targetX;

		// A fling or a tap on an item is left alone, but the flags below are reset on every call.
		if (!isFlinging && !isTapping) {
			currentX = content.getX();
			currentY = content.getY();
			modifierDuration = SNAP_DURATION;

			switch (orientation) {
			case HORIZONTAL: {
				// Truncation toward zero picks the column boundary nearer 0, and the y offset is
				// left unchanged.
				float columnIndex = (int) (currentX / (itemWidth + gapX));
				targetX = columnIndex * (itemWidth + gapX);
				targetY = currentY;
				break;
			}

			case VERTICAL: {
				// Example: currentY -250, itemHeight 100 and gapY 10 give rowIndex -2 (truncated
				// toward zero) and a target of -220.
				float rowIndex = (int) (currentY / (itemHeight + gapY));
				float target = rowIndex * (itemHeight + gapY);
				targetY = startY;
				// Example: contentHeight 1000, viewHeight 400 and edgeMargin 20 give a lowest
				// offset of -640, so any target below that snaps to -640.
				lowestY = -contentHeight + viewHeight - (edgeMargin * 2);

				if (target < lowestY) {
					target = lowestY;
				}

				// A target above startY leaves the y offset at startY.
				if (target > targetY) {
					targetX = currentX;
				} else {
					targetY = target;
					targetX = currentX;
				}
				break;
			}

			default: {
				targetY = currentY;
				targetX = currentX;
				break;
			}
			}

			snapModifier = new MoveModifier(modifierDuration, currentX, targetX,
					currentY, targetY, new ModifierClearListener(this),
					EaseSineOut.getInstance());
			content.registerEntityModifier(snapModifier);
			updateVisibility(targetX);
		}

		isFlinging = false;
		isTapping = false;
		isDragging = false;
	}

	protected void onShapeHidden(T shape) {
	}

	protected void onShapeShown(T shape) {
	}

	void updateVisibility(float scroll) {
		T shape;
		float x;
		for (int i = 0; i < source.getCount(); i++) {
			shape = source.showShape(i);
			x = shape.getX() + scroll;
			// Only the left edge is tested. Example: a shape at x 500 with scroll -200 sits at
			// 300, which is shown in a view 400 wide.
			if (x < 0 || x > viewWidth) {
				onShapeHidden(shape);
			} else {
				onShapeShown(shape);
			}
		}
	}

}
