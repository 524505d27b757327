package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.util.SoundPlayer;

/**
 * When the triggering animation completes, it plays the owner's breath animation and launches a
 * pooled effect with sound cue 2.
 */
class BreathSpawnCallback implements FrameAnimatedSprite.AnimationListener {

    BreathSpawnCallback(Hero owner) {
        this.owner = owner;
    }

    public void onAnimationStart(FrameAnimatedSprite sprite2) {
    }

    public void onFrameEvent(FrameAnimatedSprite sprite2, int i) {
    }

    public void onAnimationEnd(FrameAnimatedSprite sprite2) {
        owner.loopAnimation("breath");

        FrameAnimatedSprite gun = EffectPool.getInstance().obtain(1);
        
        SoundPlayer.playSound(2);        
        gun.setPosition(owner.getAnchorX() + owner.spawnOffset, owner.getAnchorY());
        // Zero velocity keeps the effect in place instead of scrolling.
        gun.setVelocityX(0);
        gun.playAnimation("active", 0, new BreathEffectCallback(this));
    }

    final Hero owner;
}
