/*
 * A two-tile touch button. onAreaTouched follows one finger through down, move and up, scaling the
 * sprite up while pressed and back on release. A release inside the bounds flips on, which selects
 * tile 0 or 1, then notifies the single listener and plays a sound. The sprite must be attached to
 * an entity and registered as a scene touch area; addTo does both.
 */
package com.cydanex.ninja.roa.hud;

import com.cydanex.ninja.roa.util.SoundPlayer;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Two-state button that grows to pressedScale while a finger is down on it.
 */
public class SwitchSprite extends TiledSprite {

	public interface OnToggleListener {
		public void onToggle(SwitchSprite toggleSprite);
	}
	
	private OnToggleListener listener;
	
	/**
	 * true while the finger counts as inside the bounds; a release is a tap only when it is set.
	 */
	private boolean pressed;
	/**
	 * true while the pressed scale is shown; it makes a second down be ignored and decides whether
	 * up and move events are handled.
	 */
	private boolean down;
	private boolean enabled = true;
	
	/**
	 * The tile changes only through setOn or toggle.
	 */
	private boolean on = true;
	
	private float normalScale;
	private float pressedScale;
	
	/**
	 * Creates the sprite.
	 * Only two states are supported: on and off.
	 * @param textureRegion - the first tile is for the on state, 
	 * 						  the second tile is for the off state.
	 */
	public SwitchSprite(float x, float y, ITiledTextureRegion textureRegion,
			float normalScale, float pressedScale,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(x, y, textureRegion, pVertexBufferObjectManager);
		
		// Zero or negative scales fall back to 1 and 1.2; the shorter constructor uses 1 and 1.1.
		if (normalScale > 0)
			this.normalScale = normalScale;
		else
			this.normalScale = 1;
		
		if (pressedScale > 0)
			this.pressedScale = pressedScale;
		else
			this.pressedScale = 1.2f;
		setScale(this.normalScale);
	}
	
	/**
	 * Creates the sprite.
	 * Only two states are supported: on and off.
	 * @param textureRegion - the first tile is for the on state, 
	 * 						  the second tile is for the off state.
	 */
	public SwitchSprite(float x, float y, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// This constructor does not call setScale, so the sprite keeps its default scale, which
		// normalScale 1 matches.
		super(x, y, textureRegion, pVertexBufferObjectManager);
		
		this.normalScale = 1;
		this.pressedScale = 1.1f;
	}
	
	public void setListener(OnToggleListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Changes the state of the sprite.
	 */
	public void setOn(boolean on) {
		this.on = on;
		// The tile follows at once, with no listener call and no sound, unlike a tap.
		updateTile();
	}
	
	public boolean isOn() {
		return on;
	}
	
	/**
	 * Enables or disables reaction to touch events.
	 */
	public void setTouchEnabled(boolean enabled) {
		// Affects only events from now on; while disabled, onAreaTouched returns false.
		this.enabled = enabled;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// A hidden or disabled sprite returns false, so the touch can reach other areas.
		if (this.isVisible() && enabled) {
			// A down while already down is ignored, so a second down does not restart the press.
			if (!down && pSceneTouchEvent.isActionDown()) {
				press();
				pressed = true;
			} else if (down && pSceneTouchEvent.isActionUp()) {
				release();
				// Toggles only if the finger was lifted inside the bounds. With no listener, the
				// state does not change and no sound plays.
				if (pressed) {
					if (listener != null) {
						toggle();
						listener.onToggle(this);

						SoundPlayer.playSound(0);
					}
				}
			} else if (down && pSceneTouchEvent.isActionMove()) {
				// Dragging outside cancels the press; dragging back inside presses again.
				if (isOutside(pTouchAreaLocalX, pTouchAreaLocalY)) {
					release();
					pressed = false;
				} else {
					press();
					pressed = true;
				}
			}
			
			// While the sprite is visible and enabled, every touch event is consumed, even one
			// that changes nothing.
			return true;
		} else {
			return false;
		}		
	}

	protected boolean isOutside(float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Compares local touch coordinates with the scaled size, so the hit area grows while
		// pressed.
		return pTouchAreaLocalX < 0 || pTouchAreaLocalX > this.getWidthScaled() 
				|| pTouchAreaLocalY < 0 || pTouchAreaLocalY > this.getHeightScaled();
	}
	
	private void toggle() {
		// Reached only from a completed tap with a listener set.
		on = !on;
		updateTile();
	}
	
	private void press() {
		down = true;
		// With pressedScale 1.2, a 100-pixel-wide sprite reports 120 from getWidthScaled until
		// release, and isOutside uses that width.
		this.setScale(pressedScale);
	}

	private void release() {
		down = false;
		this.setScale(normalScale);
	}

	private void updateTile() {
		// Tile 0 shows on and tile 1 off, in the order of the texture region's tiles.
		if (on)
			setCurrentTileIndex(0);
		else
			setCurrentTileIndex(1);
	}
	
	/**
	 * Attaches the sprite to another entity.
	 */
	public void attachTo(IEntity entity) {
		entity.attachChild(this);
	}
	
	/**
	 * Registers itself to respond to touch events.
	 */
	public void registerWith(Scene scene) {
		scene.registerTouchArea(this);
	}
	
	/**
	 * Attaches to another entity and registers itself to respond to touch events.
	 * @param entity - the entity where the sprite will be attached.
	 * @param scene  - the scene where the sprite will be registered.
	 */
	public void addTo(IEntity entity, Scene scene) {
		// Attaching makes the sprite drawn and registering makes it receive touches; it needs
		// both.
		attachTo(entity);
		registerWith(scene);
	}
}
