/*
 * Handles knife taps: at tutorial step 5 it advances to step 6, then it always calls the owner's
 * attack.
 */
package com.cydanex.ninja.roa.hud;

import com.cydanex.ninja.roa.scene.TutorialScene;

class KnifeListener implements ToggleButton.ToggleListener {
    final GameHud hud;

    KnifeListener(GameHud hud) {
        this.hud = hud;
    }

    @Override
    public void onToggle() {
        TutorialScene tutorial = TutorialScene.getInstance();

        if (tutorial.isEnabled() && tutorial.getStep() == 5) {
            tutorial.showStep(6);
        }

        hud.owner.attack();
    }
}
