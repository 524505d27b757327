/*
 * Listener on the bottom bamboo's whole opening sequence in ShopMenuScene.open(). It raises the
 * animating flag when the sequence starts; when it ends, it lowers the flag, fades in the selected
 * tab and sets the clip area to its full height.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class OpenAnimationListener implements IEntityModifier.IEntityModifierListener {
    final ShopMenuScene menu;

    OpenAnimationListener(ShopMenuScene shopMenuScene) {
        menu = shopMenuScene;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        endAnimation(pModifier, pItem);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        beginAnimation(pModifier, pItem);
    }

    public void beginAnimation(IModifier<IEntity> pModifier, IEntity pItem) {
        menu.animating = true;

    }

    public void endAnimation(IModifier<IEntity> pModifier, IEntity pItem) {
        menu.animating = false;

        // Relies on open() having called selectTab first, so currentTab is a valid index rather
        // than -1.
        menu.tabScenes[menu.currentTab].setVisible(true);
        menu.tabScenes[menu.currentTab].registerEntityModifier(new AlphaModifier(0.2f, 0, 1f));


        // The shownY - hiddenY terms cancel, leaving int(27/scale) + int(450/scale); at scale 1
        // that is 27 + 450 = 477, the clip area's full height.
        final int scissorHeight = (int) (27 / ScaleHolder.getScale()) + (int) (450 * (ShopMenuScene.shownY - ShopMenuScene.hiddenY) / ((ShopMenuScene.shownY - ShopMenuScene.hiddenY) * ScaleHolder.getScale()));
        menu.clipArea.setClipHeight(scissorHeight);
    }

}
