/*
 * Listener that, when the watched animation ends, sets the owning Hero looping "breath" and spawns
 * a pulse from EffectPool at the hero's anchor, shifted along x by spawnOffset. The pulse plays
 * "active", and LowHouseTopBreathDustListener returns it to the pool when that finishes.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.util.SoundPlayer;

/**
 * On completion it plays the owner's breath animation, then places a pooled pulse effect at
 * spawnOffset with sound cue 2.
 */
class LowHouseTopBreathListener implements FrameAnimatedSprite.AnimationListener {

    LowHouseTopBreathListener(Hero owner) {
        this.owner = owner;
    }

    public void onAnimationStart(FrameAnimatedSprite sprite) {
    }

    public void onFrameEvent(FrameAnimatedSprite sprite, int frameIndex) {
    }

    public void onAnimationEnd(FrameAnimatedSprite sprite) {
        owner.loopAnimation("breath");
        
        // Kind 1 is taken from the pool; position and velocity are set before play starts.
        FrameAnimatedSprite pulse = EffectPool.getInstance().obtain(1);
        pulse.setPosition(owner.getAnchorX() + owner.spawnOffset, owner.getAnchorY());
        SoundPlayer.playSound(2);
        // Zero velocity keeps the pulse where it was placed.
        pulse.setVelocityX(0);
        pulse.playAnimation("active", 0, new LowHouseTopBreathDustListener(this));
    }

    final Hero owner;
}
