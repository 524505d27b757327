/*
 * Runs when one item tile's one-second fade ends. It hides that tile and tells the optional bounce
 * listener. If no tile in the panel is still visible, it swaps the bar's pending modifiers for a
 * one-second delay, and PanelDelayHideListener hides the bar and both bamboo ends when that delay
 * ends.
 */
package com.cydanex.ninja.roa.offers;

import com.cydanex.ninja.roa.ads.video.CountButton;
import com.cydanex.ninja.roa.sprite.BounceSprite.BounceListener;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ItemFadeListener implements IEntityModifier.IEntityModifierListener {
    final RevivePanel owner;
    private final CountButton tile;
    private final BounceListener bounceListener;

    ItemFadeListener(RevivePanel revivePanel, CountButton countButton, BounceListener bounceListener) {
        owner = revivePanel;
        tile = countButton;
        this.bounceListener = bounceListener;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        onEnd(iModifier, iEntity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
        onStart(iModifier, iEntity);
    }

    public void onStart(IModifier<IEntity> iModifier, IEntity iEntity) {
    }

    public void onEnd(IModifier<IEntity> iModifier, IEntity iEntity) {
        tile.setVisible(false);
        if (bounceListener != null) {
            bounceListener.onBounceFinished();
        }
        // Hide the whole panel only once every tile has faded out
        for (int i = 0; i < owner.itemTiles.size; i++) {
            if (owner.itemTiles.get(i).isVisible()) {
                return;
            }
        }
        // Clearing first drops any pending modifier on the bar, such as the auto-hide delay from
        // refreshItems, so only this shorter delay ends the panel once all tiles are gone.
        owner.itemStrip.clearEntityModifiers();
        owner.itemStrip.registerEntityModifier(new DelayModifier(1.0f, new PanelDelayHideListener(this)));
    }
}
