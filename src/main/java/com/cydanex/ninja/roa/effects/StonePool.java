/*
 * Holds exactly two stone decorations, built once, and moves them between a free list and an
 * active list. Unlike the other effect pools here, it never creates more. obtain picks one free
 * stone at random, release parks it at x -1000 and hides it, and stopAll halts the horizontal
 * motion of stones on screen.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.util.TextureLoader;
import com.cydanex.ninja.roa.stage.Decor;
import com.cydanex.display.ScaleHolder;

import org.andengine.entity.IEntity;

public class StonePool {


    private static StonePool instance ;

    private Array<Decor> active = new Array<Decor>();
    private Array<Decor> free = new Array<Decor>();


    public StonePool(IEntity parent){

        Decor decor = new Decor(TextureLoader.getRegion("stone_1.png"),RGame.vbo);
        parent.attachChild(decor);
        decor.setScaleCenter(0,0);
        decor.setScale(2f);
        // The stone is scaled 2x from its top-left corner, then placed so its bottom edge sits 50
        // to 100 units above the camera's bottom, divided by the display scale. At scale 1 and a
        // roll of 75, the bottom lies 75 above it. release never changes y, so this height holds
        // for the pool's whole life.
        decor.setY(RGame.CAMERA_HEIGHT - decor.getHeightScaled() - MathUtils.random(50,100)/ScaleHolder.getScale());
        decor.setKind(0);
        decor.setX(-1000f);
        decor.setVisible(false);
        free.add(decor);


        decor = new Decor(TextureLoader.getRegion("stone_2.png"),RGame.vbo);
        parent.attachChild(decor);
        decor.setScaleCenter(0,0);
        decor.setScale(2f);
        decor.setY(RGame.CAMERA_HEIGHT - decor.getHeightScaled() - MathUtils.random(50,100)/ScaleHolder.getScale());
        decor.setKind(1);
        decor.setX(-1000f);
        decor.setVisible(false);
        free.add(decor);

    }

    public static StonePool getInstance(){
        return instance;
    }

    public static StonePool init(IEntity parent){

        instance = new StonePool(parent);

        return instance;
    }

    // returns a random free stone, or null when all are in use
    public Decor obtain(){
        if(free.size == 0)
            return null;

        final Decor decor = free.removeIndex(MathUtils.random(0,free.size - 1));
        active.add(decor);
        decor.setVisible(true);
        return decor;
    }

    public void stopAll(){
        for(int i = active.size - 1; i >= 0; i--){
            active.get(i).setVelocityX(0f);
        }
    }

    public void release(Decor decor){
        decor.setX(-1000f);
        decor.setVisible(false);
        free.add(decor);
        active.removeValue(decor,true);
    }

    public Array<Decor> getActive() {
        return active;
    }

    public void releaseAll(){
        for(int i = active.size - 1; i >= 0; i--){
            release(active.get(i));
        }
    }
}
