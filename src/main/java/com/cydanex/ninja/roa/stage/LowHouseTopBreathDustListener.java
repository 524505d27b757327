/*
 * Completion listener made by LowHouseTopBreathListener for the pulse it spawns. When the pulse's
 * "active" animation ends, the sprite reported by the callback goes back to EffectPool, which
 * closes the obtain/release pair begun there.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;

/**
 * Hands the pulse effect sprite back to EffectPool when its animation completes.
 */
class LowHouseTopBreathDustListener
        implements FrameAnimatedSprite.AnimationListener {

    LowHouseTopBreathDustListener(LowHouseTopBreathListener owner) {
        this.owner = owner;
    }

    public void onAnimationStart(FrameAnimatedSprite sprite) {
    }

    public void onFrameEvent(FrameAnimatedSprite sprite, int frameIndex) {
    }

    public void onAnimationEnd(FrameAnimatedSprite sprite) {
        EffectPool.getInstance().release(sprite);
    }

    final LowHouseTopBreathListener owner;
}
