/*
 * Drives the credits scene from the start and end of its bamboo animation. The two framework
 * callbacks forward to the public handleStart and handleFinish. The start sets
 * CreditsScene.animating, and the finish clears it, shows the credits panel, restarts the list's
 * delayed scroll and sets the clip to its fully open height.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Listens on the whole bamboo sequence. Its start blocks touches and back, and its finish reveals
 * the panel and queues the scroll.
 */
class CreditsOpenListener
        implements IEntityModifier.IEntityModifierListener {
    /**
     * Every change in this listener is written straight into this scene's fields: animating,
     * creditsPanel, creditsList and panelClip.
     */
    final CreditsScene creditsScene;

    CreditsOpenListener(CreditsScene creditsScene) {
        this.creditsScene = creditsScene;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
        this.handleFinish(modifier, item);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
        this.handleStart(modifier, item);
    }

    public void handleFinish(IModifier<IEntity> iModifier, IEntity iEntity) {
        // Re-enables touches and back in CreditsScene.
        this.creditsScene.animating = false;
        this.creditsScene.creditsPanel.setVisible(true);
        // Cleared first so a replay never leaves two pending start delays.
        this.creditsScene.creditsList.clearEntityModifiers();
        // After 2 seconds the delay hands off to a ScrollStartListener, which is given this
        // listener and not the scene.
        this.creditsScene.creditsList.registerEntityModifier(
                new DelayModifier(2.0f, new ScrollStartListener(this)));
        // The ratio reduces to 450 / scale, so at scale 1 this is 27 + 450 = 477. That is the same
        // value onManagedUpdate gives with the bamboo at bottomY.
        this.creditsScene.panelClip.setClipHeight((int) (27.0f / ScaleHolder.getScale())
                + (int) (450.0f * (CreditsScene.bottomY - CreditsScene.topY) / ((CreditsScene.bottomY - CreditsScene.topY) * ScaleHolder.getScale())));
    }

    /**
     * The flag is set as soon as the sequence begins and stays set until handleFinish clears it.
     */
    public void handleStart(IModifier<IEntity> iModifier, IEntity iEntity) {
        this.creditsScene.animating = true;
    }
}
