package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.common.ads.AdManager;

class GameMenuCallback extends TutorialScene
{
    final GameScene game;

    GameMenuCallback(GameScene game, boolean flag)
    {
        super(flag);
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
        super.setStep(step);
        // Only steps 5, 7 and 10 touch the update timer. Step 5 zeroes timing and pauses it, 7
        // switches mode to 1, and 10 zeroes timing and resumes it.
        if (step == 5)
        {
            game.updateTimer.setTiming(0, 0.0f, 0.0f).setActive(false);
        }
        else if (step == 7)
        {
            game.updateTimer.setMode(1);
        }
        else if (step == 10)
        {
            game.updateTimer.setTiming(0, 0.0f, 0.0f).setActive(true);
        }
    }
}
