/*
 * Robolectric tests of the ad flow. The activity's interstitial and the rewarded-video instance
 * are reached through private fields by reflection. The tests check that the "npa" extra follows
 * the "gdpr" preference. They check that returning to the level select shows a loaded interstitial
 * and requests the next one. A rewarded video pays 20 coins only while it is loaded.
 */
package com.dalnera;

import static com.dalnera.Play.rm;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalnera.manager.SceneManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	/**
	 * Renaming interstitialAds or mInterstitialAd breaks these tests at run time, not at compile
	 * time.
	 */
	private static InterstitialAd interstitial(GameActivity activity) throws Exception
	{
		return (InterstitialAd) Play.field(Play.field(activity, "interstitialAds"), "mInterstitialAd");
	}

	/**
	 * Reads the extra from the last request the ad stored in mAdRequest.
	 */
	private static String npa(Object ad) throws Exception
	{
		return ((AdRequest) Play.field(ad, "mAdRequest")).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa");
	}

	@Test
	public void adRequestsCarryNpaByTheGdprPreference() throws Exception
	{
		GameActivity activity = Play.start(true);
		// With no "gdpr" preference saved, neither request carries the extra.
		assertNull(npa(interstitial(activity)));
		assertNull(npa(MobileAds.getRewardedVideoAdInstance(activity)));

		// commit writes the preference at once, so the next start reads it.
		Play.prefs("gdpr").edit().putBoolean("personalized", true).commit();
		activity = Play.start(true);
		assertEquals("1", npa(interstitial(activity)));
		assertEquals("1", npa(MobileAds.getRewardedVideoAdInstance(activity)));
	}

	@Test
	public void backToLevelSelectShowsALoadedInterstitialAndRequestsTheNext() throws Exception
	{
		GameActivity activity = Play.start(true);
		InterstitialAd ad = interstitial(activity);
		Object firstRequest = Play.field(ad, "mAdRequest");
		assertTrue(ad.isLoaded());

		// The shown ad is replaced by a new request, which is not yet loaded.
		SceneManager.getInstance().loadLevelSelectScene(rm.engine);
		Object nextRequest = Play.field(ad, "mAdRequest");
		assertNotSame(firstRequest, nextRequest);
		assertFalse(ad.isLoaded());

		// With nothing loaded, showAd leaves the pending request in place.
		activity.showAd();
		assertSame(nextRequest, Play.field(ad, "mAdRequest"));
		// Running the main looper's pending tasks lets that request finish loading.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ad.isLoaded());
	}

	@Test
	public void rewardedVideoAddsCoinsOnlyOnceLoadedAndAnOpenStoreShowsThem() throws Exception
	{
		GameActivity activity = Play.start(true);
		RewardedVideoAd video = MobileAds.getRewardedVideoAdInstance(activity);
		// Touch area 0 of the level select's HUD is the store button.
		Play.tap(rm.camera.getHUD(), rm.camera.getHUD().getTouchAreas().get(0));
		assertTrue(video.isLoaded());

		activity.showReward();
		assertEquals(20, Play.prefs("play_games").getInt("coinsCollectedGP", 0));
		// Child 2 of the store is its coin text, and it updates while the store is open.
		assertEquals("Coins: 20", ((Text) rm.storeScene.getChildByIndex(2)).getText());
		assertFalse(video.isLoaded());

		Object request = Play.field(video, "mAdRequest");
		// A second call with no loaded video starts a new request but pays nothing, so the total
		// stays 20.
		activity.showReward();
		assertNotSame(request, Play.field(video, "mAdRequest"));
		assertEquals(20, Play.prefs("play_games").getInt("coinsCollectedGP", 0));
	}
}
