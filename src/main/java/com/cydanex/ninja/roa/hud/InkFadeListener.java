/*
 * Hides the ink sprite once the fade modifier completes. Starting the fade changes nothing, so the
 * ink stays visible for the whole fade.
 */
package com.cydanex.ninja.roa.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Listener for the ink fade that GameHud starts once a skill overlay's duration has ended.
 */
class InkFadeListener implements IEntityModifier.IEntityModifierListener {
    final GameHud hud;

    InkFadeListener(GameHud hud) {
        this.hud = hud;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> imodifier,
                                   IEntity ientity) {
        // Only completion matters here; hideInk reaches the ink through the hud field.
        hideInk(imodifier, ientity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> imodifier,
                                  IEntity ientity) {
        onStarted(imodifier, ientity);
    }

    public void onStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    public void hideInk(IModifier<IEntity> modifier,
                        IEntity entity) {
        // Through InkSprite this also hides the skill icon and the overlay, which ends the skill
        // display.
        hud.inkSprite.setVisible(false);
    }
}
