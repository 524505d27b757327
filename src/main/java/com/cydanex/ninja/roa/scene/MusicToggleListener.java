package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ToggleSprite2;
import com.cydanex.ninja.roa.util.SoundPlayer;

class MusicToggleListener implements ToggleSprite2.OnToggleListener
{
    final OptionsScene options;

    MusicToggleListener(OptionsScene options)
    {
        this.options = options;
    }

    @Override
    public void onToggle(ToggleSprite2 sprite)
    {
        // Music is option 1. Off passes 0 as the second argument, and on re-enables option 1.
        if (!sprite.isOn()) SoundPlayer.setOption(1, 0);
        else SoundPlayer.enableOption(1);
    }
}
