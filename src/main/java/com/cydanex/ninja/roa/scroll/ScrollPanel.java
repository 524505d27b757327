package com.cydanex.ninja.roa.scroll;

import android.view.GestureDetector;

import com.badlogic.gdx.math.MathUtils;
import com.cydanex.ninja.common.scroll.ClippedEntity;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseSineOut;

/**
 * This class provides a scrolling panel with two different layouts. <b>Vertical
 * Mode</b> allows a layout like the Facebook photos menu (where the view
 * scrolls up and down to display images), whilst <b>Horizontal Mode</b> allows
 * a layout like the Android home screen (where the view scrolls side to side).
 */

public class ScrollPanel extends ClippedEntity {

	/**
	 * Instantiates a new <code>ScrollPanel</code>.
	 * Defaults to Horizontal style.
	 * 
	 * @param width
	 *            - the width of the panel (on screen)
	 * 
	 * @param height
	 *            - the height of the panel (on screen)
	 * 
	 * @param pVertexBufferObjectManager
	 *            - the manager used to create the touch area.
	 * 
	 */
	public ScrollPanel(float width, float height, VertexBufferObjectManager pVertexBufferObjectManager) {
		// ClippedEntity takes integer bounds, so fractional sizes are truncated here.
		super(0, 0, (int) width, (int) height);
		
		
		viewWidth = width;
		viewHeight = height;
		content = new Entity();
		touchArea = new TouchArea(this, 0, 0, width, height,
				pVertexBufferObjectManager);
		// The rectangle is invisible but still receives touches over the whole view.
		touchArea.setAlpha(0);
		attachChild(touchArea);
		attachChild(content);
		// This runs inside the constructor, before any subclass field initializers, so overrides
		// cannot rely on their own initialized fields.
		onInit();
		onSetActive(false);
		focusIndex = -1;
	}

	public Entity getContent() {
		return content;
	}

	/**
	 * Hook for subclasses; does nothing by default.
	 */
	public void onContentMoved(float x, float y) {

	}

	/**
	 * Set columnCount, gaps and margins before this call. Example: contentHeight 800, viewHeight
	 * 480, bottomMargin 20 and topPadding 0 give minY -340, maxY 0 and scrollRange 340.
	 */
	public void setItems(ShapeCollection itemProvider) {
		items = itemProvider;
		itemCount = items.getCount();
		attachItems();
		minY = -contentHeight + viewHeight - bottomMargin;
		maxY = topPadding;
		minX = -contentWidth + viewWidth - leftMargin;
		scrollRange = maxY - minY;
	}

	private void attachItems() {
		for (int i = 0; i < itemCount; i++) {
			RectangularShape view = items.getShape(i);
			// Shapes that already have a parent are left alone, so repeated calls do not attach
			// them twice.
			if (!view.hasParent()) {
				content.attachChild(view);
			}
		}
		layoutGrid();
	}

	/**
	 * Called when the ScrollPanel is first created. Use this to setup some
	 * defaults.
	 */
	public void onInit() {

	}

	public void onIndexChanged(int index) {
	}

	/**
	 * This method initiates the GestureDetector to handle translating touch
	 * events into screen movement.
	 * 
	 * Note: This method MUST be called in order to move the panel around. The
	 * GestureDetector is created inside runOnUiThread.
	 * 
	 * @param base
	 *            - the activity that the touch events will be registered
	 *            against.
	 */
	public void initGestureDetector(BaseGameActivity base) {
		base.runOnUiThread(new GestureSetup(this));
	}

