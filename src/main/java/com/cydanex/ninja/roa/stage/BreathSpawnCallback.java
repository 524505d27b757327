package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2;
import com.cydanex.ninja.roa.util.SoundPlayer;

/**
 * When the triggering animation completes, it plays the owner's breath animation and launches a
 * pooled effect with sound cue 2.
 */
class BreathSpawnCallback implements AnimatedSprite2.AnimationListener {

    BreathSpawnCallback(Hero owner) {
        this.owner = owner;
    }

    public void onAnimationStart(AnimatedSprite2 sprite2) {
    }

    public void onFrameEvent(AnimatedSprite2 sprite2, int i) {
    }

    public void onAnimationEnd(AnimatedSprite2 sprite2) {
        owner.loopAnimation("breath");

        AnimatedSprite2 gun = EffectPool.getInstance().obtain(1);
        
        SoundPlayer.playSound(2);        
        gun.setPosition(owner.getAnchorX() + owner.spawnOffset, owner.getAnchorY());
        // Zero velocity keeps the effect in place instead of scrolling.
        gun.setVelocityX(0);
        gun.playAnimation("active", 0, new BreathEffectCallback(this));
    }

    final Hero owner;
}
