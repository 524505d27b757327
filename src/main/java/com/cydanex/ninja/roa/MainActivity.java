/*
 * Drives the game's activity: it creates the GameScene, loads assets behind a splash and promo
 * scene, and starts time sync, ad SDKs and billing. Lifecycle hooks forward to those services.
 * pauseGame saves statistics, opens the pause menu when play is active and flags a time sync,
 * which resumeGame and showPlayButton then act on. Back presses walk the stack of child scenes,
 * and a sign-in result runs any pending achievements or leaderboard request.
 */
package com.cydanex.ninja.roa;

import android.content.Intent;
import android.os.Bundle;

import com.cydanex.ninja.common.ads.AdColonyManager;
import com.cydanex.ninja.common.ads.PromoScene;
import com.cydanex.ninja.common.ads.PromoteResultListener;
import com.cydanex.ninja.common.ads.TapjoyManager;
import com.cydanex.ninja.common.activity.GSActivity;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.billing.BillingManager;
import com.cydanex.ninja.roa.offers.OffersScene;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.scene.GameScene;
import com.cydanex.ninja.roa.scene.SplashScene;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.JsonCache;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.SecureStringCodec;
import com.cydanex.ninja.roa.util.SoundPlayer;
import com.cydanex.ninja.roa.util.TextureLoader;
import com.cydanex.ninja.roa.util.TimeManager;
import com.cydanex.ninja.roa.util.UnityAdsUtils;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

/**
 * 게임 메인 액티비티 - 리소스 로딩, 씬 전환, 광고/결제/세션 관리
 */
public class MainActivity extends GSActivity {

    /**
     * Package-private so PlayButtonListener and RewardCallback can reach it.
     */
    GameScene gameScene;
    private PromoScene promoScene;
    /**
     * Single slot: setSignInCallback replaces any earlier callback, and onSignInSucceeded calls it
     * only if one is set.
     */
    private SignInCallback signInCallback;

    public interface SignInCallback {
        void onSignInComplete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The codec is set up before super.onCreate, so it is ready before the base class's
        // onCreate runs.
        SecureStringCodec.init();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void pauseGame() {
        SoundPlayer.pauseAll();

        StatisticsManager sm = StatisticsManager.getInstance();
        if (sm != null) {
            sm.save();
            sm.submitBestScore();
        }

        // This runs only in an active game state. With no child scene the pause menu opens, and it
        // also opens over the tutorial (when shown) or the countdown; any other child scene is
        // left as it is.
        if (gameScene != null && GameScene.getCurrentState() != GameScene.STATE_NONE) {
            Scene childScene = gameScene.getChildScene();
            if (childScene != null) {
                if (gameScene.isShowTutorial() && gameScene.getTutorialScene() == childScene) {
                    gameScene.openPauseMenu();
                } else if (gameScene.getCountdownScene() == childScene) {
                    gameScene.openPauseMenu();
                }
            } else {
                gameScene.openPauseMenu();
            }
        }

        // The flag is read back through isNeedSync in showPlayButton and by syncIfNeeded in
        // resumeGame.
        TimeManager.markNeedSync();
    }

    @Override
    public void resumeGame() {
        SoundPlayer.resumeAll();
        TimeManager.syncIfNeeded();
        OffersScene.checkSelectedOffer();
        TapjoyManager.refreshBalance();
    }

    @Override
    public void initScene() {
        // The scene is only constructed here; its own initScene runs at the end of
        // onResourcesLoaded, after all loading.
        gameScene = new GameScene();
    }

    @Override
    public void onResourcesLoaded() {
        // ingame1.xml is registered on its own before the splash is shown. The other atlases,
        // fonts, sounds and JSON load in loadResources after the 3-second splash.
        // gameScene.initScene runs last.
        String assetBase = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath() + "pack/";
        TextureLoader.registerXml("ingame1.xml",
                TextureLoader.resolvePath(RGame.GAME, assetBase, "ingame1.xml"));

        promoScene = new PromoScene();
        promoScene.setPlayListener(new PlayButtonListener(this));

        SplashScene.create().showFor(3.0f, gameScene, promoScene);

        loadResources(assetBase);

        SplashScene.create().transitionTo(gameScene, promoScene);
        gameScene.initScene();
    }

    @Override
    public void showPlayButton() {
        // Expects onResourcesLoaded to have created promoScene.
        promoScene.showAfterDelay(3.0f);
        // Time is fetched only when a pause left the sync flag set.
        if (TimeManager.getInstance().isNeedSync()) {
            TimeManager.getInstance().fetchTime();
        }
    }

    @Override
    public Scene getScene() {
        return gameScene;
    }

    @Override
    public void handleBackKey() {
        // Guards run in order: a missing scene, disabled input or STATE_NONE ignore the key, and
        // with no child scene the pause menu opens.
        if (gameScene == null) return;
        if (!gameScene.isInputEnabled()) return;

        int state = GameScene.getCurrentState();
        if (state == GameScene.STATE_NONE) return;

        Scene childScene = gameScene.getChildScene();
        if (childScene == null) {
            gameScene.openPauseMenu();
            return;
        }

        // The revive offer cannot be dismissed with back.
        if (state == GameScene.STATE_REVIVE_OFFER) {
            return;
        }
        // Back on a bare level select saves statistics and leaves the activity.
        if (!childScene.hasChildScene() && state == GameScene.STATE_LEVEL_SELECT) {
            StatisticsManager.getInstance().save();
            finish();
            return;
        }

        // Otherwise back goes to the deepest nested child scene, so only the topmost overlay
        // closes.
        while (childScene.hasChildScene()) {
            childScene = childScene.getChildScene();
        }
        childScene.back();
    }

