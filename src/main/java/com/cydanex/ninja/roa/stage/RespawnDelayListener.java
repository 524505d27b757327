/*
 * Entity-modifier listener that switches the hero from its entry motion to a normal fall when the
 * watched modifier finishes; nothing happens at the start.
 */
package com.cydanex.ninja.roa.stage;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Halfway through the entry curve of Hero.plunge, the hero stops rolling and falls to the spawn
 * point at its normal speed.
 */
class RespawnDelayListener implements IEntityModifier.IEntityModifierListener {
    final Hero player;

    RespawnDelayListener(Hero player) {
        this.player = player;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // Speed is restored before "fall1" starts looping, so the fall plays at the normal rate.
        player.resetAnimationSpeed();
        player.loopAnimation("fall1");
    }
}
