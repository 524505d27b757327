/*
 * Shows multi-kill banners with a score, one pooled sprite per banner, moving each one along y and
 * fading it out, through a static instance set by init. showKillText reports the kill type to the
 * statistics manager, then sets the sprite's image, text and position and registers its animation.
 * The move carries a KillTextListener, whose finish calls release to hide the sprite and return it
 * to the pool.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.roa.MainActivity;
import com.cydanex.ninja.roa.util.TextureLoader;
import com.cydanex.ninja.roa.sprite.KillTextSprite;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.display.ScaleHolder;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseQuartOut;

public class KillTextEffects {

    public static final int OVERKILL = 0;
    public static final int DOUBLE_KILL = 1;
    public static final int TRIPLE_KILL = 2;
    public static final int ULTRA_KILL = 3;

    private static KillTextEffects instance ;

    private Array<KillTextSprite> activeTexts = new Array<KillTextSprite>(false,20);

    private Pool<KillTextSprite> pool ;

    private KillTextEffects(IEntity parent, VertexBufferObjectManager vertexManager){
        pool = new KillTextPool(this,vertexManager,parent);
        // Obtaining three sprites and releasing them straight away leaves three ready sprites in
        // the pool, so the first banners need not be built during play.
        activeTexts.add(pool.obtain());
        activeTexts.add(pool.obtain());
        activeTexts.add(pool.obtain());

        releaseAll();
    }

    public static KillTextEffects getInstance(){
        return instance;
    }

    public static KillTextEffects init(IEntity parent, VertexBufferObjectManager vertexManager){
        instance =  new KillTextEffects(parent,vertexManager);
        return instance;
    }

    public void showKillText(int score, int overkillType){

        String regionName;
        // Any type other than 0, 1 or 2 falls through to the ultra-kill image.
        if(overkillType == OVERKILL){
            regionName = "t_overkill.png";
        } else if(overkillType == DOUBLE_KILL){
            regionName = "t_doublekill.png";
        } else if(overkillType == TRIPLE_KILL){
            regionName = "t_triplekill.png";
        } else {
            regionName = "t_ultrakill.png";
        }

        StatisticsManager.getInstance().onMultiKill(overkillType);

        final KillTextSprite sprite = pool.obtain();
        sprite.setTextureRegion(TextureLoader.getRegion(regionName));
        sprite.setText("+" + score);
        sprite.setVisible(true);
        sprite.setIgnoreUpdate(false);

        activeTexts.add(sprite);

        // The offset from screen centre is divided by the display scale. With a scale of 2 it is
        // 50 units, and the move below travels 150.
        final float y = MainActivity.CAMERA_HEIGHT * 0.5f + 100f / ScaleHolder.getScale();
        sprite.setPosition(MainActivity.CAMERA_WIDTH * 0.5f - sprite.getWidth() * 0.5f,y);
        sprite.clearEntityModifiers();

        sprite.setScale(0.75f);
        // Three tracks run together: a pop from 0.75 to 1.25 and back to 1 over 0.5 s, a 2.5 s
        // eased move, and a fade from 0.8 s to 1.4 s. The listener rides the move, the longest
        // track, so release comes about 1.1 s after the text has already gone invisible.
        sprite.registerEntityModifier(new ParallelEntityModifier(
                        new SequenceEntityModifier(
                                new ScaleModifier(0.1f,0.75f,1.25f),
                                new DelayModifier(0.15f),
                                new ScaleModifier(0.25f,1.25f,1f)),
                        new MoveYModifier(2.5f,y,y - 300 / ScaleHolder.getScale(),new KillTextListener(this), EaseQuartOut.getInstance()),
                        new SequenceEntityModifier(
                                new DelayModifier(0.8f),
                                new AlphaModifier(0.6f,1f,0f))));
    }

    public void release(IEntity text){
        // Alpha is restored because the fade leaves it at 0, and updates stay off while the sprite
        // is parked. The cast below expects a KillTextSprite.
        text.setAlpha(1f);
        text.setVisible(false);
        text.setIgnoreUpdate(true);
        pool.free((KillTextSprite)text);
        activeTexts.removeValue((KillTextSprite) text,true);
    }

    public void releaseAll(){
        for(int i = activeTexts.size -1; i >= 0; i--){
            release(activeTexts.get(i));
        }
    }
}
