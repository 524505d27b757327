/*
 * Draws a hit counter that pops in with a scale bounce for a positive count and fades away for any
 * other count. The number text sits above the hit sprite, and both are centred on this entity's
 * origin. setAlpha passes each alpha change down to both children, so the fade modifier fades them
 * too. HideOnFinishListener makes the entity invisible at the end of the fade.
 */
package com.cydanex.ninja.roa.effect;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.TextureLoader;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;

/**
 * Floating hit marker: a count text above a hit sprite, shown by show with a positive count and
 * faded out by show with zero or a negative count.
 */
public class HitEffect extends Entity {

	private RegionSprite hitSprite;
	private Text numberText;

	public HitEffect() {
		numberText = new Text(0, 0, FontCache.getFont("number72.fnt"), "012", 3,	RGame.vbo);
		// Puts the text's bottom edge at the sprite's top (y 0), lowered by 5 units divided by the
		// display scale.
		numberText.setY(-numberText.getHeight() + 5 / ScaleHolder.getScale());
		hitSprite = new RegionSprite(TextureLoader.getRegion("t_hit.png"), RGame.vbo);
		hitSprite.setY(0);
		attachChild(numberText);
		attachChild(hitSprite);

		hitSprite.setBlendFunction(GL11.GL_SRC_ALPHA,
				GL11.GL_ONE_MINUS_SRC_ALPHA);
		numberText.setBlendFunction(GL11.GL_SRC_ALPHA,
				GL11.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);
		numberText.setAlpha(pAlpha);
		hitSprite.setAlpha(pAlpha);
	}

	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
	}

	/**
	 * A positive count restarts the pop-in; zero or negative fades out what is shown and then
	 * hides it.
	 */
	public void show(float x, float y, int count) {
		float maxScale = 1.5f;
		if (count > 0) {

			// Drops any pending fade so that its HideOnFinishListener cannot hide this new hit.
			clearEntityModifiers();
			setVisible(true);
			setAlpha(1.0f);

			setPosition(x, y);
			setRotation(20);

			if (count > 1) {
				hitSprite.setTextureRegion(TextureLoader.getRegion("t_hits.png"));
			} else {
				hitSprite.setTextureRegion(TextureLoader.getRegion("t_hit.png"));
			}
			// Recentres the sprite after the region swap, since the single and plural images may
			// differ in width.
			hitSprite.setX(-hitSprite.getWidth() * 0.5f);
			numberText.setText("" + count);
			numberText.setX(-numberText.getWidth() * 0.5f);

			numberText.setColor(1.0f, 0.0f, 0.0f);

			// A count of 1 goes straight to the cap; other counts add 0.01 each, so 20 gives 1.3
			// and 50 gives 1.6, which is cut to 1.5.
			float toScale = 1.1f + count / 100.0f;
			if (count == 1) {
				toScale = maxScale;
			}
			if (toScale > maxScale) {
				toScale = maxScale;
			}
			registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.1f, 1.0f, toScale), new ScaleModifier(
							0.25f, toScale, 1.0f)));
		} else {

			clearEntityModifiers();
			// The fade lasts half the current alpha in seconds: 0.5 s from full alpha, and 0.25 s
			// from an alpha of 0.5.
			registerEntityModifier(new AlphaModifier(getAlpha() * 0.5f,
					getAlpha(), 0.0f, new HideOnFinishListener(this)));

		}
		Logger.log("HitEffect::show() - getEntityModifierCount() = ",
				getEntityModifierCount());
	}
}
