/*
 * Holds asset path constants: one directory prefix ending in a slash, meant to be joined with file
 * names, and four PNG file names.
 */
package com.cydanex.ninja.common.ads;

public class AdAssets
{
    public static final String PROMOTE_ASSET_DIR    = "apppromote/";
    public static final String MOP_IMAGE            = "mop_428x640.png";
    public static final String MORE_GAME_IMAGE      = "more_game640x50.png";

    public static final String LOADING_IMAGE        = "loading.png";
    public static final String PLAY_BUTTON_IMAGE    = "b_play.png";
}
