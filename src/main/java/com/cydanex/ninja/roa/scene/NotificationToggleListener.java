/*
 * Listener attached to the options panel's notification switch; it keeps the panel reference
 * passed in by build.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.SwitchSprite;

class NotificationToggleListener implements SwitchSprite.OnToggleListener
{
    final OptionsScene options;

    NotificationToggleListener(OptionsScene options)
    {
        this.options = options;
    }

    @Override
    public void onToggle(SwitchSprite sprite)
    {

    }
}
