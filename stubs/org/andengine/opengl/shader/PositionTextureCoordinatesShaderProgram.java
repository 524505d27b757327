// Stand-in for AndEngine GLES2, written for this game: the textured, uncoloured shader, inert.
package org.andengine.opengl.shader;

public class PositionTextureCoordinatesShaderProgram extends ShaderProgram {

    private static PositionTextureCoordinatesShaderProgram INSTANCE;

    private PositionTextureCoordinatesShaderProgram() {
        super("", "");
    }

    public static PositionTextureCoordinatesShaderProgram getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PositionTextureCoordinatesShaderProgram();
        }
        return INSTANCE;
    }
}
