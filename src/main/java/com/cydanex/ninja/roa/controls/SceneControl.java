/*
 * Method contract only. The two start methods take a duration and the two switch methods take a
 * flag.
 */
package com.cydanex.ninja.roa.controls;

/**
 * What the hero asks of the game scene; startSpawnSlowdown and startSpawnBoost take seconds.
 */
public interface SceneControl {

    void onHeroDied();

    void startSpawnSlowdown(float seconds);

    void switchSlowingDown(boolean slowing);

    void resumeRun();

    void startSpawnBoost(float seconds);

    void switchSpeedingUp(boolean speeding);

    void onHeroHurt();

    void setScrollSpeed(float speed);

    void startRunning();

}
