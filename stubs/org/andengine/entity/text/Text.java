// Stand-in for AndEngine GLES2, written for this game: a shape showing text in a font.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * Text in a font, with room for a fixed number of characters (newlines not counted). Its width is
 * the widest line's sum of letter advances, its height the line count times the font's line height;
 * both follow {@link #setText}. Scale and rotation centres are the middle of the first text.
 */
public class Text extends RectangularShape {

    public static final VertexBufferObjectAttributes VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT =
            new VertexBufferObjectAttributes();

    protected final IFont mFont;
    protected final int mCharactersMaximum;
    /** The text shown. */
    protected CharSequence mText;

    public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), new TextOptions(), pVertexBufferObjectManager);
    }

    public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final TextOptions pTextOptions,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
    }

    public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
    }

    /**
     * pTextOptions is ignored in this stub, so the alignment never affects anything. AndEngine's
     * Text keeps the options and places each line within the text's width by its horizontal
     * alignment.
     */
    public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum,
            final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0, pVertexBufferObjectManager, null);
        this.mFont = pFont;
        this.mCharactersMaximum = pCharactersMaximum;
        this.applyText(pText);
        this.mRotationCenterX = this.mWidth * 0.5f;
        this.mRotationCenterY = this.mHeight * 0.5f;
        this.mScaleCenterX = this.mRotationCenterX;
        this.mScaleCenterY = this.mRotationCenterY;
    }

    public IFont getFont() {
        return this.mFont;
    }

    /** @throws OutOfCharactersException if the text has more characters than this Text holds. */
    public void setText(final CharSequence pText) throws OutOfCharactersException {
        this.applyText(pText);
    }

    private void applyText(final CharSequence pText) {
        int characters = 0;
        int lines = 1;
        float lineWidth = 0;
        float width = 0;
        for (int i = 0; i < pText.length(); i++) {
            final char c = pText.charAt(i);
            if (c == '\n') {
                lines++;
                lineWidth = 0;
            } else {
                characters++;
                lineWidth += this.mFont.getLetter(c).mAdvance;
                width = Math.max(width, lineWidth);
            }
        }
        if (characters > this.mCharactersMaximum) {
            throw new OutOfCharactersException("Characters: maximum: '" + this.mCharactersMaximum
                    + "' required: '" + characters + "'.");
        }
        this.mText = pText;
        this.mWidth = width;
        this.mHeight = lines * this.mFont.getLineHeight();
    }
}
