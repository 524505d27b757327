/*
 * Keeps AndEngine texture regions in static maps: registerXml loads a pack's atlas image and cuts
 * named regions, and getRegion and loadRegion look them up or load a whole image as one region.
 * Tiled regions are built from numbered pack names. Every lookup first checks the current
 * activity, so callers never see regions loaded under an earlier one.
 */
package com.cydanex.ninja.roa.util;

import android.content.Context;
import android.util.Xml;

import com.badlogic.gdx.utils.Array;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.io.in.AssetInputStreamOpener;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Texture regions by name: the regions of the registered packs (an XML of named rectangles on one
 * atlas image, see registerXml) and loose images loaded by path under the asset base path. Sizes
 * are design pixels divided by the display scale. The cache belongs to the activity that filled
 * it, and is emptied when a new activity asks.
 */
public class TextureLoader {
    /**
     * Named regions from every pack plus kept loose images, keyed by sprite name or image path.
     */
    private static final HashMap<String, ITextureRegion> regions = new HashMap<String, ITextureRegion>();
    /**
     * Each pack's regions in XML order, keyed by the name given to registerXml.
     */
    private static final HashMap<String, Array<ITextureRegion>> packs = new HashMap<String, Array<ITextureRegion>>();
    private static final Array<ITextureRegion> images = new Array<ITextureRegion>();
    private static RGame owner;

    /**
     * Every cache entry point calls this first, so anything loaded under an earlier activity is
     * dropped before use.
     */
    private static void checkOwner() {
        if (owner != RGame.getGameContext()) {
            owner = RGame.getGameContext();
            regions.clear();
            packs.clear();
            images.clear();
        }
    }

    /**
     * The asset path of a pack file. One set of packs serves every scale.
     */
    public static String resolvePath(Context context, String base, String file) {
        // Base "gfx/" and file "ui.xml" give "gfx/ui.xml"; no separator is added.
        return base + file;
    }

    /**
     * Reads a pack: {@code <TextureAtlas imagePath="a.png"><sprite n="name.png" x y w h/>...}, the
     * image path relative to the XML's folder. A name already registered keeps its first region.
     */
    public static void registerXml(String name, String path) {
        checkOwner();
        Array<ITextureRegion> pack = new Array<ITextureRegion>();
        float scale = ScaleHolder.getScale();
        try {
            InputStream in = owner.getAssets().open(path);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, null);
                ITexture texture = null;
                // Only start tags matter. A TextureAtlas tag must come before its sprite tags,
                // since each region takes the texture loaded last.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) continue;
                    if ("TextureAtlas".equals(parser.getName())) {
                        // "gfx/ui.xml" with imagePath "ui.png" opens "gfx/ui.png"; a path without
                        // '/' gives an empty folder.
                        String folder = path.substring(0, path.lastIndexOf('/') + 1);
                        texture = new BitmapTexture(owner.getEngine().getTextureManager(),
                                new AssetInputStreamOpener(owner.getAssets(), folder + parser.getAttributeValue(null, "imagePath")));
                        texture.load();
                    } else if ("sprite".equals(parser.getName())) {
                        // Attribute values are design pixels divided by the scale: x 120 at scale
                        // 2 becomes 60.
                        ITextureRegion region = new TextureRegion(texture,
                                Integer.parseInt(parser.getAttributeValue(null, "x")) / scale,
                                Integer.parseInt(parser.getAttributeValue(null, "y")) / scale,
                                Integer.parseInt(parser.getAttributeValue(null, "w")) / scale,
                                Integer.parseInt(parser.getAttributeValue(null, "h")) / scale);
                        pack.add(region);
                        String regionName = parser.getAttributeValue(null, "n");
                        // The first registration of a name wins, so a later pack can't replace it;
                        // the later pack's own list still holds its region.
                        if (!regions.containsKey(regionName)) {
                            regions.put(regionName, region);
                        }
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.warn("TextureLoader::registerXml() ", path, " ", e.getMessage());
        }
        // Stored even after an error, holding whatever regions were read before it. A second
        // registerXml under the same name replaces the list.
        packs.put(name, pack);
    }

    /**
     * A region by name. A name with a folder (such as "pack/bg_menu.png") that is not cached yet is
     * loaded as a loose image.
     */
    public static ITextureRegion getRegion(String name) {
        checkOwner();
        ITextureRegion region = regions.get(name);
        // Only names with a '/' fall back to a file load; a plain sprite name that no pack
        // registered gives null and a warning.
        if (region == null && name.indexOf('/') >= 0) {
            region = loadRegion(owner, name, true);
        }
        if (region == null) {
            Logger.warn("TextureLoader::getRegion() no region ", name);
        }
        return region;
    }

    /**
     * Loads a loose image from the asset base path as one region. With keep true the region is
     * cached under its path and listed by getRegions.
     */
    public static ITextureRegion loadRegion(Context context, String path, boolean keep) {
        checkOwner();
        ITextureRegion region = regions.get(path);
        if (region != null) {
            return region;
        }
        try {
            ITexture texture = new BitmapTexture(owner.getEngine().getTextureManager(), new AssetInputStreamOpener(
                    context.getAssets(), BitmapTextureAtlasTextureRegionFactory.getAssetBasePath() + path));
            texture.load();
            float scale = ScaleHolder.getScale();
            // The region covers the whole image, scaled like pack regions: a 512x256 image at
            // scale 2 is 256x128.
            region = new TextureRegion(texture, 0, 0, texture.getWidth() / scale, texture.getHeight() / scale);
        } catch (Exception e) {
            Logger.warn("TextureLoader::loadRegion() ", path, " ", e.getMessage());
            return null;
        }
        // With keep false, nothing is cached, so each call makes and loads a new texture.
        if (keep) {
            regions.put(path, region);
            images.add(region);
        }
        return region;
    }

    /**
     * The loose images kept so far, in load order.
     */
    public static Array<ITextureRegion> getRegions() {
        checkOwner();
        // The cached list itself is returned, and checkOwner empties it when the activity changes.
        return images;
    }

    /**
     * The given regions as the tiles of one region; key names the set.
     */
    public static ITiledTextureRegion getTiledRegion(String key, ITextureRegion[] tiles) {
        // The tiled region takes the first tile's texture, so tiles must hold at least one entry.
        return new TiledTextureRegion(tiles[0].getTexture(), tiles);
    }

    /**
     * The regions prefix1.png .. prefixN.png of a pack as tiles.
     */
    public static ITiledTextureRegion loadTiled(String xml, String prefix, int count) {
        ITextureRegion[] tiles = new ITextureRegion[count];
        for (int i = 0; i < count; i++) {
            // Names are numbered from 1: prefix "run" with count 3 asks for run1.png, run2.png and
            // run3.png. A missing name leaves a null tile.
            tiles[i] = getRegion(prefix + (i + 1) + ".png");
        }
        // Tiles are found by name among all registered regions, not only those of the named pack.
        return getTiledRegion(xml + ":" + prefix, tiles);
    }

    /**
     * Every region of a pack, in the order of its XML.
     */
    public static Array<ITextureRegion> loadTiles(String xml) {
        checkOwner();
        // null when no pack was registered under that name.
        return packs.get(xml);
    }
}
