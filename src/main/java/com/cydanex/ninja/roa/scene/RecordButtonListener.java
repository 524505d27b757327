package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class RecordButtonListener implements ScaleButton.ClickListener
{
    final MainMenuScene menu;

    RecordButtonListener(MainMenuScene menu)
    {
        this.menu = menu;
    }

    @Override
    public void onClick(ScaleButton button)
    {
        // Reads gameHelper at click time, so buildMenu must have run.
        menu.gameHelper.showRecords(menu);
    }
}
