// Stand-in for AndEngine GLES2, written for this game: an entity with blending and a shader.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public interface IShape extends IEntity, ITouchArea {

    void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);

    void setShaderProgram(ShaderProgram pShaderProgram);

    VertexBufferObjectManager getVertexBufferObjectManager();
}
