/*
 * Pool that builds a kill-text sprite only when none are free, using the overkill image, the
 * number72 font and standard alpha blending, and attaches it to the parent once. showKillText
 * later swaps the image and text on each use.
 */
package com.cydanex.ninja.roa.effects;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.TextureLoader;
import com.cydanex.ninja.roa.sprite.KillTextSprite;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class KillTextPool extends Pool<KillTextSprite> {

    final KillTextEffects owner;
    private final VertexBufferObjectManager vertexManager;
    private final IEntity parent;

    KillTextPool(KillTextEffects owner, VertexBufferObjectManager vertexManager,IEntity parent) {
        this.owner = owner;
        this.vertexManager = vertexManager;
        this.parent = parent;
    }

    @Override
    protected KillTextSprite newObject() {
        return create();
    }


    protected KillTextSprite create(){
        final KillTextSprite text = new KillTextSprite(TextureLoader.getRegion("t_overkill.png"),
                FontCache.getFont("number72.fnt"),vertexManager);
        // Source alpha over one minus source alpha is plain non-premultiplied transparency, so the
        // text's alpha blends it with what lies behind.
        text.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        parent.attachChild(text);
        return text;
    }

}
