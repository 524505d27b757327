/*
 * Creates explosion particle sprites on demand for ExplosionPool's shared pool; each uses one
 * texture region with standard alpha blending and is attached to the parent entity once, when
 * created.
 */
package com.cydanex.ninja.roa.effects;

import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;

import com.badlogic.gdx.utils.Pool;

import com.cydanex.ninja.roa.sprite.BaseSprite;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ParticlePool extends Pool {

  final ExplosionPool owner;

  private final VertexBufferObjectManager manager;
  private final IEntity parentEntity;

  ParticlePool(
      ExplosionPool owner, VertexBufferObjectManager manager, IEntity parentEntity) {
    this.owner = owner;
    this.manager = manager;
    this.parentEntity = parentEntity;
  }

  @Override
  protected Object newObject() {
    return createObject();
  }

  protected BaseSprite createObject() {
    BaseSprite ret = new BaseSprite(TextureLoader.getRegion("pts_4.png"), manager);
    // Source-alpha blending lets the alpha fade from the explosion modifiers make the particle
    // see-through.
    ret.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
    parentEntity.attachChild(ret);
    return ret;
  }
}
