/*
 * Pool whose new popups are attached to the entity given at construction, so reused popups are
 * only shown and hidden instead of being attached again.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.roa.sprite.Popup;

import org.andengine.entity.IEntity;

class PopupPool extends Pool<Popup> {
	final LeaderboardPopups owner;
	private final IEntity entity;

	PopupPool(LeaderboardPopups owner, IEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	protected Popup newObject() {
		return createPopup();
	}

	protected Popup createPopup() {
		Popup p = new Popup();
		p.attach(entity);
		return p;
	}
}
