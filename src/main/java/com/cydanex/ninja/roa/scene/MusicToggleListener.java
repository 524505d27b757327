/*
 * Applies the music switch: when isOn() returns false it calls SoundPlayer.setOption(1, 0),
 * otherwise it calls enableOption(1).
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.SwitchSprite;
import com.cydanex.ninja.roa.util.SoundPlayer;

class MusicToggleListener implements SwitchSprite.OnToggleListener
{
    final OptionsScene options;

    MusicToggleListener(OptionsScene options)
    {
        this.options = options;
    }

    @Override
    public void onToggle(SwitchSprite sprite)
    {
        if (!sprite.isOn()) SoundPlayer.setOption(1, 0);
        else SoundPlayer.enableOption(1);
    }
}
