/*
 * Tutorial scene bound to one GameScene. Each shown step is passed to the game through
 * gotoTutorialStep, with the banner ad hidden. Setting step 5, 7 or 10 makes the game's
 * obstacleSpawner produce one scripted obstacle, while other steps only run the base setStep.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.common.ads.AdManager;

class GameTutorialScene extends TutorialScene
{
    final GameScene game;

    /**
     * isEnabled goes unchanged to TutorialScene.
     */
    GameTutorialScene(GameScene game, boolean isEnabled)
    {
        super(isEnabled);
        this.game = game;
    }

    @Override
    public void showStep(int step)
    {
        // Base step first, then the game's step. The banner is hidden on every step.
        super.showStep(step);
        game.gotoTutorialStep(step);
        AdManager.hideBanner();
    }

    @Override
    public void setStep(int step)
    {
        // The base step is stored before any spawner call below runs.
        super.setStep(step);
        // Only steps 5, 7 and 10 touch the spawner, which the tutorial holds idle. Step 5 sends a
        // plain ground enemy, 7 a house, and 10 a powered ground enemy.
        if (step == 5)
        {
            game.obstacleSpawner.archerAt(0, 0.0f, 0.0f).setPowered(false);
        }
        else if (step == 7)
        {
            // Steps 5 and 10 make the same archerAt(0, 0, 0) call and differ only in the
            // setPowered flag; step 7 asks for obstacle type 1.
            game.obstacleSpawner.spawnObstacle(1);
        }
        else if (step == 10)
        {
            game.obstacleSpawner.archerAt(0, 0.0f, 0.0f).setPowered(true);
        }
    }
}
