/* Stand-in for Google Mobile Ads' RewardItem (an ad service: not rebuilt). */
package com.google.android.gms.ads.reward;

public class RewardItem
{
	private final int mAmount;

	RewardItem(final int amount)
	{
		mAmount = amount;
	}

	public int getAmount()
	{
		return mAmount;
	}
}
