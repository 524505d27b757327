package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.util.SoundPlayer;

/**
 * On completion it plays the owner's breath animation, then places a pooled effect at spawnOffset
 * with sound cue 2.
 */
class BreathCueCallback implements FrameAnimatedSprite.AnimationListener {

    BreathCueCallback(Hero owner) {
        this.owner = owner;
    }

    public void onAnimationStart(FrameAnimatedSprite sprite2) {
    }

    public void onFrameEvent(FrameAnimatedSprite sprite2, int i) {
    }

    public void onAnimationEnd(FrameAnimatedSprite sprite2) {
        owner.loopAnimation("breath");
        
        FrameAnimatedSprite gun = EffectPool.getInstance().obtain(1);
        gun.setPosition(owner.getAnchorX() + owner.spawnOffset, owner.getAnchorY());        
        SoundPlayer.playSound(2);
        // Zero velocity keeps the effect where it was placed.
        gun.setVelocityX(0);        
        gun.playAnimation("active", 0, new BreathCueEffectCallback(this));
    }

    final Hero owner;
}
