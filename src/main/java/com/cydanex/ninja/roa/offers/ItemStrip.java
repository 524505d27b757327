/*
 * Keeps a clipped strip's visible window lined up with the two bamboo ends of its RevivePanel,
 * reading the panel's sliding flag and bamboo positions every frame while the slide runs.
 */
package com.cydanex.ninja.roa.offers;

import com.cydanex.ninja.common.scroll.ClippedEntity;

/**
 * Clipped bar that, during the slide, keeps its clip window between the two bamboo ends.
 */
class ItemStrip extends ClippedEntity {
    final RevivePanel owner;

    ItemStrip(RevivePanel revivePanel, int x, int y, int width, int height) {
        super(x, y, width, height);
        owner = revivePanel;
    }

    @Override
    protected void onManagedUpdate(float f) {
        super.onManagedUpdate(f);
        // While the bamboo ends slide, the clip area follows them
        if (owner.sliding) {
            // Width is right x minus left x, truncated. For ends at 116 and 468 it is 352.
            owner.itemStrip.setClipWidth(((int) owner.rightBamboo.getX()) - ((int) owner.leftBamboo.getX()));
            // The clip starts at the left end's truncated x, so the window spans exactly the gap
            // between the ends.
            owner.itemStrip.setClipX((int) owner.leftBamboo.getX());
        }
    }
}
