/*
 * Made by GroundBreathListener for each dust effect it starts, with that listener kept in owner.
 * The end callback acts only on the sprite it is given.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;

/**
 * Hands the effect sprite back to EffectPool when its animation completes; start and frame events
 * do nothing.
 */
class GroundBreathDustListener
        implements FrameAnimatedSprite.AnimationListener {

    GroundBreathDustListener(GroundBreathListener owner) {
        this.owner = owner;
    }

    public void onAnimationStart(FrameAnimatedSprite sprite) {
    }

    public void onFrameEvent(FrameAnimatedSprite sprite, int frameIndex) {
    }

    public void onAnimationEnd(FrameAnimatedSprite sprite) {
        EffectPool.getInstance().release(sprite);
    }

    final GroundBreathListener owner;
}
