/*
 * Keeps pooled arrow projectiles and the list of those in flight, reached through a static
 * instance set by init. obtain shows an arrow and records it as active, release parks it off
 * screen and returns it to the pool, and update recomputes every active arrow's horizontal
 * velocity from its angle.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.roa.item.Projectile;

import org.andengine.entity.IEntity;

public class ArrowEffects {


    private static ArrowEffects instance ;


    private Pool<Projectile> pool;

    private Array<Projectile> active = new Array<Projectile>();

    public ArrowEffects(IEntity parent){

        pool = new ArrowPool(this,parent);
    }

    public static ArrowEffects init(IEntity parent){

        instance = new ArrowEffects(parent);

        return instance;
    }

    public static ArrowEffects getInstance(){
        return instance;
    }


    public Projectile obtain(){
        final Projectile arrow = pool.obtain();
        arrow.setVisible(true);
        arrow.clearEntityModifiers();

        active.add(arrow);

        return arrow;
    }

    public void release(Projectile arrow){
        arrow.setVelocity(0,0);
        arrow.clearEntityModifiers();
        arrow.setPosition(-500,-500);
        arrow.setVisible(false);

        // An arrow is freed only if it is still listed as active, so releasing it twice does not
        // put it in the pool twice.
        if(active.removeValue(arrow, true)){
            pool.free(arrow);
        }

    }


    public void releaseAll(){
        // Walks backwards because each release shrinks active.
        for(int i = active.size -1; i >= 0; i--){
            release(active.get(i));
        }
    }


    public void update(){
        for(int i = active.size - 1; i >=0; i--){
            final Projectile arrow = active.get(i);
            // The step is -speed times cos(angle degrees). An angle of 60 gives half of -speed, and
            // 90 gives about 0.
            arrow.setVelocityX(-Projectile.speed * MathUtils.cosDeg(arrow.getAngle()));
        }
    }

    public Array<Projectile> getActive() {
        return active;
    }
}
