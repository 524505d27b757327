package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * When its modifier finishes, the tutorial moves to step 4; the start callback does nothing.
 */
class SceneSwitchListener
        implements IEntityModifier.IEntityModifierListener {
    final TutorialScene switcher;

    SceneSwitchListener(TutorialScene tutorialScene) {
        this.switcher = tutorialScene;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
        // Assumes the modifier drives an entity; other item types fail this cast.
        this.handleFinish((IModifier<IEntity>) modifier, (IEntity) item);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
        this.handleStart((IModifier<IEntity>) modifier, (IEntity) item);
    }

    public void handleFinish(IModifier<IEntity> iModifier, IEntity iEntity) {
        this.switcher.showStep(4);
    }

    public void handleStart(IModifier<IEntity> iModifier, IEntity iEntity) {
    }
}
