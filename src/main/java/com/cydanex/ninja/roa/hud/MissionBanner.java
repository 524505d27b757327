package com.cydanex.ninja.roa.hud;

import com.badlogic.gdx.utils.Array;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.quest.BaseQuest;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.quest.DailyQuest;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

/**
 * Completing a quest shows a banner at top of the screen.
 * Only one banner may be shown at once,
 * so other messages are stored and shown later.
 */
public class MissionBanner {

	/**
	 * Each type selects the title texture and its x offset in showMessage.
	 */
	private static final int TYPE_MISSION 		= 0;
	private static final int TYPE_MISSION_SET 	= 1;
	private static final int TYPE_DAILY	 		= 2;
	
	/** Background which is a part of the HUD */
	private Sprite header;
	/** Title of mission completion */
	private RegionSprite titleSprite;
	
	private Text messageText;
	
	private boolean showing;
	/**
	 * Queue of messages waiting while a banner is showing, kept in parallel with messageTypes.
	 */
	private Array<String> messages;
	/**
	 * Same index as messages; entries are always added and removed in pairs.
	 */
	private Array<Integer> messageTypes;
	
	/**
	 * Creates and hides the banner.
	 */
	public MissionBanner(IFont font) {
		header = new Sprite(0, 0, TextureLoader.getRegion("bg_header.png"), RGame.vbo);
				
		titleSprite = new RegionSprite(TextureLoader.getRegion("t_mission_completed.png"), RGame.vbo);
		titleSprite.setY(30f/ScaleHolder.getScale());
		header.attachChild(titleSprite);
		
		messageText = new Text(0, 55f/ScaleHolder.getScale(), font, "", 80, RGame.vbo);
		EntityTints.applyTint(messageText, 10163734);
		header.attachChild(messageText);
		
		// Centres the header horizontally on the camera.
		header.setX((RGame.CAMERA_WIDTH - header.getWidth()) * 0.5f);
		
		showing = false;
		messages = new Array<String>();
		messageTypes = new Array<Integer>();
		
		// Starts hidden with showing false, so the first message is shown at once.
		hide();
	}
	
	public RectangularShape getView() {
		return header;
	}
	
	private void setAlpha(float alpha) {
		header.setAlpha(alpha);
		titleSprite.setAlpha(alpha);
		messageText.setAlpha(alpha);
	}
	
	public void reset() {
		messageTypes.clear();
		messages.clear();
		hide();
	}
	
	public boolean showMission(BaseQuest quest) {
		return showMessage(TYPE_MISSION, quest.getTitle());
	}
	
	public boolean showMissionSet(String title) {
		return showMessage(TYPE_MISSION_SET, title);
	}
	
	public boolean showDaily(DailyQuest quest) {
		return showMessage(TYPE_DAILY, quest.getRewardLabel());
	}
		
	/**
	 * If the banner is available, 
	 * shows mission complete message immediately.
	 * Otherwise stores the message and shows later.
	 * @return {@code true} if shown immediately.<br/>
	 * 		   {@code false} otherwise.
	 */
	private boolean showMessage(int type, String message) {
		if (!showing) {
			setAlpha(1f);
			
			switch (type) {
			case TYPE_MISSION:
				titleSprite.setTextureRegion(TextureLoader.getRegion("t_mission_completed.png"));
				titleSprite.setX(124f/ScaleHolder.getScale());
				break;
			case TYPE_MISSION_SET:
				titleSprite.setTextureRegion(TextureLoader.getRegion("t_mission_set_completed.png"));
				titleSprite.setX(89f/ScaleHolder.getScale());
				break;
			case TYPE_DAILY:
				titleSprite.setTextureRegion(TextureLoader.getRegion("t_daily_misison_completed.png"));
				titleSprite.setX(73f/ScaleHolder.getScale());
				break;
			default:
				break;
			}
			
			messageText.setText(message);
			// Must follow setText so the width used for centring is that of the new text.
			messageText.setX((header.getWidth() - messageText.getWidth()) * 0.5f);
			
			// Starts fully above the screen so the slide-in begins out of view.
			header.setY(-header.getHeight());
			header.setVisible(true);
			// Drops any modifiers still running from an earlier banner so they cannot move or hide
			// this one.
			header.clearEntityModifiers();
			titleSprite.clearEntityModifiers();
			messageText.clearEntityModifiers();
			showing = true;
						
			final float headerHeight = header.getHeight();
			final float showTime = 0.8f;
			final float showPositionY = -20f/ScaleHolder.getScale();
			final float hiddenPositionY = -headerHeight;
			// Slides in for 0.8s and stays for 3s, after which BannerDelayListener starts fadeOut.
			header.registerEntityModifier(
					new SequenceEntityModifier(
							new MoveYModifier(showTime, hiddenPositionY, showPositionY, EaseBackOut.getInstance()),
							new DelayModifier(3f, new BannerDelayListener(this))
				));
			
			return true;
		} else {
			// Queued messages are shown only when showNext is called; hide does not take from the
			// queue.
			messageTypes.add(type);
			messages.add(message);
			return false;
		}
	}
	
	/**
	 * Makes banner slide up while fading out and then hides it.
	 */
	public void fadeOut() {
		if (showing) {
			setAlpha(1f);
			
			final float hiddenAlpha = 0;
			final float hiddenPositionY = -header.getHeight();
			
			// Fades from 1 to 0 over 0.8s while sliding up; when done, BannerHideListener calls
			// hide, which frees the banner.
			final AlphaModifier alpha = new AlphaModifier(0.8f, 1, hiddenAlpha, new BannerHideListener(this));
			// Slide the sprite up out of view while fading:
			ParallelEntityModifier parallel = new ParallelEntityModifier(
					alpha, 
					new MoveYModifier(0.8f, -20f/ScaleHolder.getScale(), hiddenPositionY, EaseBackIn.getInstance())
			);
			header.registerEntityModifier(parallel);
			// Children do not take the header's alpha, so the title and message fade alongside.
			titleSprite.registerEntityModifier(new AlphaModifier(0.8f, 1, hiddenAlpha));
			messageText.registerEntityModifier(new AlphaModifier(0.8f, 1, hiddenAlpha));
		}
	}
	
	/**
	 * Hides the banner.
	 */
	public void hide() {
		header.setVisible(false);
		showing = false;
	}
	
	/**
	 * If the banner is not busy and there are stored messages,
	 * shows one of them.
	 */
	public void showNext() {
		// Takes messages oldest first. Since showing is false here, showMessage displays the
		// message rather than queuing it again.
		if (!showing && messages.size > 0) {
			String message = messages.removeIndex(0);
			int type = messageTypes.removeIndex(0);
			showMessage(type, message);
		}
	}
}
