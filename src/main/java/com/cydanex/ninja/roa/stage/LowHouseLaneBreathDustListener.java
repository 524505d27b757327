package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2;

/**
 * Hands the effect sprite back to EffectPool when its animation completes.
 */
class LowHouseLaneBreathDustListener
        implements AnimatedSprite2.AnimationListener {

    LowHouseLaneBreathDustListener(LowHouseLaneBreathListener owner) {
        this.owner = owner;
    }

    public void onAnimationStart(AnimatedSprite2 sprite) {
    }

    public void onFrameEvent(AnimatedSprite2 sprite, int frameIndex) {
    }

    public void onAnimationEnd(AnimatedSprite2 sprite) {
        EffectPool.getInstance().release(sprite);
    }

    final LowHouseLaneBreathListener owner;
}
