// Stand-in for AndEngine GLES2, written for this game: VBO manager, inert (nothing is uploaded).
package org.andengine.opengl.vbo;

/**
 * Empty here, while AndEngine's manager keeps and loads the game's vertex buffers.
 */
public class VertexBufferObjectManager {
}
