/*
 * Listens to the fling MoveModifier built in ScrollGestureListener.onFling. When that modifier
 * finishes, the listener sets the container's snapModifier back to null, so the field holds a
 * fling only while it runs; the start callback does nothing.
 */
package com.cydanex.ninja.common.scroll;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FlingModifierListener implements IEntityModifier.IEntityModifierListener {

    final ScrollGestureListener owner;

    FlingModifierListener(ScrollGestureListener listener) {
        this.owner = listener;
    }

    public void handleStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    public void clearMoveModifier(IModifier<IEntity> modifier, IEntity entity) {
        // The container is reached through the gesture listener, then its DetectorInstaller owner,
        // then that installer's owner.
        this.owner.owner.owner.snapModifier = null;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
        this.clearMoveModifier(modifier, item);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
        this.handleStarted(modifier, item);
    }
}
