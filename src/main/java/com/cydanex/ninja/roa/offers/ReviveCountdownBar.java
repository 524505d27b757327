package com.cydanex.ninja.roa.offers;

import com.cydanex.ninja.common.scroll.ClippedEntity;

/**
 * Clipped bar that, during the slide, keeps its clip window between the two bamboo ends.
 */
class ReviveCountdownBar extends ClippedEntity {
    final RevivePanel owner;

    ReviveCountdownBar(RevivePanel revivePanel, int i, int i2, int i3, int i4) {
        super(i, i2, i3, i4);
        owner = revivePanel;
    }

    @Override
    protected void onManagedUpdate(float f) {
        super.onManagedUpdate(f);
        // While the bamboo ends slide, the clip area follows them
        if (owner.sliding) {
            // Width is right x minus left x, truncated. For ends at 116 and 468 it is 352.
            owner.countdownBar.setClipWidth(((int) owner.rightBamboo.getX()) - ((int) owner.leftBamboo.getX()));
            owner.countdownBar.setClipX((int) owner.leftBamboo.getX());
        }
    }
}
