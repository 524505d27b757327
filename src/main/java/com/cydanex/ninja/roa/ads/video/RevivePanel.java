/*
 * Shows the revive offer as a dimmed full-screen overlay with a centered panel. show computes the
 * cost, resets the gauge and starts two bounce animations. While the bamboo halves move,
 * onManagedUpdate widens the panel's clip to follow them. ReviveMoveListener, attached to the
 * right half, turns moving off and timerRunning on when the slide ends, and the frame update then
 * shrinks the gauge until time runs out. The package-private fields moving, timerRunning, gauge,
 * reviveButton, panel and panelWidth are shared with that listener.
 */
package com.cydanex.ninja.roa.ads.video;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.scroll.ClippedEntity;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.sprite.BounceSprite.BounceListener;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * Revive overlay. Two bamboo halves slide apart to open the panel, then a gauge drains. When it
 * runs out, the panel hides and listener.onBounceFinished fires.
 */
public class RevivePanel extends Entity {
	
	public static final int DEFAULT_COST = 1000;
	private static final int REVIVE_SECONDS = 3;
	private int cost;
	private float timerDuration;
	private float elapsed;
	private float gaugeScale;
	boolean moving;
	private BounceListener listener;
	/**
	 * These initial values are overwritten in the constructor with the size of the bg_revive.png
	 * texture.
	 */
	int panelWidth = (int)(412/ScaleHolder.getScale());
	private int panelHeight = (int)(274/ScaleHolder.getScale());
	ClippedEntity panel;
	private Text coinsText;
	private UncoloredSprite coinIcon;
	private UncoloredSprite leftBamboo;
	private UncoloredSprite rightBamboo;
	ScaleButton reviveButton;
	private Text costText;
	private float gaugeFullWidth;
	ClippedEntity gauge;
	boolean timerRunning;

	public RevivePanel(ITextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		UncoloredSprite sprite;
		ITextureRegion bambooRegion;
		Rectangle border = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);
		border.setColor(0, 0, 0);
		border.setAlpha(0.5f);
		attachChild(border);
		
		bambooRegion = TextureLoader.getRegion("tiny_bamboo.png");
		ITextureRegion panelTex = TextureLoader.getRegion("bg_revive.png");
		panelWidth = (int)panelTex.getWidth();
		panelHeight = (int)panelTex.getHeight();
		panel = new ClippedEntity(0, 0, panelWidth, panelHeight);
		// Offset by half a bamboo width so the left bamboo overlaps the panel's left edge.
		// Vertically, the panel is centered against the bamboo height.
		panel.setPosition(bambooRegion.getWidth()*0.5f, (bambooRegion.getHeight()-panelHeight)*0.5f);
		attachChild(panel);
		sprite = new UncoloredSprite(0, 0, panelTex, vbo);
		panel.attachChild(sprite);
		sprite = new UncoloredSprite(160/ScaleHolder.getScale(), 28/ScaleHolder.getScale(), 210/ScaleHolder.getScale(), 70/ScaleHolder.getScale(), TextureLoader.getRegion("bg_totalcoins.png"), vbo);
		panel.attachChild(sprite);
		coinsText = new Text(250/ScaleHolder.getScale(), 30/ScaleHolder.getScale(), FontCache.getFont("number38.fnt"), "", 20, vbo);
		EntityTints.applyTint(coinsText, 0x5e320e);
		panel.attachChild(coinsText);
		
		sprite = new UncoloredSprite(157/ScaleHolder.getScale(), 161/ScaleHolder.getScale(), TextureLoader.getRegion("bg_button1.png"), vbo);
		sprite.setX(204/ScaleHolder.getScale()-sprite.getWidth()*0.5f);
		panel.attachChild(sprite);

