// Stand-in for AndEngine GLES2, written for this game: a shader program, inert (never compiled).
package org.andengine.opengl.shader;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * Keeps its sources; link, bind and unbind touch no GL (the stand-in runs no draw pass).
 */
public class ShaderProgram {

    protected final String mVertexShaderSource;
    protected final String mFragmentShaderSource;
    protected int mProgramID = -1;

    public ShaderProgram(final String pVertexShaderSource, final String pFragmentShaderSource) {
        this.mVertexShaderSource = pVertexShaderSource;
        this.mFragmentShaderSource = pFragmentShaderSource;
    }

    protected void link(final GLState pGLState) throws ShaderProgramLinkException {
    }

    public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes)
            throws ShaderProgramException {
    }

    public void unbind(final GLState pGLState) throws ShaderProgramException {
    }

    /** @return -1: no program is linked. */
    public int getUniformLocation(final String pUniformName) {
        // Gives -1 for any name. AndEngine's version looks the name up among the linked program's
        // uniforms and throws ShaderProgramException when it is not there.
        return -1;
    }
}
