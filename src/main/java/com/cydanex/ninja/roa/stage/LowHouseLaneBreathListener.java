/*
 * Listener that, once the watched sprite finishes an animation, sets the owning Hero looping
 * "breath" and launches a one-off effect from EffectPool beside it. The effect's own completion is
 * handled by a LowHouseLaneBreathDustListener built around this listener.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.util.SoundPlayer;

/**
 * On completion it plays the owner's breath animation, then places a pooled effect at spawnOffset
 * with sound cue 2.
 */
class LowHouseLaneBreathListener implements FrameAnimatedSprite.AnimationListener {

    LowHouseLaneBreathListener(Hero owner) {
        this.owner = owner;
    }

    public void onAnimationStart(FrameAnimatedSprite sprite) {
    }

    public void onFrameEvent(FrameAnimatedSprite sprite, int frameIndex) {
    }

    public void onAnimationEnd(FrameAnimatedSprite sprite) {
        owner.loopAnimation("breath");
        
        // Pool kind 1 is taken. The effect is positioned, given its sound cue and stopped before
        // its animation starts.
        FrameAnimatedSprite effect = EffectPool.getInstance().obtain(1);
        effect.setPosition(owner.getAnchorX() + owner.spawnOffset, owner.getAnchorY());        
        SoundPlayer.playSound(2);
        // Zero velocity keeps the effect where it was placed.
        effect.setVelocityX(0);        
        effect.playAnimation("active", 0, new LowHouseLaneBreathDustListener(this));
    }

    final Hero owner;
}
