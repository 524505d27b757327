/*
 * A coin reward offer that runs a callback, opens a link, or opens a store link for an app to
 * install, and pays coins once the offer is claimed. create builds it and activate performs its
 * action when it is chosen. checkPurchase later grants the coins and marks it acquired, and save
 * and load keep that flag in PreferenceStore under prefKey as "1" or "0". When hideOnReward is
 * set, being acquired also sets hidden.
 */
package com.cydanex.ninja.roa.powerup.reward;

import android.util.Log;

import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.offers.OffersScene;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.PreferenceStore;

import org.andengine.entity.text.Text;
import org.andengine.util.call.Callback;

public class FreeCoinReward extends RewardBase
{
	/**
	 * Values for action, which activate and checkPurchase branch on. save never persists callback
	 * rewards.
	 */
	public static final int ACTION_CALLBACK = 0;
	public static final int ACTION_LINK = 1;
	public static final int ACTION_PURCHASE = 2;
	
	private boolean acquired = false;
	private int count;
    private String url;
    private String packageName;
    private Callback<FreeCoinReward> callback;
    private boolean hideOnReward;
    private boolean hidden;
    private int action;
    private String label;
    private String subLabel;
    
    public boolean isAcquired(){ return acquired; }
    public int getCount(){ return count; }
    private FreeCoinReward setCount(int count){ this.count = count; return this; }
    private FreeCoinReward setAction(int action){ this.action = action; return this; }
    public int getAction() { return action; }
    public String getUrl() { return url; }
    public String getPackageName() { return packageName; }
    public String getLabel() { return label; }
    public String getSubLabel() { return subLabel; }
    public boolean isHidden() { return hidden; }
	
	private String prefKey;
	private int rewardId;
	/**
	 * Instances come from create, the only place that sets prefKey and rewardId.
	 */
	protected FreeCoinReward() { }
	public void save()
	{
		// Callback rewards are skipped, so their acquired state exists only in memory. A null
		// prefKey also skips the write.
		if(action != ACTION_CALLBACK)
		{
			Log.i("TAG", "FreeCoinData::save() " + prefKey + "  mIsAquireReward " + acquired);
			if(prefKey != null)
				PreferenceStore.getInstance().putString(prefKey, String.valueOf(acquired ? 1 : 0), true);
		}
	}
	
	public void load()
	{
		// Both flags are reset first, so a missing key or a null prefKey leaves the reward
		// unacquired and visible. A stored value that is not an integer makes parseInt throw
		// NumberFormatException.
		acquired = false;
		hidden = false;
		if(prefKey != null)
		{
			final String prefValue = PreferenceStore.getInstance().getString(prefKey, null);
			if(prefValue != null)
			{
				acquired = Integer.parseInt(prefValue) != 0;
				if(acquired && hideOnReward)
					hidden = true;
			}
			Log.i("TAG", "FreeCoinData::load() " + prefKey + "  mIsAquireReward " + acquired + "  mHide " + hidden);
		}
	}
	
	/**
	 * Changes only memory. Callers persist the change with save, as checkPurchase does.
	 */
	public void markAcquired()
	{
		if(hideOnReward)
			hidden = true;
		acquired = true;
	}
	
	public static FreeCoinReward create(final int rewardId, final String prefKey, final String title,
    		final String subtitle, final String description, final int action, final int count,
    		final String url, final String packageName, final Callback<FreeCoinReward> callback,
    		final String label, final String subLabel, final boolean hideOnReward)
	{
		final FreeCoinReward reward = new FreeCoinReward();
		reward.rewardId = rewardId;
		reward.prefKey = prefKey;
		reward.setTitle(title);
    	reward.setSubtitle(subtitle);
    	reward.setAction(action);
    	reward.setCount(count);
    	reward.callback = callback;
    	reward.label = label;
    	reward.subLabel = subLabel; 
		reward.hidden = false;
		reward.hideOnReward = hideOnReward;
		// A package name takes precedence over the url argument: the url is replaced by the market
		// link AdManager builds for that package.
		if(packageName != null)
			reward.url = AdManager.buildMarketLink(0, packageName);
		else
			reward.url = url;
    	reward.packageName = packageName;
    	reward.description = description;
    	return reward;
	}
	
	/**
	 * Always returns false. A purchase offer opens the store link even when already acquired, but
	 * it is recorded as the selected offer and logged only when not yet acquired.
	 */
	public boolean activate()
	{
		switch (getAction()) 
		{
			case ACTION_CALLBACK:
			{
				if(callback != null)
		    	{
		    		callback.onCallback(this);
		    	}
		    	break;
			}
			case ACTION_LINK:
			{
				// Records this offer as the selected one in OffersScene before opening the link.
				OffersScene.setSelectedOffer(this);
	    		RGame.GAME.gotoLink(getUrl());
	    		break;
			}
			case ACTION_PURCHASE:
			{
				if(!isAcquired())
				{
	                OffersScene.setSelectedOffer(this);
	                Logger.logEvent("FreeCoinData::doPurchase()", getPackageName(), "NOT Installed");
				}
				RGame.GAME.gotoLink(getUrl());
				break;
			}
		}
		return false;
	}
	
	/**
	 * Returns true only on the call that grants the reward. text must be non-null on that path.
	 * markAcquired runs before save, so the stored value is 1.
	 */
	public boolean checkPurchase(final Text text)
	{
        if(this.getAction() == FreeCoinReward.ACTION_PURCHASE)
        {
            // Coins are granted only after the target app is found installed, and only once,
            // because acquired is set immediately afterward.
            if(!this.isAcquired() && AdManager.isAppInstalled(this.getPackageName(), RGame.GAME))
            {
                Logger.logEvent("FreeCoinData::checkPurchase()", this.getPackageName(), "hasInstalled");
                final int coins = GameData.getInstance().addCoins(this.getCount(), true);
				text.setText(String.valueOf(coins));
				this.markAcquired();
				this.save();
				return true;
            }
		}
        else if(getAction() ==FreeCoinReward.ACTION_LINK)
		{
			if(!isAcquired())
			{
				// A link reward is granted on its first check with no install test. A zero count
				// still marks it acquired, without touching the coins or the text.
				if(getCount() > 0)
				{
					int coins = GameData.getInstance().addCoins(getCount(), true);
					text.setText(String.valueOf(coins));
				}
				markAcquired();
				save();
				return true;
			}
		}
        
       return false;
	}
}
