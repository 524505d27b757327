/*
 * Sends the player to the game's market listing by asking the game context for its market link and
 * passing it to gotoLink.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.hud.ScaleButton;

class RateButtonListener implements ScaleButton.ClickListener
{
    final OptionsScene options;

    RateButtonListener(OptionsScene options)
    {
        this.options = options;
    }

    @Override
    public void onClick(ScaleButton scaleButton)
    {
        RGame.getGameContext().gotoLink(RGame.getGameContext().getMarketLink());
    }
}
