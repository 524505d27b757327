/*
 * Both modifier callbacks delegate to public helpers that ignore the modifier and entity
 * arguments, so those helpers can also be called directly. On finish the dash state moves on:
 * dashUpNext always becomes true, and skill4Done picks between another pending dash and ending
 * combat.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.util.SoundPlayer;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Plays sound cue 1 when the modifier starts. When it finishes, it spawns an effect near the owner
 * and updates the owner's skill4 flags.
 */
class DashFallListener implements IEntityModifier.IEntityModifierListener {

    DashFallListener(Hero owner) {
        this.owner = owner;
    }

    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        spawnEffect(modifier, entity);
    }

    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        playCue(modifier, entity);
    }

    public void playCue(IModifier<IEntity> modifier, IEntity entity) {
        SoundPlayer.playSound(1);
    }

    public void spawnEffect(IModifier<IEntity> modifier, IEntity entity) {
        FrameAnimatedSprite effect = EffectPool.getInstance().obtain(1);
        // The effect is doubled in size and placed 75 unscaled pixels ahead of the anchor, which
        // is 37.5 at scale 2.
        effect.setScale(2);
        effect.setPosition(owner.getAnchorX() + 75f / ScaleHolder.getScale(), owner.getAnchorY());
        // The negative game speed makes the effect scroll with the world.
        effect.setVelocityX(-GameData.getInstance().getSpeed());
        // The callback returns the sprite to the pool when the animation ends.
        effect.playAnimation("active", 0, new DashDustListener(this));

        // Set on both paths, before skill4Done is checked.
        owner.dashUpNext = true;

        // If skill4Done is not set, another dash is marked pending. Otherwise the pending dash is
        // cleared and combat state is reset.
        if (!owner.skill4Done) {
            owner.dashPending = true;
        } else {
            owner.dashPending = false;
            owner.resetCombat();
        }
    }

    final Hero owner;
}
