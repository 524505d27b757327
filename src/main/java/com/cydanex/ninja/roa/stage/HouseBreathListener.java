package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2;
import com.cydanex.ninja.roa.util.SoundPlayer;

/**
 * When the triggering animation completes, it plays the owner's breath animation and launches a
 * pooled effect with sound cue 2.
 */
class HouseBreathListener implements AnimatedSprite2.AnimationListener {

    HouseBreathListener(Hero owner) {
        this.owner = owner;
    }

    public void onAnimationStart(AnimatedSprite2 sprite) {
    }

    public void onFrameEvent(AnimatedSprite2 sprite, int frameIndex) {
    }

    public void onAnimationEnd(AnimatedSprite2 sprite) {
        owner.loopAnimation("breath");

        AnimatedSprite2 effect = EffectPool.getInstance().obtain3(1);
        
        SoundPlayer.playSound(2);        
        effect.setPosition(owner.getAnchorX() + owner.spawnOffset, owner.getAnchorY());
        // Zero velocity keeps the effect in place instead of scrolling.
        effect.setVelocityX(0);
        effect.playAnimation("active", 0, new HouseBreathDustListener(this));
    }

    final Hero owner;
}
