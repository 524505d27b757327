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
        // Reads recordsHelper at click time, so buildMenu must have run.
        menu.recordsHelper.showRecords(menu);
    }
}
