// Stand-in for AndEngine GLES2, written for this game: a Typeface font measured with a Paint.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;

import org.andengine.opengl.texture.ITexture;

/**
 * Letter advances and the line height come from an Android Paint set to the typeface and size; no
 * glyph is rendered. Where the platform reports no font metrics (Robolectric's legacy graphics), the
 * line height is the font size.
 */
public class Font implements IFont {

    private final FontManager mFontManager;
    private final ITexture mTexture;
    private final Paint mPaint;
    private final float mLineHeight;
    private final SparseArray<Letter> mManagedCharacterToLetterMap = new SparseArray<Letter>();

    public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize,
            final boolean pAntiAlias, final int pColor) {
        this.mFontManager = pFontManager;
        this.mTexture = pTexture;
        this.mPaint = new Paint();
        this.mPaint.setTypeface(pTypeface);
        this.mPaint.setTextSize(pSize);
        this.mPaint.setAntiAlias(pAntiAlias);
        this.mPaint.setColor(pColor);
        final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
        final float lineHeight = metrics.descent - metrics.ascent;
        this.mLineHeight = lineHeight > 0 ? lineHeight : pSize;
    }

    @Override
    public ITexture getTexture() {
        return this.mTexture;
    }

    @Override
    public float getLineHeight() {
        return this.mLineHeight;
    }

    @Override
    public synchronized Letter getLetter(final char pCharacter) {
        Letter letter = this.mManagedCharacterToLetterMap.get(pCharacter);
        if (letter == null) {
            final float advance = this.mPaint.measureText(String.valueOf(pCharacter));
            // The width here is the advance rounded up, and the height is the line height rounded
            // up. AndEngine takes a letter's width and height from the bounds of its drawn glyph
            // instead.
            letter = new Letter(pCharacter, advance, (int) Math.ceil(advance), (int) Math.ceil(this.mLineHeight));
            this.mManagedCharacterToLetterMap.put(pCharacter, letter);
        }
        return letter;
    }

    @Override
    public void load() {
        if (this.mTexture != null) {
            this.mTexture.load();
        }
        this.mFontManager.loadFont(this);
    }
}
