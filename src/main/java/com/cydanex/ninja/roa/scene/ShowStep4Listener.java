/*
 * Advances a tutorial to step 4 when the watched modifier finishes. Both framework callbacks
 * forward to handleStart and handleFinish, and only the finish acts.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * When its modifier finishes, the tutorial moves to step 4; the start callback does nothing.
 */
class ShowStep4Listener
        implements IEntityModifier.IEntityModifierListener {
    /**
     * The tutorial whose showStep is called; in a GameTutorialScene this also reaches the game's
     * gotoTutorialStep.
     */
    final TutorialScene scene;

    ShowStep4Listener(TutorialScene tutorialScene) {
        this.scene = tutorialScene;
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
        this.scene.showStep(4);
    }

    /**
     * Left empty, so the step does not change until the modifier completes.
     */
    public void handleStart(IModifier<IEntity> iModifier, IEntity iEntity) {
    }
}
