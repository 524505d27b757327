/*
 * Handles the options panel's credit button. A click calls MainMenuScene.showCredits, which
 * replaces the menu's child scene with the credits scene and starts the credits.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class CreditButtonListener implements ScaleButton.ClickListener
{
    final OptionsScene options;
    private final MainMenuScene menu;

    CreditButtonListener(OptionsScene options, MainMenuScene menu)
    {
        this.options = options;
        this.menu = menu;
    }

    @Override
    public void onClick(ScaleButton scaleButton)
    {
        menu.showCredits();
    }
}
