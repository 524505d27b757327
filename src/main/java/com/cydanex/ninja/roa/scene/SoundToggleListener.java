/*
 * Applies the sound switch: when isOn() returns false it calls SoundPlayer.setOption(0, -1),
 * otherwise enableOption(0). Music uses option 1 in the same way.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.SwitchSprite;
import com.cydanex.ninja.roa.util.SoundPlayer;

class SoundToggleListener implements SwitchSprite.OnToggleListener
{
    final OptionsScene options;

    SoundToggleListener(OptionsScene options)
    {
        this.options = options;
    }

    @Override
    public void onToggle(SwitchSprite sprite)
    {
        if (!sprite.isOn()) SoundPlayer.setOption(0, -1);
        else SoundPlayer.enableOption(0);
    }
}
