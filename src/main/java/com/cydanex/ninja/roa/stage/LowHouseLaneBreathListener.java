package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2;
import com.cydanex.ninja.roa.util.SoundPlayer;

/**
 * On completion it plays the owner's breath animation, then places a pooled effect at spawnOffset
 * with sound cue 2.
 */
class LowHouseLaneBreathListener implements AnimatedSprite2.AnimationListener {

    LowHouseLaneBreathListener(Hero owner) {
        this.owner = owner;
    }

    public void onAnimationStart(AnimatedSprite2 sprite) {
    }

    public void onFrameEvent(AnimatedSprite2 sprite, int frameIndex) {
    }

    public void onAnimationEnd(AnimatedSprite2 sprite) {
        owner.loopAnimation("breath");
        
        AnimatedSprite2 effect = EffectPool.getInstance().obtain3(1);
        effect.setPosition(owner.getAnchorX() + owner.spawnOffset, owner.getAnchorY());        
        SoundPlayer.playSound(2);
        // Zero velocity keeps the effect where it was placed.
        effect.setVelocityX(0);        
        effect.playAnimation("active", 0, new LowHouseLaneBreathDustListener(this));
    }

    final Hero owner;
}
