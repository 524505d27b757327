/*
 * Completion listener for a pooled effect. When the watched animation ends, the sprite passed to
 * onAnimationEnd is the one returned to EffectPool, so one listener can serve any pooled sprite it
 * is attached to.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;

/**
 * Hands the effect sprite back to EffectPool when its animation completes; the other events are
 * ignored.
 */
class LowHouseLaneLandingDustListener implements FrameAnimatedSprite.AnimationListener {

    LowHouseLaneLandingDustListener(Hero owner) {
        this.owner = owner;
    }

    public void onAnimationStart(FrameAnimatedSprite sprite) {
    }

    public void onFrameEvent(FrameAnimatedSprite sprite, int frameIndex) {
    }

    public void onAnimationEnd(FrameAnimatedSprite sprite) {
        EffectPool.getInstance().release(sprite);
    }

    final Hero owner;
}