    /**
     * 게임 리소스(텍스쳐, 폰트, 사운드, JSON) 로딩
     */
    private void loadResources(String assetBase) {
        // The cache is created with this activity before the getJson calls below.
        JsonCache.create(this);
        JsonCache.getJson("gfx/game/e0.json");
        JsonCache.getJson("gfx/game/e1.json");
        JsonCache.getJson("gfx/game/e2.json");
        JsonCache.getJson("gfx/game/e5.json");
        JsonCache.getJson("gfx/game/e6.json");
        JsonCache.getJson("gfx/game/e7.json");
        JsonCache.getJson("gfx/game/mc.json");

        FontCache.getFont("an24.fnt");
        FontCache.getFont("an28.fnt");
        FontCache.getFont("an32.fnt");
        FontCache.getFont("number42.fnt");
        FontCache.getFont("number38.fnt");
        FontCache.getFont("number72.fnt");

        TextureLoader.registerXml("mc.xml", TextureLoader.resolvePath(RGame.GAME, assetBase, "mc.xml"));
        TextureLoader.registerXml("ingame2.xml", TextureLoader.resolvePath(RGame.GAME, assetBase, "ingame2.xml"));
        TextureLoader.registerXml("menu.xml", TextureLoader.resolvePath(RGame.GAME, assetBase, "menu.xml"));
        TextureLoader.registerXml("menu2.xml", TextureLoader.resolvePath(RGame.GAME, assetBase, "menu2.xml"));
        TextureLoader.registerXml("menu3.xml", TextureLoader.resolvePath(RGame.GAME, assetBase, "menu3.xml"));
        TextureLoader.registerXml("menu4.xml", TextureLoader.resolvePath(RGame.GAME, assetBase, "menu4.xml"));
        TextureLoader.registerXml("ui0.xml", TextureLoader.resolvePath(RGame.GAME, assetBase, "ui0.xml"));

        SoundPlayer.setAssetFolder("mfx/");
        // The ids are not contiguous and not in file order: 11 is skipped and die3 takes 22. Keep
        // each id paired with its file when editing.
        SoundPlayer.loadSound(0, "click.ogg");
        SoundPlayer.loadSound(1, "jump.ogg");
        SoundPlayer.loadSound(2, "land.ogg");
        SoundPlayer.loadSound(3, "slash1.ogg");
        SoundPlayer.loadSound(4, "slash2.ogg");
        SoundPlayer.loadSound(5, "spear.ogg");
        SoundPlayer.loadSound(6, "die1.ogg");
        SoundPlayer.loadSound(7, "die2.ogg");
        SoundPlayer.loadSound(22, "die3.ogg");
        SoundPlayer.loadSound(8, "hurt1.ogg");
        SoundPlayer.loadSound(9, "hurt2.ogg");
        SoundPlayer.loadSound(10, "arrow.ogg");
        SoundPlayer.loadSound(12, "quest_complete.ogg");
        SoundPlayer.loadSound(13, "footsteps.ogg");
        SoundPlayer.loadSound(14, "hit1.ogg");
        SoundPlayer.loadSound(15, "hit2.ogg");
        SoundPlayer.loadSound(16, "powerup1.ogg");
        SoundPlayer.loadSound(17, "powerup2.ogg");
        SoundPlayer.loadSound(20, "gameover.ogg");
        SoundPlayer.loadSound(21, "die4.ogg");
        SoundPlayer.loadSound(23, "shield_on.ogg");
        SoundPlayer.loadSound(24, "shield_off.ogg");
        SoundPlayer.loadSound(33, "sky_fall.ogg");
        SoundPlayer.loadMusic(0, "theme.ogg");
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public PromoteResultListener getPromoteCallback() {
        return BillingManager.getInstance();
    }

    @Override
    public void startServices() {
        // The SDKs start while the loading screen is still up. One RewardCallback is shared by
        // AdColony and Unity Ads and is set after their init.
        TimeManager.startSync(new SessionSyncCallback(this));
        TapjoyManager.init(this);
        AdColonyManager.init(this);
        UnityAdsUtils.init(this);
        BillingManager.initialize(this);

        RewardCallback rewardCallback = new RewardCallback(this);
        AdColonyManager.setRewardCallback(rewardCallback);
        UnityAdsUtils.setCallback(rewardCallback);
    }

    @Override
    public void onSignInFailed() {
        Logger.log("MainActivity::onSignInFailed()");
    }

    @Override
    public void onSignInSucceeded() {
        // pendingRequest 1 opens achievements and 2 opens a leaderboard once sign-in completes. It
        // is reset to 0 so the request runs only once.
        if (pendingRequest == 1) {
            showAchievements();
        } else if (pendingRequest == 2) {
            showLeaderboard(LEADERBOARD_ID);
        }
        pendingRequest = 0;
        if (signInCallback != null) {
            signInCallback.onSignInComplete();
        }
        // This runs after every successful sign-in, with or without a pending request.
        loadAllScoresInCircle();
    }

    public void setSignInCallback(SignInCallback callback) {
        signInCallback = callback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        BillingManager billing = BillingManager.getInstance();
        // Billing sees the result first; only results it does not handle reach the base class.
        if (!billing.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        // Sounds are released before the activity finishes; handleBackKey also leaves through this
        // method.
        SoundPlayer.releaseAll();
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // AdColony is paused after the base onPause and resumed after the base onResume.
        AdColonyManager.pause();
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
        AdColonyManager.resume();
    }

    @Override
    protected void onDestroy() {
        // Errors from dispose are logged so super.onDestroy still runs.
        try {
            BillingManager.getInstance().dispose();
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tapjoy hears of the start after the base onStart and of the stop before the base onStop.
        TapjoyManager.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        TapjoyManager.onActivityStop(this);
        super.onStop();
    }
}
