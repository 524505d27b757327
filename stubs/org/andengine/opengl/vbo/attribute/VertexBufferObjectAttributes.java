// Stand-in for AndEngine GLES2, written for this game: vertex attribute layout, inert.
package org.andengine.opengl.vbo.attribute;

/**
 * Empty here, while AndEngine's class holds the attribute list and stride for binding buffers.
 */
public class VertexBufferObjectAttributes {
}
