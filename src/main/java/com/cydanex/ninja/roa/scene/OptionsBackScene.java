/*
 * Returns to the options state on back, unless the inherited isTransitioning flag shows a
 * transition still running.
 */
package com.cydanex.ninja.roa.scene;

class OptionsBackScene extends RestartScene
{
    final OptionsScene options;

    OptionsBackScene(OptionsScene options)
    {
        this.options = options;
    }

    @Override
    public void back()
    {
        if (!isTransitioning) options.game.changeState(GameScene.STATE_OPTIONS);
    }
}
