/*
 * Ends the revive sequence. ResetCallback registers this as the listener of a half-second
 * DelayModifier, and when that delay finishes the game moves to STATE_GAME_OVER. The game is
 * reached through the owner chain: ResetCallback, then ResetModifierListener, then its GameScene.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class DelayedActionListener implements IEntityModifier.IEntityModifierListener
{
    final ResetCallback owner;

    DelayedActionListener(ResetCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity entity)
    {
        finishDelay(iModifier, entity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity entity)
    {
        started(iModifier, entity);
    }

    public void started(IModifier<IEntity> iModifier, IEntity entity)
    {
    }

    public void finishDelay(IModifier<IEntity> iModifier, IEntity entity)
    {
        owner.owner.game.changeState(GameScene.STATE_GAME_OVER);
    }
}
