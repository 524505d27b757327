package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ToggleSprite2;

class NotificationToggleListener implements ToggleSprite2.OnToggleListener
{
    final OptionsScene options;

    NotificationToggleListener(OptionsScene options)
    {
        this.options = options;
    }

    /**
     * Notification toggle listener. onToggle changes no setting or state.
     */
    @Override
    public void onToggle(ToggleSprite2 sprite)
    {

    }
}
