/*
 * Listener on the header's closing move in ShopMenuScene.back(). Its start callback does nothing.
 * When the move finishes, it clears the menu's animating flag and selected tab, then switches the
 * GameScene back to the state the menu was opened from.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class CloseAnimationListener implements IEntityModifier.IEntityModifierListener {
    final ShopMenuScene menu;

    CloseAnimationListener(ShopMenuScene shopMenuScene) {
        menu = shopMenuScene;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        finishClose(pModifier, pItem);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        onCloseStart(pModifier, pItem);
    }

    public void onCloseStart(IModifier<IEntity> pModifier, IEntity pItem) {
    }

    public void finishClose(IModifier<IEntity> pModifier, IEntity pItem) {
        // Clearing animating re-enables touches, open() and back(); a currentTab of -1 marks that
        // no tab is selected.
        menu.animating = false;
        menu.currentTab = -1;

        // Return to the state the menu was opened from
        if (menu.source == GameScene.STATE_LEVEL_SELECT) {
            menu.navigator.changeState(GameScene.STATE_LEVEL_SELECT);
        } else {
            menu.navigator.changeState(GameScene.STATE_GAME_OVER);
        }
    }

}
