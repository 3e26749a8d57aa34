/*
 * Stand-in for Google Play Games' Games (a sign-in service: not rebuilt; no network, no account):
 * keeps each client's best score per leaderboard and steps per achievement, and hands them on in
 * the intent of the screen that would show them.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.WeakHashMap;

public final class Games
{
	public static final Api<Object> API = new Api<Object>();
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
	public static final AchievementsApi Achievements = new AchievementsApi();

	private static final Map<GoogleApiClient, Bundle> sScores = new WeakHashMap<GoogleApiClient, Bundle>();
	private static final Map<GoogleApiClient, Bundle> sSteps = new WeakHashMap<GoogleApiClient, Bundle>();

	private static Bundle standing(final Map<GoogleApiClient, Bundle> map, final GoogleApiClient apiClient)
	{
		return map.computeIfAbsent(apiClient, c -> new Bundle());
	}

	public static final class LeaderboardsApi
	{
		public void submitScore(final GoogleApiClient apiClient, final String leaderboardId, final long score)
		{
			final Bundle scores = standing(sScores, apiClient);
			// Highest always wins here; a lower-is-better leaderboard keeps the lowest in Play
			// Games.
			scores.putLong(leaderboardId, Math.max(score, scores.getLong(leaderboardId, Long.MIN_VALUE)));
		}

		public Intent getAllLeaderboardsIntent(final GoogleApiClient apiClient)
		{
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS").putExtras(standing(sScores, apiClient));
		}
	}

	public static final class AchievementsApi
	{
		public void increment(final GoogleApiClient apiClient, final String id, final int numSteps)
		{
			final Bundle steps = standing(sSteps, apiClient);
			steps.putInt(id, steps.getInt(id) + numSteps);
		}

		public Intent getAchievementsIntent(final GoogleApiClient apiClient)
		{
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS").putExtras(standing(sSteps, apiClient));
		}
	}
}
