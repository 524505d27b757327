/*
 * Reveals one cutscene picture at its scheduled moment. CutsceneScene attaches it to the opening
 * DelayModifier of that picture's fade chain. The picture, which playCutscene left hidden at alpha
 * 0, becomes visible when the delay ends, just as its fade-in begins. The start callback does
 * nothing.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

class ShowSpriteListener
        implements IEntityModifier.IEntityModifierListener {
    final CutsceneScene owner;
    private final Sprite sprite;

    ShowSpriteListener(CutsceneScene cutsceneScene, Sprite sprite) {
        this.owner = cutsceneScene;
        this.sprite = sprite;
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
        this.sprite.setVisible(true);
    }

    public void handleStart(IModifier<IEntity> iModifier, IEntity iEntity) {
    }
}
