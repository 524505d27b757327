// Stand-in for AndEngine GLES2, written for this game: one character's metrics in a font.
package org.andengine.opengl.font;

public class Letter {

    public final char mCharacter;
    /** Horizontal distance to the next letter. */
    public final float mAdvance;
    public final int mWidth;
    public final int mHeight;

    public Letter(final char pCharacter, final float pAdvance, final int pWidth, final int pHeight) {
        this.mCharacter = pCharacter;
        this.mAdvance = pAdvance;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }
}
