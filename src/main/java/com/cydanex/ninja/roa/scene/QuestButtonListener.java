package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class QuestButtonListener implements ScaleButton.ClickListener
{
    final MainMenuScene menu;

    QuestButtonListener(MainMenuScene menu)
    {
        this.menu = menu;
    }

    @Override
    public void onClick(ScaleButton button)
    {
        // The badge is refreshed on every click before show, not once at build time.
        menu.missionShopScene.updateBadge();
        menu.missionShopScene.show(menu);
    }
}
