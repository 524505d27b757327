// Stand-in for AndEngine GLES2, written for this game: the base of every scene-tree node.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

/**
 * A scene-tree node. Each update runs, in this order, its entity modifiers, its update handlers and
 * its children in attach order (or z-index order once sorted); an entity that ignores updates skips
 * all three. Lists changed during an update (children attached, detached or sorted, modifiers or
 * handlers registered or cleared from callbacks) are tolerated: new entries run from the next
 * update, removed ones stop at once.
 * <p>
 * The local-to-parent transform scales about the scale centre, then rotates (degrees, clockwise on a
 * Y-down screen) about the rotation centre, then translates by (x, y). Constructors set fields
 * directly and never call the overridable setters.
 */
public class Entity implements IEntity {

    /** Public because the game reads them from outside the class hierarchy. */
    public float mX;
    public float mY;

    protected float mRotation;
    protected float mRotationCenterX;
    protected float mRotationCenterY;
    protected float mScaleX = 1;
    protected float mScaleY = 1;
    protected float mScaleCenterX;
    protected float mScaleCenterY;
    protected final Color mColor = new Color(1, 1, 1, 1);

    protected int mZIndex;
    protected boolean mVisible = true;
    protected boolean mIgnoreUpdate;
    protected boolean mDisposed;

    protected IEntity mParent;
    protected ArrayList<IEntity> mChildren;
    private ArrayList<IEntityModifier> mEntityModifiers;
    private ArrayList<IUpdateHandler> mUpdateHandlers;

    public Entity() {
        this(0, 0);
    }

    public Entity(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    // ---- state ----

    @Override
    public boolean isVisible() {
        return this.mVisible;
    }

    @Override
    public void setVisible(final boolean pVisible) {
        this.mVisible = pVisible;
    }

    @Override
    public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
        this.mIgnoreUpdate = pIgnoreUpdate;
    }

    /** Releases the entity; nothing is held by the stand-in, so this only marks it. */
    public void dispose() {
        // A second call is allowed in this stub; AndEngine's Entity throws
        // AlreadyDisposedException when it is disposed twice.
        this.mDisposed = true;
    }

    // ---- position, rotation, scale ----

    @Override
    public float getX() {
        return this.mX;
    }

    @Override
    public float getY() {
        return this.mY;
    }

    @Override
    public void setX(final float pX) {
        this.mX = pX;
    }

    @Override
    public void setY(final float pY) {
        this.mY = pY;
    }

    @Override
    public void setPosition(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    @Override
    public float getRotation() {
        return this.mRotation;
    }

    @Override
    public void setRotation(final float pRotation) {
        this.mRotation = pRotation;
    }

    @Override
    public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
        this.mRotationCenterX = pRotationCenterX;
        this.mRotationCenterY = pRotationCenterY;
    }

    @Override
    public void setScale(final float pScale) {
        this.mScaleX = pScale;
        this.mScaleY = pScale;
    }

    @Override
    public void setScale(final float pScaleX, final float pScaleY) {
        this.mScaleX = pScaleX;
        this.mScaleY = pScaleY;
    }

    @Override
    public void setScaleY(final float pScaleY) {
        this.mScaleY = pScaleY;
    }

