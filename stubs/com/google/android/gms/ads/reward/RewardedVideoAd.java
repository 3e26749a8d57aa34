/*
 * Stand-in for Google Mobile Ads' RewardedVideoAd (an ad service: not rebuilt; no network, no
 * account): a load finishes on the main looper; show() of a loaded video plays it through and
 * rewards 20 coins, what the store's video card promises.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd
{
	private static final int REWARD_COINS = 20;

	private RewardedVideoAdListener mListener;
	private AdRequest mAdRequest;
	private boolean mLoaded;

	public void setRewardedVideoAdListener(final RewardedVideoAdListener listener)
	{
		mListener = listener;
	}

	public void loadAd(final String adUnitId, final AdRequest adRequest)
	{
		mAdRequest = adRequest;
		new Handler(Looper.getMainLooper()).post(() -> {
			mLoaded = true;
			mListener.onRewardedVideoAdLoaded();
		});
	}

	public boolean isLoaded()
	{
		return mLoaded;
	}

	public void show()
	{
		if (!mLoaded)
			return;
		mLoaded = false;
		// All run within show(); the SDK calls them as the video plays.
		mListener.onRewardedVideoAdOpened();
		mListener.onRewardedVideoStarted();
		mListener.onRewardedVideoCompleted();
		mListener.onRewarded(new RewardItem(REWARD_COINS));
		mListener.onRewardedVideoAdClosed();
	}
}
