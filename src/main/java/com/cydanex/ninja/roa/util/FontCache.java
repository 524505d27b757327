/*
 * Lazily loads bitmap fonts through AndEngine's FontFactory and keeps one instance per asset name
 * passed to getFont.
 */
package com.cydanex.ninja.roa.util;

import android.graphics.Color;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;

import java.util.HashMap;

/**
 * Fonts by file name, each loaded once from the font asset folder (set by RGame). The pixel size
 * is the number in the name (an24.fnt is 24) divided by the display scale; the text is white, so
 * a tint colours it. The cache belongs to the activity that filled it.
 */
public class FontCache {
    private static final HashMap<String, IFont> fonts = new HashMap<String, IFont>();
    private static RGame owner;

    public static IFont getFont(String name) {
        RGame game = RGame.getGameContext();
        // A different activity from the one that filled the cache empties it, so fonts made under
        // an earlier activity are not handed out.
        if (owner != game) {
            owner = game;
            fonts.clear();
        }
        IFont font = fonts.get(name);
        if (font == null) {
            // Every non-digit is dropped before parsing: "an24.fnt" at scale 2 gives size 12. A
            // name with no digits makes parseInt throw.
            float size = Integer.parseInt(name.replaceAll("\\D", "")) / ScaleHolder.getScale();
            Font loaded = FontFactory.createFromAsset(game.getEngine().getFontManager(), null, game.getAssets(),
                    name, size, true, Color.WHITE);
            loaded.load();
            fonts.put(name, loaded);
            font = loaded;
        }
        return font;
    }
}
