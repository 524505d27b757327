/*
 * Hides the game's fade rectangle once the entity modifier it listens to finishes; the start
 * callback does nothing.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideModifierListener implements IEntityModifier.IEntityModifierListener
{
    final GameScene game;

    HideModifierListener(GameScene game)
    {
        this.game = game;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity entity)
    {
        hideFadeRect(iModifier, entity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity entity)
    {
        started(iModifier, entity);
    }

    public void started(IModifier<IEntity> iModifier, IEntity entity)
    {
    }

    public void hideFadeRect(IModifier<IEntity> iModifier, IEntity entity)
    {
        // Once it is hidden and excluded from updates, the rectangle neither draws nor runs its
        // own modifiers until something turns both back on.
        game.fadeRect.setVisible(false);
        game.fadeRect.setIgnoreUpdate(true);
    }
}
