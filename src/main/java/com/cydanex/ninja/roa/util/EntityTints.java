/*
 * Stateless helpers for AndEngine entities and Android services; no method keeps anything between
 * calls.
 */
package com.cydanex.ninja.roa.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

/**
 * Small static helpers: tint, centring, visibility, number format, network state, day change
 * and asset text.
 */
public class EntityTints {

    /**
     * Colours the entity with a packed 0xRRGGBB value.
     */
    public static void applyTint(Entity entity, int rgb) {
        // Each channel is shifted down, masked to 8 bits and divided by 255: 0xFF8000 gives red 1,
        // green about 0.5 and blue 0.
        entity.setColor(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f);
    }

    /**
     * Centres the shape horizontally in the width w.
     */
    public static void centerX(RectangularShape shape, float w) {
        // A 200-wide shape in a w of 960 gets x 380; a shape wider than w gets a negative x.
        shape.setX((w - shape.getWidth()) * 0.5f);
    }

    /**
     * Centres the shape in a w by h box.
     */
    public static void centerIn(RectangularShape shape, float w, float h) {
        shape.setPosition((w - shape.getWidth()) * 0.5f, (h - shape.getHeight()) * 0.5f);
    }

    /**
     * The x that centres the 960-wide design in the width w.
     */
    public static float computeOffset(float w) {
        // If DESIGN_WIDTH divided by the scale is 480 and w is 600, the result is 60; it is
        // negative when w is narrower.
        return (w - RGame.DESIGN_WIDTH / ScaleHolder.getScale()) * 0.5f;
    }

    /**
     * Shows or hides the entity; a hidden entity is also left out of updates.
     */
    public static void setVisible(IEntity entity, boolean visible) {
        entity.setVisible(visible);
        // With updates ignored, its modifiers and update handlers stop while it is hidden.
        entity.setIgnoreUpdate(!visible);
    }

    /**
     * Moves the entity to the end of its parent's children, so it is drawn last.
     */
    public static void bringToFront(IEntity entity) {
        IEntity parent = entity.getParent();
        if (parent != null) {
            // Re-attaching puts it last in the child list; an entity with no parent is left as it
            // is.
            entity.detachSelf();
            parent.attachChild(entity);
        }
    }

    /**
     * The number with thousands separators, e.g. 12,345.
     */
    public static String formatNumber(int number) {
        // Locale.US fixes the comma separator whatever the device language; -1234 gives -1,234.
        return String.format(Locale.US, "%,d", number);
    }

    /**
     * True only with an active, connected network. A null ConnectivityManager or no active network
     * gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the two times (milliseconds) fall on different calendar days.
     */
    public static boolean isNewDay(long recordTime, long now) {
        // Both use the default time zone, so 23:59 and 00:01 of the next day give true. The year
        // is compared too, so the same day of another year counts as new.
        Calendar record = Calendar.getInstance();
        record.setTimeInMillis(recordTime);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        return record.get(Calendar.YEAR) != today.get(Calendar.YEAR)
                || record.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The whole text of the asset dir + file, read as UTF-8.
     */
    public static String readAsset(Context context, String dir, String file) throws IOException {
        // dir and file are joined as they are, so dir needs its own trailing '/'. The loop ends
        // when read returns -1, and the stream is closed even on failure.
        InputStream in = context.getAssets().open(dir + file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
