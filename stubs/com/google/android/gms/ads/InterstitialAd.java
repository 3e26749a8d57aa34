/*
 * Stand-in for Google Mobile Ads' InterstitialAd (an ad service: not rebuilt; no network, no
 * account): a load finishes on the main looper; show() of a loaded ad opens it, then closes it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd
{
	private AdListener mAdListener;
	private AdRequest mAdRequest;
	private boolean mLoaded;

	public InterstitialAd(final Context context)
	{
	}

	/** Every unit serves the same stand-in ad. */
	public void setAdUnitId(final String adUnitId)
	{
	}

	public void setAdListener(final AdListener adListener)
	{
		mAdListener = adListener;
	}

	public void loadAd(final AdRequest adRequest)
	{
		mAdRequest = adRequest;
		// Every load succeeds here; the SDK can fail and call onAdFailedToLoad.
		new Handler(Looper.getMainLooper()).post(() -> {
			mLoaded = true;
			if (mAdListener != null)
				mAdListener.onAdLoaded();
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
		mAdListener.onAdOpened();
		mAdListener.onAdClosed();
	}
}
