/*
 * The hero's end handler: the hero switches to looping "breath", and a pooled effect is offset by
 * spawnOffset on x from the hero's anchor, at anchor height. Sound cue 2 plays before the effect
 * is positioned.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.util.SoundPlayer;

/**
 * When the triggering animation completes, it plays the owner's breath animation and launches a
 * pooled effect with sound cue 2.
 */
class HouseBreathListener implements FrameAnimatedSprite.AnimationListener {

    HouseBreathListener(Hero owner) {
        this.owner = owner;
    }

    public void onAnimationStart(FrameAnimatedSprite sprite) {
    }

    public void onFrameEvent(FrameAnimatedSprite sprite, int frameIndex) {
    }

    public void onAnimationEnd(FrameAnimatedSprite sprite) {
        owner.loopAnimation("breath");

        FrameAnimatedSprite effect = EffectPool.getInstance().obtain(1);
        
        SoundPlayer.playSound(2);        
        effect.setPosition(owner.getAnchorX() + owner.spawnOffset, owner.getAnchorY());
        // Zero velocity keeps the effect in place instead of scrolling.
        effect.setVelocityX(0);
        // Each effect gets its own HouseBreathDustListener, which returns it to EffectPool after
        // "active" ends.
        effect.playAnimation("active", 0, new HouseBreathDustListener(this));
    }

    final Hero owner;
}
