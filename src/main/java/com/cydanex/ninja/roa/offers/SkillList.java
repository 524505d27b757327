/*
 * Lays out skill rows in one vertical column with scaled spacing. At most one row is expanded at a
 * time, tracked by focusIndex, with -1 meaning none.
 */
package com.cydanex.ninja.roa.offers;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.roa.scroll.ScrollPanel;
import com.cydanex.ninja.roa.ads.video.ToggleSprite;
import com.cydanex.ninja.roa.ads.video.UpgradeItem;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class SkillList extends ScrollPanel {

	final SkillsScene owner;

	SkillList(SkillsScene owner, float width, float height, VertexBufferObjectManager vbo) {

		super(width, height, vbo);

		this.owner = owner;

	}

	@Override
	public void onInit() {
		topPadding = (int)(5/ScaleHolder.getScale());// margin top
		bottomMargin = (int)(-15/ScaleHolder.getScale());
		leftMargin = (int)(18/ScaleHolder.getScale());
		rightMargin = leftMargin;
		columnGap = (int)(25/ScaleHolder.getScale());
		rowGap = (int)(25/ScaleHolder.getScale());
		columnCount = 1;
		orientation = VERTICAL;
	}

	@Override
	protected void onItemTapped(float x, float y, RectangularShape shape) {
		super.onItemTapped(x, y, shape);
		UpgradeItem item = (UpgradeItem) shape;
		// Only taps outside the item's hitTest area toggle expansion. A tap on the focused row
		// collapses it and sets focusIndex to -1. A tap on another row checks it, unchecks the old
		// focus if there is one, and moves focus to it. Each change is followed by updateLayout.
		if(this.focusIndex == this.selectedIndex){
			if (!item.hitTest(x, y)) {
				item.setChecked(false);
				focusIndex = -1;
				updateLayout();
			}
		}else{
			if (!item.hitTest(x, y)) {
				item.setChecked(true);
				if(focusIndex != -1)
					((ToggleSprite)owner.skillFactory.getShapeAt(focusIndex)).setChecked(false);
				this.focusIndex = this.selectedIndex;
				updateLayout();
			}
		}
	}
}
