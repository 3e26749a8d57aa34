/* Stand-in for Google Mobile Ads' MobileAds (an ad service: not rebuilt; no network, no account). */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Map;
import java.util.WeakHashMap;

public class MobileAds
{
	private static final Map<Context, RewardedVideoAd> sRewardedVideoAds = new WeakHashMap<Context, RewardedVideoAd>();

	/** There is no ad server to reach here. */
	public static void initialize(final Context context, final String applicationCode)
	{
	}

	/** One rewarded video ad per context. */
	public static RewardedVideoAd getRewardedVideoAdInstance(final Context context)
	{
		return sRewardedVideoAds.computeIfAbsent(context, c -> new RewardedVideoAd());
	}
}
