/*
 * Only the finish callback acts. Vertical speed is zeroed before resetToRun, and startRunning is
 * called only when the hero has a listener, so a hero without one still lands and runs.
 */
package com.cydanex.ninja.roa.stage;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Ends the entry curve of Hero.plunge on the spawn point: the hero leaves STATE_NONE and runs, and
 * the scene is told the run begins.
 */
class FallModifierListener implements IEntityModifier.IEntityModifierListener {
    final Hero player;

    FallModifierListener(Hero player) {
        this.player = player;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        player.verticalSpeed = 0f;
        player.resetToRun();
        if (player.listener != null) {
            player.listener.startRunning();
        }
    }
}
