/*
 * Captures the points and kill type when the text is queued and replays them through
 * KillTextEffects when the delay completes. The start callback does nothing.
 */
package com.cydanex.ninja.roa.hud;

import com.cydanex.ninja.roa.effects.KillTextEffects;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Shows a kill text that GameHud.queueKillText queued, once its DelayModifier ends.
 */
class DelayedKillTextListener implements IEntityModifier.IEntityModifierListener {
    final GameHud hud;
    private final int points;
    private final int killType;

    /**
     * queueKillText passes (points, killType), so the text gets the same arguments as an immediate
     * call.
     */
    DelayedKillTextListener(GameHud hud, int points, int killType) {
        this.hud = hud;
        this.points = points;
        this.killType = killType;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> imodifier,
                                   IEntity ientity) {
        showText(imodifier, ientity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> imodifier,
                                  IEntity ientity) {
        onStarted(imodifier, ientity);
    }

    public void onStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    public void showText(IModifier<IEntity> modifier, IEntity entity) {
        // Uses the KillTextEffects singleton, not the hud field, to show the text.
        KillTextEffects.getInstance().showKillText(points, killType);
    }
}
