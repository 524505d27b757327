/*
 * Abstract shop panel entity; each subclass defines how it lays out its items and resets.
 */
package com.cydanex.ninja.roa.offers;

import org.andengine.entity.Entity;

/**
 * Base for panels that can lay out their items and reset their state. Subclasses supply both.
 */
public abstract class ShopTab extends Entity {
    public abstract void layoutItems();

    public abstract void resetState();
}
