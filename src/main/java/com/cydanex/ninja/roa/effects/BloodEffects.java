/*
 * Spawns short-lived blood splats from a pool, each placed at a point with a random image,
 * rotation, alpha and timing, and returns each one to the pool when its fade ends. spawn sets up a
 * pooled sprite and registers a modifier chain whose last fade carries a BloodFadeListener, which
 * calls release. releaseAll clears every splat still showing. init must run first, or getInstance
 * returns null.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.roa.util.TextureLoader;
import com.cydanex.ninja.roa.sprite.RegionSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BloodEffects {
    private static BloodEffects instance ;

    private Array<RegionSprite> activeBlood = new Array<RegionSprite>();

    private Pool<RegionSprite> pool;

    private BloodEffects(IEntity parent, VertexBufferObjectManager vertexManager){

        pool = new BloodPool(this,parent);

    }

    public static void init(IEntity parent, VertexBufferObjectManager vertexManager){
        instance = new BloodEffects(parent,vertexManager);
    }

    public static BloodEffects getInstance(){
        return instance;
    }

    public RegionSprite spawn(float x, float y){

        final RegionSprite blood = pool.obtain();
        if(MathUtils.randomBoolean()){
            blood.setTextureRegion(TextureLoader.getRegion("blood1.png"));
        } else {
            blood.setTextureRegion(TextureLoader.getRegion("blood2.png"));
        }
        // Scaling pivots on the middle, so with the position set below, the splat stays centred on
        // (x, y) while it grows.
        blood.setScaleCenter(blood.getWidth() * 0.5f, blood.getHeight() * 0.5f);
        blood.setVisible(true);
        blood.setIgnoreUpdate(false);
        blood.clearEntityModifiers();
        blood.setRotation(MathUtils.random(0,180));
        blood.setAlpha(MathUtils.random(0.5f,0.75f));
        blood.setPosition(x - blood.getWidth() * 0.5f, y - blood.getHeight() * 0.5f);

        final float sizeStart = MathUtils.random(0.3f,0.5f);
        final float sizeEnd =  MathUtils.random(0.6f,0.9f);

        blood.setScale(sizeStart);

        // The visible chain is grow, hold, fade. For example, it might grow from 0.4 to 0.8 scale
        // over 0.15 s, hold for 0.6 s, then fade for 0.5 s, about 1.25 s in all. Overall it can
        // run from 0.9 to 1.8 s. The fade starts from the random alpha set above, because getAlpha
        // is read after that call.
        blood.registerEntityModifier(new ParallelEntityModifier(
                new DelayModifier(MathUtils.random(0f,.2f)),
                new SequenceEntityModifier(
                        new ScaleModifier(MathUtils.random(0.1f,0.2f),sizeStart,sizeEnd),
                        new DelayModifier(MathUtils.random(.4f,.8f)),
                        new AlphaModifier(MathUtils.random(.4f,.8f),blood.getAlpha(),0,new BloodFadeListener(this,blood)))));

        activeBlood.add(blood);

        return blood;
    }

    public void release(RegionSprite blood){
        blood.setVisible(false);
        blood.setIgnoreUpdate(true);
        pool.free(blood);
        activeBlood.removeValue(blood,true);
    }

    public void releaseAll(){
        for(int i = activeBlood.size - 1; i >= 0; i--){
            release(activeBlood.get(i));
        }
    }
}
