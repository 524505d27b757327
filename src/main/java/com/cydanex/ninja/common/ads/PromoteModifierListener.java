/*
 * Finishes PromoteScene's fade-in. When the dim backdrop's alpha fade ends, the promo image and
 * close button become visible and resume updates, and the ad banner is hidden through AdManager.
 * Until then both stay hidden with updates ignored, as show leaves them.
 */
package com.cydanex.ninja.common.ads;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class PromoteModifierListener implements IEntityModifier.IEntityModifierListener {

    final PromoteScene owner;

    PromoteModifierListener(PromoteScene owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
    {
        owner.promoteSprite.setVisible(true);
        owner.promoteSprite.setIgnoreUpdate(false);
        owner.closeButton.setVisible(true);
        owner.closeButton.setIgnoreUpdate(false);
        AdManager.hideBanner();
    }
}
