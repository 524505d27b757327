/*
 * Shows a "starting in" image with a large single-digit number centred below it, then counts on a
 * repeating 0.75 s timer whose ticks go to a CountdownTickListener. setUp must run before
 * startCountdown, because startCountdown uses the Text that setUp creates. Each time pulseNumber
 * is called, the number grows from normal size to 1.5x.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseQuartOut;

public class CountdownScene extends Scene
{
	GameScene game;
	
	private UncoloredSprite startingSprite;
	Text countdownText;
	
	int count;
	
	public CountdownScene()
	{
		setBackgroundEnabled(false);
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
	}
	
	public void setUp(GameScene game)
	{
		this.game = game;
		
		ITextureRegion textureRegion = TextureLoader.getRegion("t_startingin.png");
		startingSprite = new StartingInSprite(this, 0, 0, textureRegion, RGame.vbo);
		attachChild(startingSprite);
		EntityTints.centerIn(startingSprite, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT);
		// Raises the centred image by 50 units, divided by the display scale so the offset stays
		// the same on screen at any scale.
		startingSprite.setY(startingSprite.getY() - 50 / ScaleHolder.getScale());
		
		float textY = startingSprite.getY() +  startingSprite.getHeight();
		
		IFont font = FontCache.getFont("number72.fnt");
		TextOptions textOptions = new TextOptions(HorizontalAlign.CENTER);
		// Sized for one character, so only single-digit counts fit; "1" is a placeholder that
		// startCountdown replaces.
		countdownText = new Text(0, textY, font, "1", 1, textOptions, RGame.vbo);
		attachChild(countdownText);
		
		EntityTints.centerX(countdownText, RGame.CAMERA_WIDTH);
	}
	
	public void startCountdown()
	{
		count = 3;
		
		countdownText.setText("" + count);
		
		pulseNumber();
		
		// Removes any timer from an earlier run, so restarting does not stack two 0.75 s tickers.
		countdownText.clearUpdateHandlers();
		countdownText.registerUpdateHandler(new TimerHandler(.75f, true, new CountdownTickListener(this)));
	}
	
	final void pulseNumber()
	{
		// Scales around the middle of the text so the pulse grows evenly in every direction.
		countdownText.setScaleCenter(countdownText.getWidth() / 2f, countdownText.getHeight() / 2f);
		countdownText.clearEntityModifiers();
		countdownText.setScale(1);
		// Resetting to scale 1 first lets every pulse start from normal size, even if the previous
		// pulse was cut short.
		countdownText.registerEntityModifier(new ScaleModifier(1f, 1f, 1.5f, EaseQuartOut.getInstance()));
	}
	
	@Override
	public void back()
	{
		// back is ignored during the countdown
	}
}
