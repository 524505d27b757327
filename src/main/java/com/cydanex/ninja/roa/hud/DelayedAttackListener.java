package com.cydanex.ninja.roa.hud;

import com.cydanex.ninja.roa.effects.KillTextEffects;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Shows a kill text that GameHud.queueKillText queued, once its DelayModifier ends.
 */
class DelayedAttackListener implements IEntityModifier.IEntityModifierListener {
    final GameHud hud;
    private final int killType;
    private final int killCount;

    /**
     * The third argument is stored as killCount. queueKillText passes (value, killCount), so the text
     * gets the same arguments as an immediate call.
     */
    DelayedAttackListener(GameHud game, int killType, int attackScale) {
        this.hud = game;
        this.killType = killType;
        this.killCount = attackScale;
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
        KillTextEffects.getInstance().showKillText(killType, killCount);
    }
}
