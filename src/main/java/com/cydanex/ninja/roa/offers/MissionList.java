/*
 * A one-column scroll list of mission tiles that tracks a single checked tile by index. Selecting
 * a tile unchecks the previously checked one through the owner's missionFactory, toggles the
 * tapped one, and then refreshes the list while holding its scroll offset.
 */
package com.cydanex.ninja.roa.offers;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.scroll.ScrollContainer;
import com.cydanex.ninja.roa.ads.video.SkipMissionItem;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Single-column vertical list in which at most one tile is checked at a time.
 */
class MissionList extends ScrollContainer<SkipMissionItem> {
    final MissionsScene owner;
    /**
     * -1 means no tile is checked.
     */
    private int checkedIndex = -1;

    MissionList(MissionsScene missionsScene, float width, float height, VertexBufferObjectManager vertexBufferObjectManager) {
        super(width, height, vertexBufferObjectManager);
        owner = missionsScene;
    }

    @Override
    public void onInit() {
        // Spacing values are unscaled pixels divided by the display scale. The padding equals
        // startX.
        startY = (int) (10.0f / ScaleHolder.getScale());
        // Each value is truncated toward zero: at scale 2, startY is 5, edgeMargin is -2 (from
        // -2.5), startX and padding are 9, and both gaps are 12.
        edgeMargin = (int) (-5.0f / ScaleHolder.getScale());
        startX = (int) (18.0f / ScaleHolder.getScale());
        padding = startX;
        gapY = (int) (25.0f / ScaleHolder.getScale());
        gapX = (int) (25.0f / ScaleHolder.getScale());
        itemsPerLine = 1;
        orientation = VERTICAL;
    }

    @Override
    protected void onShapeSelected(float x, float y, int index, SkipMissionItem shape) {
        boolean checked = true;
        // Uncheck the previously selected tile when another one is picked
        if (checkedIndex >= 0 && checkedIndex != index && checkedIndex < owner.missionFactory.getCount()) {
            ((SkipMissionItem) owner.missionFactory.getItem(checkedIndex)).setChecked(false);
        }
        // Tapping the checked tile unchecks it, and checkedIndex becomes -1, meaning none.
        if (shape.isChecked()) {
            checked = false;
        }
        shape.setChecked(checked);
        if (checked) {
            checkedIndex = index;
        } else {
            checkedIndex = -1;
        }
        // Scroll Y is saved around refresh() and put back so the list does not jump. The x
        // parameter is reused to hold it.
        x = getContent().getY();
        refresh();
        getContent().setY(x);
    }
}
