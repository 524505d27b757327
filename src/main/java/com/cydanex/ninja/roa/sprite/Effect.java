/*
 * A thin FrameAnimatedSprite whose only addition is configure, which freezes a chosen frame
 * instead of playing it.
 */
package com.cydanex.ninja.roa.sprite;

/**
 * A trail ghost of the hero: one frame of one of the hero's animations, held still while it fades
 * and drifts with the world.
 */
public class Effect extends FrameAnimatedSprite {

    public Effect(EffectAtlas atlas) {
        super(atlas);
    }

    /**
     * Shows the given frame of the given animation.
     */
    public void configure(int frame, String animation) {
        freeze(animation, frame);
    }
}
