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
class SpawnModifierListener implements IEntityModifier.IEntityModifierListener {

    SpawnModifierListener(Hero owner) {
        this.owner = owner;
    }

    public void onModifierFinished(IModifier<IEntity> imodifier, IEntity obj) {
        spawnEffect((IModifier<IEntity>) imodifier, (IEntity) obj);
    }

    public void onModifierStarted(IModifier<IEntity> imodifier, IEntity obj) {
        playCue((IModifier<IEntity>) imodifier, (IEntity) obj);
    }

    public void playCue(IModifier<IEntity> imodifier, IEntity entity) {
        SoundPlayer.playSound(1);
    }

    public void spawnEffect(IModifier<IEntity> imodifier, IEntity entity) {
        FrameAnimatedSprite sprite2 = EffectPool.getInstance().obtain(1);
        sprite2.setScale(2);
        sprite2.setPosition(owner.getAnchorX() + 75f / ScaleHolder.getScale(), owner.getAnchorY());
        // The negative game speed makes the effect scroll with the world.
        sprite2.setVelocityX(-GameData.getInstance().getSpeed());
        // The callback returns the sprite to the pool when the animation ends.
        sprite2.playAnimation("active", 0, new SpawnEffectCallback(this));

        owner.skill4Down = true;

        // If skill4Done is not set, the owner is marked as landing. Otherwise landing is cleared
        // and combat state is reset.
        if (!owner.skill4Done) {
            owner.skill4Landing = true;
        } else {
            owner.skill4Landing = false;
            owner.resetCombat();
        }
    }

    final Hero owner;
}
