package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.util.SoundPlayer;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Plays sound cue 3 when the modifier starts. When it finishes, it clears the owner's skill4Down
 * and sets skill4Landing.
 */
class ModifierListener implements IEntityModifier.IEntityModifierListener {

    ModifierListener(Hero owner) {
        this.owner = owner;
    }

    public void onModifierFinished(IModifier<IEntity> imodifier, IEntity obj) {
        // The raw listener arguments are cast to entity types.
        onFinish((IModifier<IEntity>) imodifier, (IEntity) obj);
    }

    public void onModifierStarted(IModifier<IEntity> imodifier, IEntity obj) {
        playCue((IModifier<IEntity>) imodifier, (IEntity) obj);
    }

    public void playCue(IModifier<IEntity> imodifier, IEntity entity) {
        SoundPlayer.playSound(3);
    }

    public void onFinish(IModifier<IEntity> imodifier, IEntity entity) {
        owner.skill4Down = false;
        owner.skill4Landing = true;
    }

    final Hero owner;
}
