/*
 * Runs when the revive dialog's bounce finishes. It sets the state back to playing and clears the
 * game's child scene, then schedules a 0.5-second delay whose listener moves the game to game
 * over.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.modifier.DelayModifier;

import com.cydanex.ninja.roa.sprite.BounceSprite;

class ResetCallback implements BounceSprite.BounceListener
{
    final ResetModifierListener owner;

    ResetCallback(ResetModifierListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onBounceFinished()
    {
        GameScene.currentState = GameScene.STATE_PLAYING;
        owner.game.clearChildScene();
        owner.game.registerEntityModifier(new DelayModifier(0.5f, new DelayedActionListener(this)));
    }
}
