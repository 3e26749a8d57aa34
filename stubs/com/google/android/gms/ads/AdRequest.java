/* Stand-in for Google Mobile Ads' AdRequest (an ad service: not rebuilt): keeps each network-extras bundle under its adapter class. */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class AdRequest
{
	private final Map<Class<?>, Bundle> mNetworkExtras;

	private AdRequest(final Map<Class<?>, Bundle> networkExtras)
	{
		mNetworkExtras = networkExtras;
	}

	public Bundle getNetworkExtrasBundle(final Class<?> adapterClass)
	{
		return mNetworkExtras.get(adapterClass);
	}

	public static final class Builder
	{
		private final Map<Class<?>, Bundle> mNetworkExtras = new HashMap<Class<?>, Bundle>();

		public Builder addNetworkExtrasBundle(final Class<?> adapterClass, final Bundle networkExtras)
		{
			mNetworkExtras.put(adapterClass, networkExtras);
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest(new HashMap<Class<?>, Bundle>(mNetworkExtras));
		}
	}
}
