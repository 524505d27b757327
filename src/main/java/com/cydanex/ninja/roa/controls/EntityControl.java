package com.cydanex.ninja.roa.controls;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Display setters for one on-screen entity. setAnimated takes frames as varargs, so callers may
 * pass none.
 */
public interface EntityControl {

    void setHealth(float fraction);

    void setColor(float value, float value1, float value2);

    void setFrame(int index);

    void setTile(final int pRow, final int pColumn);

    void setTexture(ITextureRegion texture, float zIndex);

    void setKnifeActive(boolean active);

    void setAnimated(boolean forward, int... frames);

    void setSkillBounceRate(float scale);

    void setRows(int rows);

    void reset2();

    void setIndex(int index);

    void setFlipped(boolean flipped);

    void hide();

    void setLayer(int layer);

}
