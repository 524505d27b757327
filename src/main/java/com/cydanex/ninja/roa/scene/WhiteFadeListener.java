/*
 * When the step 3 fade-out finishes, tints the hint white and shows the current step's hint again,
 * pulsing, with no timer, so nothing advances from here.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

class WhiteFadeListener implements IEntityModifier.IEntityModifierListener {
    final TutorialScene scene;

    WhiteFadeListener(TutorialScene tutorialScene) {
        scene = tutorialScene;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        scene.hintSprite.setColor(Color.WHITE);
        // Zero delay means no timer is created.
        scene.showHint(0, null);
    }
}
