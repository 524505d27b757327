/*
 * Reads JSON asset files into EffectDefinition objects and keeps them in a static map, so each
 * path is read and parsed once until create resets the cache.
 */
package com.cydanex.ninja.roa.util;

import android.content.Context;

import com.cydanex.ninja.roa.sprite.EffectDefinition;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Animation definitions by asset path, each file parsed once.
 */
public class JsonCache {
    private static final HashMap<String, EffectDefinition> definitions = new HashMap<String, EffectDefinition>();
    private static Context context;

    /**
     * Starts an empty cache reading from the context's assets.
     */
    public static void create(Context pContext) {
        context = pContext;
        definitions.clear();
    }

    /**
     * The definition in the file, or null when it can't be read.
     */
    public static EffectDefinition getJson(String path) {
        EffectDefinition definition = definitions.get(path);
        if (definition == null) {
            try {
                // An empty folder is passed, so path must be the full asset path. On a read or
                // parse error nothing is cached, a warning is logged and null is returned, so the
                // next call tries again.
                definition = new EffectDefinition(new JSONObject(EntityTints.readAsset(context, "", path)));
                definitions.put(path, definition);
            } catch (Exception e) {
                Logger.warn("JsonCache::getJson() ", path, " ", e.getMessage());
            }
        }
        return definition;
    }
}
