package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2;

/**
 * Hands the pulse effect sprite back to EffectPool when its animation completes.
 */
class LowHouseTopBreathDustListener
        implements AnimatedSprite2.AnimationListener {

    LowHouseTopBreathDustListener(LowHouseTopBreathListener owner) {
        this.owner = owner;
    }

    public void onAnimationStart(AnimatedSprite2 sprite) {
    }

    public void onFrameEvent(AnimatedSprite2 sprite, int frameIndex) {
    }

    public void onAnimationEnd(AnimatedSprite2 sprite) {
        EffectPool.getInstance().release(sprite);
    }

    final LowHouseTopBreathListener owner;
}
