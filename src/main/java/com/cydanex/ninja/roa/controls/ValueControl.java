package com.cydanex.ninja.roa.controls;

/**
 * A float progress value that can be set and read back.
 */
public interface ValueControl {

    void setProgress(float progress);

    float getProgress();

}
