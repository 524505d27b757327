package com.cydanex.ninja.roa.offers;

import com.badlogic.gdx.utils.Array;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.ads.VideoResultListener;
import com.cydanex.ninja.common.ads.TapjoyManager;
import com.cydanex.ninja.common.scroll.ScrollContainer;
import com.cydanex.ninja.common.scroll.ShapeList;
import com.cydanex.ninja.roa.powerup.reward.FreeCoinReward;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.ads.video.ItemBuyButton;
import com.cydanex.ninja.roa.ads.video.VideoRewardItem;
import com.cydanex.ninja.roa.util.StringCodec;

import org.andengine.util.call.Callback;

public class OffersScene extends AbstractRevivePanel{
	public static final int TYPE_SPONSORED = 0;
	public static final int TYPE_FUN_GAMES = 1;
	public static final int TYPE_REVIEW = 6;
	private static final int TYPE_ZOMBIE_AGE = 2;
	private static final int TYPE_PANDA_JUMP = 3;
	private static final int TYPE_PANDA_RUN = 4;
	private static final int TYPE_MYTH_OF_PIRATES = 5;
	private static final int TYPE_DAILY_VIDEO = 7;
	
	ScrollContainer<ItemBuyButton> offerList;
	ShapeList<ItemBuyButton> offerAdapter;
	Callback<Void> refreshCallback;
	Array<FreeCoinReward> offers;
	VideoRewardItem offerManager;
	private ShopMenuScene gameContext;
	private FreeCoinReward selectedOffer;
	private static OffersScene instance;
	
	public OffersScene(ShopMenuScene gameContext) {
		this.gameContext = gameContext;
		offers = new Array<FreeCoinReward>();
		offers.add(FreeCoinReward.create(TYPE_DAILY_VIDEO, null,  "DAILY VIDEO", "", "i_watch.png", 0, 0, null,null, null, "b_watch", "b_watch",false));
		offers.add(FreeCoinReward.create(TYPE_ZOMBIE_AGE, "key_002",  "ZOMBIE AGE 3", "INSTALL N RUN TO GET       %d", "i_zombieage2.png", 2, 2000, null,"com.cydanex.ninja.zombie3", null, "b_get", "b_get", true));
		offers.add(FreeCoinReward.create(TYPE_PANDA_RUN, "key_003",  "PANDA RUN", "INSTALL N RUN TO GET       %d", "i_panda_run.png", 2, 1000, null,"com.cydanex.ninja.panda", null, "b_get", "b_get", true));
		offers.add(FreeCoinReward.create(TYPE_MYTH_OF_PIRATES, "key_004",  "MYTH OF PIRATES", "INSTALL N RUN TO GET       %d", "i_mop.png", 2, 1000, null,"com.cydanex.ninja.gmop", null, "b_get", "b_get", true));
		offers.add(FreeCoinReward.create(TYPE_PANDA_JUMP, "key_005",  "PANDA JUMP", "INSTALL N RUN TO GET       %d", "i_panda.png", 2, 500, null,"com.cydanex.ninja.jump2", null, "b_get", "b_get", true));
		offers.add(FreeCoinReward.create(TYPE_SPONSORED, null,  "SPONSORED GAMES", "INSTALL N RUN TO EARN COINS", "i_install.png", 0, 0, null,null, new SponsorClickCallback(this), "b_get", "b_get",false));
		offers.add(FreeCoinReward.create(TYPE_FUN_GAMES, "key_fb_reward",  "fun games", "LIKE TO GET       %d", "i_redantz.png", 1, 500, StringCodec.decode("48188pageid388f0"),null, null, "b_like", "b_liked", false));
		offers.add(FreeCoinReward.create(TYPE_REVIEW, "key_001",  "GAME REVIEW", "HELP US TO IMPROVE THE GAME", "i_ninja.png", 1, 0, RGame.GAME.getMarketLink(),null,null, "b_rate", "b_rated",false));
		for(int i = 0; i < offers.size; i++)
			offers.get(i).load2();
		refreshCallback = new RefreshCountCallback(this);
		offerAdapter = new OfferItemFactory(this, gameContext);
		
		offerList = new OfferList(this,
				600/ScaleHolder.getScale(), 
				400/ScaleHolder.getScale(), 
				RGame.vbo);
		offerList.setPosition(10/ScaleHolder.getScale(), 40/ScaleHolder.getScale());
		offerList.registerTouch(gameContext);
		offerList.setSource(offerAdapter);
		offerList.installGestureDetector(RGame.GAME);
		this.attachChild(offerList);
		
		offerManager = VideoRewardItem.create();
		
		offerManager.registerTouch(gameContext);
		
		offerAdapter.insertShape(0, offerManager);
		
		offerAdapter.setCount(offers.size);
		offerList.refresh();
		instance = this;
	}

	@Override
	public void layoutItems() {
		notifyRefresh();
		this.offerManager.requestVideo();
		TapjoyManager.showVideo((VideoResultListener) null);
	}

	@Override
	public void resetState() {
	}
	
	public static void setSelectedOffer(FreeCoinReward offer){
		if(instance != null)
			instance.selectedOffer = offer;
	}
	public static void checkSelectedOffer(){
		if(instance == null || instance.selectedOffer == null)
			return;
		if(instance.selectedOffer.checkPurchase(instance.gameContext.getCoinsText())){
			instance.notifyRefresh();
		}
	}
	
	public void notifyRefresh(){
		if(this.refreshCallback != null)
			refreshCallback.onCallback(null);
	}

}
