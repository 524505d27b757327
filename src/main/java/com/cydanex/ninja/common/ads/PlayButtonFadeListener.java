/*
 * Only onModifierFinished acts, so the sound plays once per completed fade and not when the fade
 * starts.
 */
package com.cydanex.ninja.common.ads;

import com.cydanex.ninja.roa.util.SoundPlayer;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Runs when the play button's 0.5s fade-in finishes, and plays sound index 0.
 */
class PlayButtonFadeListener implements IEntityModifier.IEntityModifierListener {
    final PromoScene scene;

    PlayButtonFadeListener(PromoScene scene) {
        super();
        this.scene = scene;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        //no-op
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        // Index 0 is the same sound that SwitchSprite plays on a toggle.
        SoundPlayer.playSound(0);
    }
}
