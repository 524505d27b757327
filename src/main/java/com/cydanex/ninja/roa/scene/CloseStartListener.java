/*
 * Listener on the bottom bamboo's closing move in ShopMenuScene.back(). When that move starts, it
 * raises the menu's animating flag, which blocks input and makes the scene resize its clip area
 * each frame; its finish callback does nothing.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class CloseStartListener implements IEntityModifier.IEntityModifierListener {
    final ShopMenuScene menu;

    CloseStartListener(ShopMenuScene shopMenuScene) {
        menu = shopMenuScene;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        onCloseEnd(pModifier, pItem);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        beginClose(pModifier, pItem);
    }

    public void beginClose(IModifier<IEntity> pModifier, IEntity pItem) {
        menu.animating = true;
    }

    public void onCloseEnd(IModifier<IEntity> pModifier, IEntity pItem) {

    }

}
