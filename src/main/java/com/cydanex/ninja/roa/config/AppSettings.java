/*
 * Reads and writes two boolean preferences through PreferenceStore, which must exist before any
 * method here is called. The HD check also depends on the device size that RGame measures.
 */
package com.cydanex.ninja.roa.config;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.util.PreferenceStore;

/**
 * App-wide settings kept in the preference store: whether ads are shown (a purchase removes them
 * for good) and the HD/SD graphics option.
 */
public class AppSettings {
    private static final String ADS_REMOVED_KEY = "ads_removed";
    private static final String GRAPHICS_HD_KEY = "graphics_hd";

    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    public boolean isAdsVisible() {
        // A missing key means the ads are shown.
        return !PreferenceStore.getInstance().getBoolean(ADS_REMOVED_KEY, false);
    }

    public static void hideAds() {
        PreferenceStore.getInstance().putBoolean(ADS_REMOVED_KEY, true, true);
    }

    /**
     * HD graphics need a screen at least as large as the 960x640 design.
     */
    public static boolean isHdSupported() {
        // Both sides must reach the design size: a 1280x720 device passes, a 1280x600 one does
        // not.
        return RGame.DEVICE_WIDTH >= RGame.DESIGN_WIDTH && RGame.DEVICE_HEIGHT >= RGame.DESIGN_HEIGHT;
    }

    /**
     * true for HD graphics (the default), false for SD. Read when the activity is created.
     */
    public static boolean isHdGraphics() {
        // A true value does not give HD on its own; RGame also requires isHdSupported.
        return PreferenceStore.getInstance().getBoolean(GRAPHICS_HD_KEY, true);
    }

    public static void setHdGraphics(boolean hd) {
        // Takes effect only after a restart, such as RGame.restartActivity, because the scale is
        // chosen when the engine is created.
        PreferenceStore.getInstance().putBoolean(GRAPHICS_HD_KEY, hd, true);
    }
}
