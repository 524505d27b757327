/*
 * Parses a definition once from JSON into final geometry fields and a map from animation name to
 * region names. Names become texture regions lazily: getFrames resolves an animation on first
 * request and caches the array, so later plays of it reuse that array. FrameAnimatedSprite reads
 * the fields in setDefinition and calls has and getFrames when animations are played, frozen or
 * counted.
 */
package com.cydanex.ninja.roa.sprite;

import com.cydanex.ninja.roa.util.TextureLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.andengine.opengl.texture.region.ITextureRegion;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The named frame animations of one sprite, read from its JSON file (see JsonCache), with the base
 * speed in frames per second and the frame geometry in design pixels at scale 1. Frames are region
 * names, looked up in the registered packs the first time an animation is shown.
 */
public class EffectDefinition {

    final float fps;
    final float anchorX;
    final float anchorY;
    final float bodyWidth;
    final float bodyHeight;
    final float frameWidth;
    final float frameHeight;

    private final HashMap<String, String[]> frameNames = new HashMap<String, String[]>();
    private final HashMap<String, ITextureRegion[]> frames = new HashMap<String, ITextureRegion[]>();

    public EffectDefinition(JSONObject json) throws JSONException {
        // fps is required, and getDouble throws JSONException when it is missing; the geometry
        // values default to 0 when absent.
        fps = (float) json.getDouble("fps");
        anchorX = (float) json.optDouble("anchorX", 0);
        anchorY = (float) json.optDouble("anchorY", 0);
        bodyWidth = (float) json.optDouble("bodyWidth", 0);
        bodyHeight = (float) json.optDouble("bodyHeight", 0);
        frameWidth = (float) json.optDouble("frameWidth", 0);
        frameHeight = (float) json.optDouble("frameHeight", 0);
        // Every entry under animations must be an object with a frames array of strings, or the
        // constructor throws.
        JSONObject animations = json.getJSONObject("animations");
        for (Iterator<String> names = animations.keys(); names.hasNext();) {
            String name = names.next();
            JSONArray list = animations.getJSONObject(name).getJSONArray("frames");
            String[] regions = new String[list.length()];
            for (int i = 0; i < regions.length; i++) {
                regions[i] = list.getString(i);
            }
            frameNames.put(name, regions);
        }
    }

    boolean has(String animation) {
        return frameNames.containsKey(animation);
    }

    /**
     * The frames of an animation (none for an unknown name), resolved once.
     */
    ITextureRegion[] getFrames(String animation) {
        ITextureRegion[] regions = frames.get(animation);
        if (regions == null) {
            String[] names = frameNames.get(animation);
            // An unknown name gets an empty array, which is cached like any other, so callers
            // always receive a non-null array.
            regions = new ITextureRegion[names == null ? 0 : names.length];
            for (int i = 0; i < regions.length; i++) {
                regions[i] = TextureLoader.getRegion(names[i]);
            }
            frames.put(animation, regions);
        }
        return regions;
    }
}