    @Override
    public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
        this.mScaleCenterX = pScaleCenterX;
        this.mScaleCenterY = pScaleCenterY;
    }

    public void setScaleCenterY(final float pScaleCenterY) {
        this.mScaleCenterY = pScaleCenterY;
    }

    // ---- colour ----

    @Override
    public float getAlpha() {
        return this.mColor.getAlpha();
    }

    @Override
    public void setAlpha(final float pAlpha) {
        this.mColor.setAlpha(pAlpha);
    }

    @Override
    public void setColor(final float pRed, final float pGreen, final float pBlue) {
        this.mColor.set(pRed, pGreen, pBlue);
    }

    @Override
    public void setColor(final Color pColor) {
        this.mColor.set(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
    }

    // ---- coordinates ----

    @Override
    public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
        float x = pX;
        float y = pY;
        if (this.mScaleX != 1 || this.mScaleY != 1) {
            x = this.mScaleCenterX + (x - this.mScaleCenterX) * this.mScaleX;
            y = this.mScaleCenterY + (y - this.mScaleCenterY) * this.mScaleY;
        }
        if (this.mRotation != 0) {
            final double rad = Math.toRadians(this.mRotation);
            final float cos = (float) Math.cos(rad);
            final float sin = (float) Math.sin(rad);
            final float dx = x - this.mRotationCenterX;
            final float dy = y - this.mRotationCenterY;
            x = this.mRotationCenterX + dx * cos - dy * sin;
            y = this.mRotationCenterY + dx * sin + dy * cos;
        }
        x += this.mX;
        y += this.mY;
        // Each call returns a new array; AndEngine returns one shared scratch array, which the
        // next conversion overwrites.
        return this.mParent == null ? new float[] {x, y} : this.mParent.convertLocalToSceneCoordinates(x, y);
    }

    @Override
    public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
        final float[] parent = this.mParent == null ? new float[] {pX, pY}
                : this.mParent.convertSceneToLocalCoordinates(pX, pY);
        float x = parent[0] - this.mX;
        float y = parent[1] - this.mY;
        if (this.mRotation != 0) {
            final double rad = Math.toRadians(this.mRotation);
            final float cos = (float) Math.cos(rad);
            final float sin = (float) Math.sin(rad);
            final float dx = x - this.mRotationCenterX;
            final float dy = y - this.mRotationCenterY;
            x = this.mRotationCenterX + dx * cos + dy * sin;
            y = this.mRotationCenterY - dx * sin + dy * cos;
        }
        if (this.mScaleX != 1 || this.mScaleY != 1) {
            x = this.mScaleCenterX + (x - this.mScaleCenterX) / this.mScaleX;
            y = this.mScaleCenterY + (y - this.mScaleCenterY) / this.mScaleY;
        }
        parent[0] = x;
        parent[1] = y;
        return parent;
    }

    // ---- tree ----

    @Override
    public boolean hasParent() {
        return this.mParent != null;
    }

    @Override
    public IEntity getParent() {
        return this.mParent;
    }

    @Override
    public void setParent(final IEntity pEntity) {
        this.mParent = pEntity;
    }

    @Override
    public int getZIndex() {
        return this.mZIndex;
    }

    @Override
    public void setZIndex(final int pZIndex) {
        this.mZIndex = pZIndex;
    }

    @Override
    public void sortChildren() {
        if (this.mChildren != null) {
            Collections.sort(this.mChildren, new Comparator<IEntity>() {
                @Override
                public int compare(final IEntity pA, final IEntity pB) {
                    return Integer.compare(pA.getZIndex(), pB.getZIndex());
                }
            });
        }
    }

    @Override
    public IEntity getChildByIndex(final int pIndex) {
        return this.mChildren.get(pIndex);
    }

    /** @throws IllegalStateException if the entity already has a parent. */
    @Override
    public void attachChild(final IEntity pEntity) throws IllegalStateException {
        if (pEntity.hasParent()) {
            throw new IllegalStateException("pEntity already has a parent: '" + pEntity.getParent() + "'.");
        }
        if (this.mChildren == null) {
            this.mChildren = new ArrayList<IEntity>(4);
        }
        this.mChildren.add(pEntity);
        pEntity.setParent(this);
    }

    @Override
    public boolean detachChild(final IEntity pEntity) {
        if (this.mChildren != null && this.mChildren.remove(pEntity)) {
            pEntity.setParent(null);
            return true;
        }
        return false;
    }

    @Override
    public boolean detachSelf() {
        return this.mParent != null && this.mParent.detachChild(this);
    }

    // ---- modifiers and update handlers ----

    @Override
    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        if (this.mEntityModifiers == null) {
            this.mEntityModifiers = new ArrayList<IEntityModifier>(4);
        }
        this.mEntityModifiers.add(pEntityModifier);
    }

    /** Removes the modifier without telling its listeners. */
    @Override
    public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
        return this.mEntityModifiers != null && this.mEntityModifiers.remove(pEntityModifier);
    }

    /** Removes every modifier without telling their listeners. */
    @Override
    public void clearEntityModifiers() {
        if (this.mEntityModifiers != null) {
            this.mEntityModifiers.clear();
        }
    }

    @Override
    public int getEntityModifierCount() {
        return this.mEntityModifiers == null ? 0 : this.mEntityModifiers.size();
    }

    @Override
    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        if (this.mUpdateHandlers == null) {
            this.mUpdateHandlers = new ArrayList<IUpdateHandler>(4);
        }
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    @Override
    public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        return this.mUpdateHandlers != null && this.mUpdateHandlers.remove(pUpdateHandler);
    }

    @Override
    public void clearUpdateHandlers() {
        if (this.mUpdateHandlers != null) {
            this.mUpdateHandlers.clear();
        }
    }

    // ---- update and draw ----

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (!this.mIgnoreUpdate) {
            this.onManagedUpdate(pSecondsElapsed);
        }
    }

    protected void onManagedUpdate(final float pSecondsElapsed) {
        final ArrayList<IEntityModifier> modifiers = this.mEntityModifiers;
        if (modifiers != null && !modifiers.isEmpty()) {
            for (final IEntityModifier modifier : modifiers.toArray(new IEntityModifier[0])) {
                if (this.mEntityModifiers != modifiers || !modifiers.contains(modifier)) {
                    continue; // unregistered by an earlier one's listener
                }
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
                    modifiers.remove(modifier);
                }
            }
        }
        final ArrayList<IUpdateHandler> handlers = this.mUpdateHandlers;
        if (handlers != null && !handlers.isEmpty()) {
            for (final IUpdateHandler handler : handlers.toArray(new IUpdateHandler[0])) {
                if (handlers.contains(handler)) {
                    handler.onUpdate(pSecondsElapsed);
                }
            }
        }
        if (this.mChildren != null && !this.mChildren.isEmpty()) {
            // Children attached during this loop update from the next frame on; detached ones stop.
            for (final IEntity child : this.mChildren.toArray(new IEntity[0])) {
                if (child.getParent() == this) {
                    child.onUpdate(pSecondsElapsed);
                }
            }
        }
    }

    /** Puts back the default state: visible, updating, unrotated, unscaled and white. */
    @Override
    public void reset() {
        this.mVisible = true;
        this.mIgnoreUpdate = false;
        this.mRotation = 0;
        this.mScaleX = 1;
        this.mScaleY = 1;
        // This stub resets only this entity; AndEngine's reset also resets the entity's modifiers
        // and every child.
        this.mColor.set(1, 1, 1, 1);
    }

    @Override
    public void onDraw(final GLState pGLState, final Camera pCamera) {
        if (this.mVisible) {
            this.onManagedDraw(pGLState, pCamera);
        }
    }

    /** Runs the draw hooks and draws the children; the stand-in renders nothing itself. */
    protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
        this.preDraw(pGLState, pCamera);
        this.draw(pGLState, pCamera);
        this.postDraw(pGLState, pCamera);
        // This stub draws all children after the entity, in list order; AndEngine draws children
        // with a negative z-index before the entity and the rest after it.
        if (this.mChildren != null) {
            for (int i = 0; i < this.mChildren.size(); i++) {
                this.mChildren.get(i).onDraw(pGLState, pCamera);
            }
        }
    }

    protected void preDraw(final GLState pGLState, final Camera pCamera) {
    }

    protected void draw(final GLState pGLState, final Camera pCamera) {
    }

    protected void postDraw(final GLState pGLState, final Camera pCamera) {
    }
}
