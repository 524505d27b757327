// Stand-in for AndEngine GLES2, written for this game: a shader link failure (unchecked).
package org.andengine.opengl.shader.exception;

public class ShaderProgramLinkException extends ShaderProgramException {

    private static final long serialVersionUID = 1L;

    public ShaderProgramLinkException(final String pMessage) {
        super(pMessage);
    }
}
