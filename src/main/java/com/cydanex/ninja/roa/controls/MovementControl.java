package com.cydanex.ninja.roa.controls;

/**
 * setX2 and setY2 take coordinates; isInRange tests against the range passed in.
 */
public interface MovementControl {

    void setX2(float x);
    void setY2(float y);

    boolean isInRange(float range);

    void tick();

    void show();

    void triggerCombo();

    void clear();
}