		coinIcon = new UncoloredSprite(155/ScaleHolder.getScale(), 205/ScaleHolder.getScale(), TextureLoader.getRegion("coin.png"), vbo);
		panel.attachChild(coinIcon);
		leftBamboo = new UncoloredSprite(0, 0, TextureLoader.getRegion("tiny_bamboo.png"), vbo);
		attachChild(leftBamboo);
		rightBamboo = new UncoloredSprite(panelWidth, 0, TextureLoader.getRegion("tiny_bamboo.png"), vbo);
		attachChild(rightBamboo);
		reviveButton = new ScaleButton(125/ScaleHolder.getScale(), 170/ScaleHolder.getScale(), TextureLoader.getRegion("b_reviv.png"), vbo);
		reviveButton.setX(204/ScaleHolder.getScale()-reviveButton.getWidth()*0.5f);
		panel.attachChild(reviveButton);
		// Holds at most 10 characters, which caps the cost shown by setCost.
		costText = new Text(29/ScaleHolder.getScale(), 40/ScaleHolder.getScale(), FontCache.getFont("an32.fnt"), "1234567890", 10, vbo);
		costText.setY(coinIcon.getY()+coinIcon.getHeight()/2-costText.getHeight()/2-2);
		EntityTints.applyTint(costText, 0x5e320e);
		panel.attachChild(costText);
		
		UncoloredSprite gaugeBg = new UncoloredSprite(0, 0, TextureLoader.getRegion("life_progress2.png"), vbo);
		gaugeFullWidth = gaugeBg.getWidth();
		// The gauge clips its background from the left, so narrowing the clip width is how the bar
		// drains.
		gauge = new ClippedEntity(0, 0, (int)(294/ScaleHolder.getScale()), (int)(39/ScaleHolder.getScale()));
		gauge.setPosition(50/ScaleHolder.getScale(), 115/ScaleHolder.getScale());
		gauge.attachChild(gaugeBg);
		panel.attachChild(gauge);
		timerRunning = false;
		
