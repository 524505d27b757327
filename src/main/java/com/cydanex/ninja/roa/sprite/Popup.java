/*
 * Panel sized around two centred texts and reused across entries: attach puts it under a parent,
 * setup fills and sizes it for one entry and starts it moving, and each frame onManagedUpdate
 * shifts it by velocityX times the frame time. Because setup clears modifiers and resets alpha, a
 * sign that was still fading can be set up again straight away.
 */
package com.cydanex.ninja.roa.sprite;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.effects.LeaderboardPopups;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.util.FontCache;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;

/**
 * A sign in the world with a leaderboard entry's name and score, on a plain panel (gold for the
 * player's own entry, dark blue for others). It scrolls at half the world speed and hands itself
 * back to LeaderboardPopups once it has left the screen on the left.
 */
public class Popup extends Rectangle {

    /**
     * Also the name Text's character capacity, which is why setup cuts longer names to this many
     * characters.
     */
    private static final int NAME_LENGTH = 20;

    private final Text nameText;
    private final Text scoreText;
    private float velocityX;

    public Popup() {
        super(0, 0, 1, 1, RGame.vbo);
        nameText = new Text(0, 0, FontCache.getFont("an24.fnt"), "", NAME_LENGTH, RGame.vbo);
        scoreText = new Text(0, 0, FontCache.getFont("number38.fnt"), "", 20, RGame.vbo);
        attachChild(nameText);
        attachChild(scoreText);
    }

    public void attach(IEntity parent) {
        parent.attachChild(this);
    }

    /**
     * Places the sign with its top-left at (x, y) and starts it scrolling with the world.
     */
    public void setup(float x, float y, String name, long score, boolean highlighted) {
        // Padding is 10 unscaled pixels divided by the display scale, so 5 at scale 2, on every
        // side.
        float padding = 10f / ScaleHolder.getScale();
        nameText.setText(name.length() > NAME_LENGTH ? name.substring(0, NAME_LENGTH) : name);
        scoreText.setText(String.valueOf(score));
        // Width fits the wider of the two texts; a 120-wide name and an 80-wide score at padding 5
        // give 130.
        float width = Math.max(nameText.getWidth(), scoreText.getWidth()) + padding * 2;
        setSize(width, nameText.getHeight() + scoreText.getHeight() + padding * 2);
        nameText.setPosition(width * 0.5f - nameText.getWidth() * 0.5f, padding);
        scoreText.setPosition(width * 0.5f - scoreText.getWidth() * 0.5f, padding + nameText.getHeight());
        if (highlighted) {
            setColor(0.85f, 0.65f, 0.1f);
        } else {
            setColor(0.1f, 0.15f, 0.35f);
        }
        // Drops any fade left over from a previous entry so it cannot override the alpha reset
        // that follows.
        clearEntityModifiers();
        setAlpha(1f);
        setPosition(x, y);
        setVelocityX(-GameData.getInstance().getSpeed() * 0.5f);
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    /**
     * Fades the sign and its texts to the given alpha over half a second.
     */
    public void fadeTo(float alpha) {
        clearEntityModifiers();
        registerEntityModifier(new AlphaModifier(0.5f, getAlpha(), alpha));
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        nameText.setAlpha(alpha);
        scoreText.setAlpha(alpha);
    }

    @Override
    protected void onManagedUpdate(float delta) {
        super.onManagedUpdate(delta);
        setX(mX + velocityX * delta);
        // Only a leftward-moving sign is handed back, and only once its right edge is past x 0: a
        // 130-wide sign at x -131 goes, one at x -129 stays. Zeroing velocityX first stops it
        // drifting any further.
        if (velocityX < 0 && mX + getWidth() < 0) {
            velocityX = 0;
            LeaderboardPopups.getInstance().removePopup(this);
        }
    }
}
