/*
 * Its finish clears dashUpNext, the flag DashFallListener sets, and sets dashPending. The helpers
 * ignore their arguments, so they can be called directly.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.util.SoundPlayer;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Plays sound cue 3 when the modifier starts. When it finishes, it clears the owner's dashUpNext
 * and sets dashPending.
 */
class DashRiseListener implements IEntityModifier.IEntityModifierListener {

    DashRiseListener(Hero owner) {
        this.owner = owner;
    }

    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        onFinish(modifier, entity);
    }

    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        playCue(modifier, entity);
    }

    public void playCue(IModifier<IEntity> modifier, IEntity entity) {
        SoundPlayer.playSound(3);
    }

    public void onFinish(IModifier<IEntity> modifier, IEntity entity) {
        // Unlike DashFallListener, this never checks skill4Done, so dashPending is set
        // unconditionally.
        owner.dashUpNext = false;
        owner.dashPending = true;
    }

    final Hero owner;
}
