/*
 * Reacts to the end of the step 9 fade-out by tinting the hint red and showing it again, with a
 * two-second timer that then runs Step9DelayCallback.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

class RedFlashStep9Listener implements IEntityModifier.IEntityModifierListener {
    final TutorialScene scene;

    RedFlashStep9Listener(TutorialScene tutorialScene) {
        scene = tutorialScene;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        scene.hintSprite.setColor(Color.RED);
        // showHint resets alpha from 0 back to 1.
        scene.showHint(2, new Step9DelayCallback(this));
    }
}
