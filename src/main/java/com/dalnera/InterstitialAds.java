/*
 * Wraps AdMob interstitial and rewarded video ads for one Activity and turns each granted reward
 * into coins. init creates both ad objects and starts their first loads. showAd and showReward
 * post their check-and-show to the UI thread, so they may be called off it. After an interstitial
 * or a rewarded video closes, the next one of that type is requested. Reward amounts are added to
 * the "coinsCollectedGP" count in the "play_games" preferences, the same key the level-complete
 * window writes.
 */
package com.dalnera;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.dalnera.manager.ResourcesManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class InterstitialAds implements RewardedVideoAdListener {
    private InterstitialAd mInterstitialAd;
    private String app_id;
    private String unit_id;
    private RewardedVideoAd mRewardedVideoAd;


    private Activity activity;
    private SharedPreferences prefsGP;
    private SharedPreferences gdpr_prefs;

    /**
     * Scratch value for onRewarded only; it is re-read from preferences on every reward, so it
     * never carries a count from one call to the next.
     */
    private int coins;




    public InterstitialAds(Activity activity) {

        Log.d("ADS", "Main class");
        this.activity = activity;
    }

    /**
     * Must run before showAd or showReward, since both dereference the ad objects created here.
     */
    public void init() {
        app_id="YOUR_ADMOB_APP_ID";
        unit_id="YOUR_INTERSTITIAL_AD_UNIT_ID";
        // The "personalized" flag in these preferences is read again before each ad request, so a
        // change to it affects the next load.
        gdpr_prefs = activity.getSharedPreferences("gdpr", Context.MODE_PRIVATE);



        MobileAds.initialize(activity, app_id);
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(unit_id);
        Bundle adExtras = new Bundle();
        // "npa" asks AdMob for non-personalized ads
        if (gdpr_prefs.getBoolean("personalized", false)) {
            Log.d("GDPR", "Personalized ads disable");
            adExtras.putString("npa", "1");
        }

        mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adExtras).build());
        // The listener is set after the first load; each close requests the next interstitial so
        // one is usually ready for the next showAd call.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (gdpr_prefs.getBoolean("personalized", false)) {
                    Log.d("GDPR", "Personalized ads disable");
                    // This writes into the same bundle captured from init, so once "npa" is set it
                    // stays in every later interstitial request made through this listener, even
                    // if the flag is later cleared.
                    adExtras.putString("npa", "1");
                }
                mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adExtras).build());
            }
        });


        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        // Registering this object before the first load sends all rewarded callbacks below,
        // including onRewarded, to this class.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    /**
     * Builds a fresh extras bundle on each call, so here the "npa" extra always follows the flag's
     * current value.
     */
    private void loadRewardedVideoAd() {
        Log.d("ADS reward", "Load reward");
        Bundle adExtras = new Bundle();
        if (gdpr_prefs.getBoolean("personalized", false)) {
            Log.d("GDPR", "Personalized ads disable");
            adExtras.putString("npa", "1");
        }
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adExtras).build());
    }

    public void showReward() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // If no video is ready, the call only starts a new load; the caller must call
                // showReward again later, because onRewardedVideoAdLoaded only logs.
                if (mRewardedVideoAd.isLoaded()) {
                    Log.d("ADS reward", "Loaded");
                    mRewardedVideoAd.show();
                } else {
                    Log.d("ADS reward", "NOT Loaded");
                    loadRewardedVideoAd();
                }
            }
        });
    }

    public void showAd() {
        Log.d("ADS", "Load AD");

        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    Log.d("ADS", "Loaded");
                    mInterstitialAd.show();

                } else {
                    // Nothing is reloaded here; the next interstitial comes from the load in init
                    // or from the reload in onAdClosed.
                    Log.d("ADS", "NOT Loaded");

                }
            }
        });
    }


    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("REWARD", "Loaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d("REWARD", "Opened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.d("REWARD", "Started");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("REWARD", "Closed");
        // Requests the next video right away so that a later showReward usually finds one loaded.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.d("REWARD", "Rewarded");
        prefsGP = activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        coins = prefsGP.getInt("coinsCollectedGP", 0);
        // Read, add, write: with 120 stored and a reward amount of 10, 130 is saved. apply updates
        // the in-memory preferences at once and writes to disk in the background.
        coins += rewardItem.getAmount();
        prefsGP.edit().putInt("coinsCollectedGP", coins).apply();
        // An open store shows the new count at once.
        if (ResourcesManager.getInstance().storeScene != null) {
            ResourcesManager.getInstance().storeScene.updateCoins();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d("REWARD", "Left app");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Failures only log and no retry is scheduled, so the next attempt is the load that
        // showReward starts when it finds nothing loaded.
        Log.d("REWARD", "Failed");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.d("REWARD", "Completed");
    }

}
