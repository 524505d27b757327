/*
 * Parallax layer that scrolls itself by advancing its inherited offset at a set speed per second.
 * For example, speed 60 over 0.5 s adds 30.
 */
package com.cydanex.ninja.roa.scroll2;

public class AutoScrollLayer extends ParallaxLayer {

    private float speed ;

    public AutoScrollLayer(float speed){
        this.speed = speed;
    }

    public void setSpeed(float speed){
        this.speed = speed;
    }

    @Override
    protected void onManagedUpdate(float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);
        offset += speed * secondsElapsed;
    }


}
