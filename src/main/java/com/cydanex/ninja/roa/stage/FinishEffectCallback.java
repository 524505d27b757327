package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;

/**
 * Hands the effect sprite back to EffectPool when its animation completes; the other events are
 * ignored.
 */
class FinishEffectCallback implements FrameAnimatedSprite.AnimationListener {

    FinishEffectCallback(Hero owner) {
        this.owner = owner;
    }

    public void onAnimationStart(FrameAnimatedSprite sprite2) {
    }

    public void onFrameEvent(FrameAnimatedSprite sprite2, int i) {
    }

    public void onAnimationEnd(FrameAnimatedSprite sprite2) {
        EffectPool.getInstance().release(sprite2);
    }

    final Hero owner;
}
