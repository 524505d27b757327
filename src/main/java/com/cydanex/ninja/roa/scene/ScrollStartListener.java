/*
 * Starts the credits scroll. When the modifier it listens to finishes, it sets creditsRunning on
 * the CreditsScene reached through its CreditsOpenListener owner. From then on,
 * CreditsScene.onManagedUpdate moves the list each frame. The start callback does nothing.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ScrollStartListener
        implements IEntityModifier.IEntityModifierListener {
    final CreditsOpenListener owner;

    ScrollStartListener(CreditsOpenListener creditsOpenListener) {
        this.owner = creditsOpenListener;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
        this.handleFinish(modifier, item);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
        this.handleStart(modifier, item);
    }

    public void handleFinish(IModifier<IEntity> iModifier, IEntity iEntity) {
        this.owner.creditsScene.creditsRunning = true;
    }

    public void handleStart(IModifier<IEntity> iModifier, IEntity iEntity) {
    }
}
