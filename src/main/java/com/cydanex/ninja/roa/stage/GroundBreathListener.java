/*
 * Only the end event acts. The hero starts its loop first; then an effect is taken from
 * EffectPool, placed spawnOffset along x from the anchor at anchor height, started with sound cue
 * 2 and played.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite.AnimationListener;
import com.cydanex.ninja.roa.util.SoundPlayer;

/**
 * Ends the death on the ground: once "die" has played, the hero loops "breath" and a stationary
 * dust effect appears at its feet, freed by GroundBreathDustListener.
 */
class GroundBreathListener implements AnimationListener {
    final Hero player;

    GroundBreathListener(Hero player) {
        this.player = player;
    }

    @Override
    public void onAnimationStart(FrameAnimatedSprite sprite) {
    }

    @Override
    public void onFrameEvent(FrameAnimatedSprite sprite, int frameIndex) {
    }

    @Override
    public void onAnimationEnd(FrameAnimatedSprite sprite) {
        player.loopAnimation("breath");
        FrameAnimatedSprite dust = EffectPool.getInstance().obtain(1);
        dust.setPosition(player.getAnchorX() + player.spawnOffset, player.getAnchorY());
        SoundPlayer.playSound(2);
        dust.setVelocityX(0);
        // A new GroundBreathDustListener for each effect returns this dust to EffectPool when
        // "active" ends; without it the pooled sprite would not go back.
        dust.playAnimation("active", 0, new GroundBreathDustListener(this));
    }
}
