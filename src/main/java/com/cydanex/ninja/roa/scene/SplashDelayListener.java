/*
 * Callback for the delay that SplashScene.showFor registers on a scene. Its start callback does
 * nothing; when the delay finishes, it asks the promo scene to show itself on that same scene.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.common.ads.PromoScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.util.modifier.IModifier;

class SplashDelayListener implements IEntityModifier.IEntityModifierListener {
    final SplashScene splash;
    private final PromoScene next;
    private final Scene scene;

    SplashDelayListener(SplashScene splashScene, PromoScene promoScene, Scene scene) {
        splash = splashScene;
        next = promoScene;
        this.scene = scene;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        onDelayEnd(pModifier, pItem);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        onDelayStart(pModifier, pItem);
    }

    public void onDelayStart(IModifier<IEntity> pModifier, IEntity pItem) {

    }

    public void onDelayEnd(IModifier<IEntity> pModifier, IEntity pItem) {
        // Runs only if the delay completes; SplashScene.transitionTo clears the scene's modifiers,
        // which removes this pending delay first.
        next.showScene(scene);
    }

}