	/**
	 * Needs at least one item and columnCount above 0. A partial last row counts as a row, so 7
	 * items in 3 columns make 3 rows.
	 */
	final void layoutGrid() {

		itemWidth = items.getShapeAt(0).getWidth();

		rowCount = MathUtils.ceil(itemCount / (float) columnCount);
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				final int id = columnCount * row + column;
				if (id < itemCount) {
					float yPos = topPadding;
					// Each cell is placed from the cell above it, so every column stacks its own
					// heights.
					if (row != 0) {
						RectangularShape lastSprite = items
								.getShapeAt(columnCount * (row - 1) + column);
						yPos = lastSprite.getY() + lastSprite.getHeight()
								+ rowGap;
					}
					float xPos = leftMargin;
					// Each cell is also placed from its left neighbour, so every row chains its
					// own widths.
					if (column != 0) {
						RectangularShape lastSprite = items.getShapeAt(columnCount
								* row + column - 1);
						xPos = lastSprite.getX() + lastSprite.getWidth()
								+ columnGap;
					}

					items.getShapeAt(id).setPosition(xPos, yPos);

					// The last column of each row overwrites contentWidth, so the final row
					// decides it.
					if (column == columnCount - 1) {
						contentWidth = xPos
								+ items.getShapeAt(id).getWidth() + columnGap;
					}
					if (row == rowCount - 1) {
						contentHeight = yPos
								+ items.getShapeAt(id).getHeight() + rowGap;
					}
				}
			}
		}
		itemHeight = items.getShapeAt(0).getHeight();
		lastRowHeight = items.getShapeAt((rowCount - 1) * columnCount)
				.getHeight();

		content.setPosition(content.getX(), topPadding);
	}
	
	/**
	 * Repeats the grid pass of layoutGrid and refreshes the vertical bounds. It leaves minX and
	 * the content position unchanged.
	 */
	public void updateLayout() {
		rowCount = MathUtils.ceil(itemCount / (float) columnCount);
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				final int id = columnCount * row + column;
				if (id < itemCount) {
					float yPos = topPadding;
					if (row != 0) {
						RectangularShape lastSprite = items
								.getShapeAt(columnCount * (row - 1) + column);
						yPos = lastSprite.getY() + lastSprite.getHeight()
								+ rowGap;
					}
					float xPos = leftMargin;
					if (column != 0) {
						RectangularShape lastSprite = items.getShapeAt(columnCount
								* row + column - 1);
						xPos = lastSprite.getX() + lastSprite.getWidth()
								+ columnGap;
					}

					items.getShapeAt(id).setPosition(xPos, yPos);

					if (column == columnCount - 1) {
						contentWidth = xPos
								+ items.getShapeAt(id).getWidth() + columnGap;
					}
					if (row == rowCount - 1) {
						contentHeight = yPos
								+ items.getShapeAt(id).getHeight() + rowGap;
					}
				}
			}
		}
		itemHeight = items.getShapeAt(0).getHeight();
		lastRowHeight = items.getShapeAt((rowCount - 1) * columnCount)
				.getHeight();

		this.minY = -contentHeight + viewHeight - bottomMargin;
		maxY = topPadding;
		scrollRange = maxY - minY;
	}

	/**
	 * Content is reset to the origin before rotating. LayoutListener re-runs layoutGrid when the
	 * rotation starts.
	 */
	public void animateRotate(final int deltaSign, int prevVal, int targetVal) {
		stopMoveModifier();
		content.setPosition(0, 0);
		registerEntityModifier(new RotationModifier(0.5f, prevVal, targetVal,
				new LayoutListener(this)));
	}

	final void stopMoveModifier() {
		if (moveModifier != null) {
			content.unregisterEntityModifier(moveModifier);
			moveModifier = null;
		}
	}

	public void onSetActive(boolean active) {
	}

	/**
	 * Feeds the gesture detector. On finger up it snaps the content unless a fling is running or
	 * an item was tapped. All three flags are cleared on every up.
	 */
	public boolean onTouch(TouchEvent touchEvent) {
		touchX = touchEvent.getX();
		touchY = touchEvent.getY();

		// Until GestureSetup has run on the UI thread, touches only record their coordinates.
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(touchEvent.getMotionEvent());// Android
																		// Code
			if (touchEvent.isActionUp()) {
				if (!animating && !tapped) {
					float xTo = 0;
					float yTo = 0;
					float xNow = content.getX();
					float yNow = content.getY();
					switch (orientation) {
					case HORIZONTAL:
						// Example: xNow -250 with itemWidth 100 rounds -2.5 to -2, giving -200,
						// which is then clamped to [minX, leftMargin].
						xTo = Math.round(xNow / itemWidth) * itemWidth;
						xTo = Math.min(leftMargin, xTo);
						xTo = Math.max(minX, xTo);
						yTo = yNow;
						break;
					case VERTICAL:
						// Content dragged below the top snaps back to topPadding. Content dragged
						// past the bottom snaps to the bottom edge, or to the top if it is shorter
						// than the view.
						if (yNow >= topPadding) {
							// if above maximum
							yTo = topPadding;
							xTo = xNow;
						} else if (contentHeight + yNow <= viewHeight
								- bottomMargin) {
							// if the panel bottom is above the screen bottom.
							if (contentHeight > viewHeight) {
								// if the content is taller than the panel then
								// snap it to the bottom
								yTo = -contentHeight + viewHeight - bottomMargin;
								xTo = xNow;
							} else {
								// otherwise snap it to the top
								yTo = topPadding;
								xTo = xNow;
							}
						} else {
							yTo = yNow;
							xTo = xNow;
						}
						break;
					default:
						yTo = yNow;
						xTo = xNow;
						break;
					}
					// A snap is registered even when the target equals the current position;
					// PanelMoveListener clears the reference when it ends.
					moveModifier = new MoveModifier(0.3f, xNow, xTo, yNow, yTo,
							new PanelMoveListener(this),
							EaseSineOut.getInstance());
					content.registerEntityModifier(moveModifier);
				}
				animating = false;
				tapped = false;
				scrolled = false;
			}
		}
		// Touches inside the panel are always consumed.
		return true;
	}

	/**
	 * Registers the Scrolling Panel's <code>TouchArea</code> with the provided
	 * <code>Scene</code>, to listen for touch events on the entire view of the
	 * panel.
	 * 
	 * <b>NOTE:</b> If this method is not called your ScrollPanel will be unable
	 * to move.
	 * 
	 * 
	 * @param scene
	 *            - the scene to register touch events with.
	 */
	public void registerTouch(Scene scene) {
		scene.registerTouchArea(touchArea);
	}

	protected void onItemTapped(float pTouchX, float pTouchY,
			RectangularShape pShape) {

	}

	/**
	 * Set by onSingleTapUp to the first item whose bounds contain the touch; -1 means none.
	 */
	protected int selectedIndex = -1;

	// Configuration options
	/**
	 * <code>ScrollPanel</code> in Horizontal mode. This mode puts the panel
	 * into scrolling panel view for side to side scrolling.
	 */
	public static final int HORIZONTAL = 0;
	/**
	 * <code>ScrollPanel</code> in Vertical mode. This mode puts the panel into
	 * scroll view style for up and down scrolling.
	 */
	public static final int VERTICAL = 1;
	/**
	 * The padding which determines the distance from the top of the viewport to
	 * the top of the content.
	 */
	public int topPadding;
	public int bottomMargin;
	public int leftMargin;
	public int rightMargin;

	public int columnGap;
	public int rowGap;

	public int rowCount;
	public int columnCount;

	/**
	 * Defaults to 0, which is HORIZONTAL.
	 */
	public int orientation;

	// Internal Elements
	int itemCount;
	ShapeCollection items;
	GestureDetector gestureDetector;
	MoveModifier moveModifier;
	float contentWidth;
	float contentHeight;

	float itemHeight;

	float itemWidth;
	float lastRowHeight;

	float minX;
	float minY;
	float scrollRange;
	float touchX;
	float touchY;

	// Gesture and Movement flags.
	boolean animating = false;
	boolean tapped = false;
	boolean scrolled = false;
	private float maxY;
	private float viewWidth;
	float viewHeight;
	Entity content;

	static final float FLING_FACTOR = 0.3f;

	private Rectangle touchArea;
	
	/**
	 * -1 means no focused item.
	 */
	public int focusIndex;
}
