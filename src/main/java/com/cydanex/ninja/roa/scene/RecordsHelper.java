/*
 * Owns one RecordsScene for the main menu. init() creates it and builds its UI, and showRecords
 * opens it over the given menu.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.MainActivity;

/**
 * The main menu's records helper: builds the records panel once and opens it over the menu.
 */
public class RecordsHelper {
    private final MainActivity activity;
    /**
     * Null until init() runs, so showRecords must come after init().
     */
    private RecordsScene recordsScene;

    public RecordsHelper(MainActivity activity) {
        this.activity = activity;
    }

    public void init() {
        recordsScene = new RecordsScene(activity);
        recordsScene.buildUi();
    }

    public void showRecords(MainMenuScene menu) {
        recordsScene.show(menu);
    }
}
