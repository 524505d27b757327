/*
 * Modifier listener bound directly to a ScrollContainer. When the modifier it is attached to
 * finishes, it nulls the container's snapModifier; the start callback does nothing.
 */
package com.cydanex.ninja.common.scroll;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ModifierClearListener implements IEntityModifier.IEntityModifierListener {
    final ScrollContainer owner;

    ModifierClearListener(ScrollContainer container) {
        this.owner = container;
    }

    public void clearModifier(IModifier<IEntity> modifier, IEntity entity) {
        // The finished modifier is not compared with snapModifier; the field is cleared whatever
        // it holds.
        this.owner.snapModifier = null;
    }

    public void handleStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
        this.clearModifier(modifier, item);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
        this.handleStarted(modifier, item);
    }
}
