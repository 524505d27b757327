package com.cydanex.ninja.roa.controls;

/**
 * handleJumpInput takes an input value; slamDown and climbUp take the y of the touch and climbUp
 * tells whether a climb started.
 */
public interface MovementControl {

    void handleJumpInput(float value);
    void slamDown(float y);

    boolean climbUp(float y);

    void attack();

    void useShadowClones();

    void useOmnislash();

    void useBladeFury();
}
