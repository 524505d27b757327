// Stand-in for AndEngine GLES2, written for this game: a node of the scene tree.
package org.andengine.entity;

import org.andengine.engine.handler.IDrawHandler;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * A node of the scene tree: position (top-left origin, Y down), scale and rotation about their
 * centres, colour and alpha, visibility, children, entity modifiers and update handlers.
 */
public interface IEntity extends IDrawHandler, IUpdateHandler {

    boolean isVisible();

    void setVisible(boolean pVisible);

    void setIgnoreUpdate(boolean pIgnoreUpdate);

    boolean hasParent();

    IEntity getParent();

    void setParent(IEntity pEntity);

    float getX();

    float getY();

    void setX(float pX);

    void setY(float pY);

    void setPosition(float pX, float pY);

    float getRotation();

    void setRotation(float pRotation);

    void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

    void setScale(float pScale);

    void setScale(float pScaleX, float pScaleY);

    void setScaleY(float pScaleY);

    void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

    float getAlpha();

    void setAlpha(float pAlpha);

    void setColor(float pRed, float pGreen, float pBlue);

    void setColor(Color pColor);

    /** @return a new array {x, y}: the local point in scene coordinates, through all parents. */
    float[] convertLocalToSceneCoordinates(float pX, float pY);

    /** @return a new array {x, y}: the scene point in this entity's local coordinates. */
    float[] convertSceneToLocalCoordinates(float pX, float pY);

    int getZIndex();

    /** Takes effect when the parent's children are next sorted. */
    void setZIndex(int pZIndex);

    /** Stable sort of the children by z-index, at once. */
    void sortChildren();

    IEntity getChildByIndex(int pIndex);

    void attachChild(IEntity pEntity) throws IllegalStateException;

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();

    void registerEntityModifier(IEntityModifier pEntityModifier);

    boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

    void clearEntityModifiers();

    int getEntityModifierCount();

    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

    void clearUpdateHandlers();
}
