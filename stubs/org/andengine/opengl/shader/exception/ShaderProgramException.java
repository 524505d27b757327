// Stand-in for AndEngine GLES2, written for this game: a shader program failure (unchecked).
package org.andengine.opengl.shader.exception;

public class ShaderProgramException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ShaderProgramException(final String pMessage) {
        super(pMessage);
    }
}
