package com.cydanex.ninja.roa.controls;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Display setters for one on-screen entity. setButtonsEnabled takes button ids as varargs, so
 * callers may pass none.
 */
public interface EntityControl {

    void setHealth(float fraction);

    void setColor(float red, float green, float blue);

    void showCoins(int coins);

    void queueKillText(final int type, final int points);

    void showSkillIcon(ITextureRegion icon, float duration);

    void setKnifeActive(boolean active);

    void setButtonsEnabled(boolean enabled, int... buttons);

    void setSkillBounceRate(float scale);

    void showKillStreak(int streak);

    void hopSkillButtons();

    void setIndex(int index);

    void refreshBonus(boolean refresh);

    void resetHeadSprite();

    void showLevel(int level);

}
