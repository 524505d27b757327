package com.cydanex.ninja.roa.controls;

/**
 * A vertical view offset that can be set and read back.
 */
public interface ValueControl {

    void setViewOffset(float offset);

    float getViewOffset();

}
