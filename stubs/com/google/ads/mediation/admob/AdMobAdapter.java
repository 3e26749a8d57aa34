/* Stand-in for Google Mobile Ads' AdMobAdapter (an ad service: not rebuilt): the key of AdMob's extras in an ad request. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter
{
}
