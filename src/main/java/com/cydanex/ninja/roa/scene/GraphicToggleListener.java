/*
 * Runs on each toggle of the HD/SD switch and shows the options panel's graphicScene over the main
 * menu; that scene and this switch exist only when HD is supported.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.SwitchSprite;

class GraphicToggleListener implements SwitchSprite.OnToggleListener
{
    final OptionsScene options;
    private final MainMenuScene menu;

    GraphicToggleListener(OptionsScene options, MainMenuScene menu)
    {
        this.options = options;
        this.menu = menu;
    }

    @Override
    public void onToggle(SwitchSprite sprite)
    {
        options.graphicScene.show(menu);
    }
}
