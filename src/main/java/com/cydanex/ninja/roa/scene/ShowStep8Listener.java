/*
 * Listens to the one-second DelayModifier that scheduleStep8 registers on the scene and, when it
 * ends, shows tutorial step 8, which reshows the hint in white without a timer.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ShowStep8Listener implements IEntityModifier.IEntityModifierListener {
    final TutorialScene scene;

    ShowStep8Listener(TutorialScene tutorialScene) {
        scene = tutorialScene;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        scene.showStep(8);
    }
}
