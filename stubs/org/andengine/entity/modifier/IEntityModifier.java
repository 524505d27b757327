// Stand-in for AndEngine GLES2, written for this game: a modifier that runs on an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/**
 * A modifier registered on an entity, which steps it every update.
 */
public interface IEntityModifier extends IModifier<IEntity> {

    @Override
    IEntityModifier deepCopy();

    /**
     * Listener of an entity modifier's start and finish.
     */
    interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
    }
}
