/* Stand-in for Google Play services' GoogleApiClient (a sign-in service: not rebuilt; no network, no account): connects on the main looper. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GoogleApiClient
{
	private boolean mConnected;

	public void connect()
	{
		// Always connects here; the real client can fail or need sign-in.
		new Handler(Looper.getMainLooper()).post(() -> mConnected = true);
	}

	public boolean isConnected()
	{
		return mConnected;
	}

	public static final class Builder
	{
		public Builder(final Context context)
		{
		}

		public Builder addApi(final Api<?> api)
		{
			return this;
		}

		public GoogleApiClient build()
		{
			return new GoogleApiClient();
		}
	}
}
