// Stand-in for AndEngine GLES2, written for this game: base of entity modifiers that run for a fixed time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

/**
 * An entity modifier that runs for a fixed time. Subclasses apply their start state in
 * {@code onManagedInitialize} and their state at {@code getSecondsElapsed()} in
 * {@code onManagedUpdate}.
 */
public abstract class DurationEntityModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {

    public DurationEntityModifier(final float pDuration) {
        super(pDuration);
    }

    public DurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pEntityModifierListener);
    }
}