		// Centers the panel plus two bamboo widths horizontally, and the bamboo height vertically,
		// on the camera.
		setPosition(RGame.CAMERA_WIDTH*.5f-(panelWidth+leftBamboo.getWidth()*2)*0.5f, RGame.CAMERA_HEIGHT*0.5f-leftBamboo.getHeight()*0.5f);
		// The dim rectangle is a child, so it is moved back by the panel's own position to cover
		// the screen from its origin.
		border.setPosition(-mX, -mY);
	}
	
	public int getCost() {
		return cost;
	}

	public void attachReviveListener(Scene scene, ScaleButton.ClickListener listener) {
		scene.registerTouchArea(reviveButton);
		reviveButton.setListener(listener);
	}

	
	/**
	 * set {@link RevivePanel} revive cost
	 * */
	public void setCost(int cost) {
		this.cost = cost;
		costText.setText(String.valueOf(cost));
		// Centers the coin icon, a 10-unit gap and the cost text as one group around x = 203.5
		// units. At scale 1, with a 40-wide icon and 60-wide text, delta is 55, the icon goes to
		// 148.5 and the text to 198.5.
		float delta = (coinIcon.getWidth()+costText.getWidth()+10/ScaleHolder.getScale())/2;
		float x = (407/ScaleHolder.getScale())/2-delta;
		coinIcon.setX(x);
		costText.setX(x+coinIcon.getWidth()+10/ScaleHolder.getScale());
	}
	
	public void show(int count, BounceListener listener)
	{
		int reviveCost;
		this.listener = listener;
		setVisible(true);
		setAlpha(1.f);
		// Counts below 1 cost DEFAULT_COST. Otherwise the cost is 1000 times the sum of 1..count;
		// count 3 gives 1000+2000+3000 = 6000.
		if(count < 1){
			reviveCost = DEFAULT_COST;
		}
		else{
			reviveCost = 0;
			for(int i = 1; i<=count; i++){
				reviveCost += i*1000;
			}
		}
		// setVisible(true) above enabled the button. It is disabled again here until the slide
		// ends and ReviveMoveListener enables it.
		reviveButton.setEnabled(false);
		setCost(reviveCost);
		coinsText.setText(String.valueOf(GameData.getInstance().getCoins()));
		gauge.setClipWidth((int)gaugeFullWidth);
		elapsed = 0.f;
		timerDuration = REVIVE_SECONDS;
		// Each second the gauge loses its full width divided by the duration: a 294-wide gauge
		// over 3 seconds shrinks by 98 units per second.
		gaugeScale = gaugeFullWidth/timerDuration;
		moving = false;
		timerRunning = false;
		gauge.setVisible(false);
		moving = false;

		// Both halves start touching at the panel center, the left one ending and the right one
		// beginning at panelWidth/2.
		leftBamboo.setX(panelWidth*.5f-leftBamboo.getWidth());
		rightBamboo.setX(panelWidth*.5f);
		final int diffLeft = (int)leftBamboo.getX();
		final int diffRight = panelWidth-(int)rightBamboo.getX();
		// Clips the panel down to the gap between the halves, shifted by half a bamboo width. With
		// panelWidth 412 and 40-wide bamboo, left x is 166, diffRight is 206, the clip width is 40
		// and the clip x is 186.
		panel.setClipWidth(panelWidth-diffLeft-diffRight);
		panel.setClipX(diffLeft+(int)(leftBamboo.getWidth()*0.5f));

		leftBamboo.registerEntityModifier(new MoveXModifier(0.75f, leftBamboo.getX(), 0, EaseBounceOut.getInstance()));
		// Only the right half carries ReviveMoveListener, so its start and end mark the slide for
		// the whole panel. Both halves take 0.75 seconds.
		rightBamboo.registerEntityModifier(new MoveXModifier(0.75f, rightBamboo.getX(), panelWidth, new ReviveMoveListener(this), EaseBounceOut.getInstance()));
	}

	@Override
	public void setVisible(boolean vis) {
		// Showing the panel enables the button; hiding it disables the button and stops any
		// countdown.
		reviveButton.setEnabled(vis);
		if (!vis) timerRunning = false;
		super.setVisible(vis);
	}

	public void startTimer(){
		// Restarts the countdown over 6 seconds with a matching gauge rate. This method does not
		// set timerRunning itself.
		timerDuration = 6f;
		elapsed = 0;
		gaugeScale = gaugeFullWidth/timerDuration;
		coinsText.setText(String.valueOf(GameData.getInstance().getCoins()));
	}

	public void setCoinsText(int coins) {
		coinsText.setText(String.valueOf(coins));
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Time comes from GameData's last delta rather than from the frame's argument, and the
		// children are updated with that same delta.
		float delta = GameData.getInstance().getLastDelta();
		super.onManagedUpdate(delta);
		if (timerRunning) {
			elapsed += delta;
			if (elapsed>=timerDuration) {
				gauge.setClipWidth(0);
				this.timerRunning = false;
				// Hidden before onBounceFinished, so the listener sees the panel already hidden with the
				// button disabled.
				setVisible(false);
				if (listener != null) listener.onBounceFinished();
			} else {
				// The gauge drains linearly and is clamped at zero. A 294-wide gauge draining 98
				// units per second has 147 units left after 1.5 seconds.
				float w = gaugeFullWidth - (elapsed*gaugeScale);
				if (w<0) w = 0;
				gauge.setClipWidth((int)w);
			}
		}
		if(moving){
			final int diffLeft = (int)leftBamboo.getX();
			// While the halves slide, the clip follows them using fixed widths of 402 and 407
			// scaled units rather than panelWidth.
			final int diffRight = (int)(402/ScaleHolder.getScale())-(int)rightBamboo.getX();
			panel.setClipWidth((int)((407/ScaleHolder.getScale())-diffLeft-diffRight));
			panel.setClipX(diffLeft);
		}
	}

	@Override
	public void setAlpha(float pAlpha) {
		// Children keep their own alpha, so the gauge, the cost text and the button are faded
		// explicitly.
		gauge.setAlpha(pAlpha);
		costText.setAlpha(pAlpha);
		reviveButton.setAlpha(pAlpha);
		super.setAlpha(pAlpha);
	}
	
}
