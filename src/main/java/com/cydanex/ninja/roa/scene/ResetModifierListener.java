/*
 * Starts the end-of-run sequence when the modifier it listens to finishes. It freezes the scene by
 * stopping both parallax layer sets and the pools and effects, sets the state to
 * STATE_REVIVE_OFFER, and opens the revive dialog with a ResetCallback. Through
 * DelayedActionListener, that callback later drives the change to game over, reaching this game
 * through its owner field.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.effects.ArrowEffects;
import com.cydanex.ninja.roa.effects.BridgeEffects;
import com.cydanex.ninja.roa.effects.EnemyPool;
import com.cydanex.ninja.roa.effects.HousePool;
import com.cydanex.ninja.roa.effects.LeaderboardPopups;
import com.cydanex.ninja.roa.effects.StonePool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ResetModifierListener implements IEntityModifier.IEntityModifierListener
{
    final GameScene game;

    ResetModifierListener(GameScene game)
    {
        this.game = game;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity entity)
    {
        resetGame(iModifier, entity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity entity)
    {
        started(iModifier, entity);
    }

    public void started(IModifier<IEntity> iModifier, IEntity entity)
    {
    }

    public void resetGame(IModifier<IEntity> iModifier, IEntity entity)
    {
        game.farLayers.setSpeed(0.0f);
        game.nearLayers.setSpeed(0.0f);
        StonePool.getInstance().stopAll();
        EnemyPool.getInstance().stopAll();
        HousePool.getInstance().stopAll();
        BridgeEffects.getInstance().stopAll();
        LeaderboardPopups.getInstance().fadeOutAll();
        // ArrowEffects gets one update call rather than a stop, made after the other pools are
        // halted.
        ArrowEffects.getInstance().update();
        GameScene.currentState = GameScene.STATE_REVIVE_OFFER;
        game.revivePanel.showReviveDialog(1000, new ResetCallback(this));
    }
}
