/*
 * Owns one AdMob banner view and one interstitial for the activity passed to loadBanner.
 * loadBanner must run first; until then the banner and interstitial methods do nothing. View
 * changes are posted to the UI thread as small Runnable classes, which reach bannerView and
 * interstitial through package access. AdmobListener sets interstitialLoaded and
 * InterstitialShowRunnable clears it, and showInterstitial reports true only when that flag says
 * an ad is ready.
 */
package com.cydanex.ninja.common.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.powerup.GameData;

public class AdmobUtils {
    /**
     * Read by BannerPositionRunnable: 0 to 2 anchor the banner to the top edge, 3 to 5 to the
     * bottom, each as left, center or right.
     */
    public static final int     POSITION_TOP_LEFT       = 0;
    public static final int     POSITION_TOP_CENTER     = 1;
    public static final int     POSITION_TOP_RIGHT      = 2;
    public static final int     POSITION_BOTTOM_LEFT    = 3;
    public static final int     POSITION_BOTTOM_CENTER  = 4;
    public static final int     POSITION_BOTTOM_RIGHT   = 5;

    private Activity activity;
    AdView bannerView;
    InterstitialAd interstitial;

    boolean     interstitialLoaded;
    /**
     * Set by loadInterstitial and reset only at the start of loadBanner, so showInterstitial
     * starts a load only when none has been requested since loadBanner.
     */
    private boolean     interstitialRequested;

    /**
     * One-shot flag: the next showInterstitial clears it and returns false.
     */
    private boolean skipNextShow;

    /**
     * The banner is added to the activity's root layout at top left but stays invisible until
     * setBannerPosition or setBannerMargin shows it. Both ads are requested here; the
     * interstitial's readiness arrives later through AdmobListener.
     */
    @TargetApi(11)
    protected AdView loadBanner(RGame context, AdSize size, String adBannerId, String adInterstitialId){
        activity    = context;
        interstitialRequested = false;
        // Create a banner ad.
        bannerView = new AdView(context);
        // setLayerType exists only from API 11, so older devices skip the software layer.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            bannerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bannerView.setLayoutParams(layoutParams);
        bannerView.setAdUnitId(adBannerId);
        bannerView.setAdSize(size);
        context.getRootLayout().addView(bannerView);
        bannerView.setVisibility(View.INVISIBLE);
        
        
        interstitial    = new InterstitialAd(context);
        interstitial.setAdUnitId(adInterstitialId);
        interstitial.setAdListener(new AdmobListener(this));
        AdRequest adRequest = buildAdRequest();
        bannerView.loadAd(adRequest);
        loadInterstitial();
        
        return bannerView;
    }


    protected void setBannerPosition(int pPosition) {
        if (activity != null && bannerView != null)
        {
            activity.runOnUiThread(new BannerPositionRunnable(this, pPosition));
        }
    }
    /**
     * pX and pY are in camera units; BannerMarginRunnable converts them to device pixels.
     */
    protected void setBannerMargin(float pX, float pY) {
        if (activity != null && bannerView != null &&
            GameData.getInstance().isTutorialShown())
        {
            activity.runOnUiThread(new BannerMarginRunnable(this, pX, pY));
        }
    }

    protected void hideBanner() {
        if (activity != null && bannerView != null)
        {
            activity.runOnUiThread(new BannerHideRunnable(this));
        } 
    }


    /**
     * Returns true once the UI-thread show is queued, not after it has run;
     * InterstitialShowRunnable checks readiness again at that point.
     */
    protected boolean showInterstitial()
    {
        boolean result  = false;
        if (activity != null && interstitial != null && GameData.getInstance().isTutorialShown())
        {
            if (skipNextShow)
            {
                skipNextShow = false;
                // Don't do anything but reset the flag.
            }
            else
            {
                if (!interstitialRequested)
                {
                    // Starts a load if none was requested. The listener sets interstitialLoaded
                    // later, so this call itself returns false.
                    loadInterstitial();
                }
                
                if (interstitialLoaded)
                {
                    activity.runOnUiThread(new InterstitialShowRunnable(this));
                    result  = true;
                }
            }
        }
        return result;
    }

    // Called by listener
    final void setInterstitialLoaded(boolean pLoaded) {
        interstitialLoaded = pLoaded;
    }

    // Interstitial management, called by listener
    final void loadInterstitial() {
        if (activity != null && interstitial != null)
        {
            // Set before the request, so the flag stays true even if loadAd throws and the
            // exception is dropped.
            interstitialRequested = true;
            try
            {
                AdRequest adRequest = buildAdRequest();
                interstitial.loadAd(adRequest);
            }
            catch (Exception ex) {}
        }
    }

    private AdRequest buildAdRequest(){
        return new AdRequest.Builder().build();
    }

    public void setSkipNextShow(boolean pSkip)
    {
        skipNextShow    = pSkip;
    }

    public float getBannerWidth()
    {
        if (bannerView != null)
        {
            // Converts the measured pixel width to camera units. Example: 640 px with a 1280-pixel
            // device width and an 800-unit camera gives 400. Returns 0 before loadBanner, and
            // before the view has been measured.
            return bannerView.getMeasuredWidth()*RGame.CAMERA_WIDTH/RGame.DEVICE_WIDTH;
        }
        return 0;
    }
}
