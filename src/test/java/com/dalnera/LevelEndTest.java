/*
 * Tests of the level-end window. Each test builds a level through SceneManager and displays the
 * window on it. It checks the saved best score and stars, and the running totals. It also checks
 * what its achievement and leaderboard buttons send to Play Games when the client is connected and
 * when it is not. The select button must bring back the level select of the level's world, with
 * the level textures unloaded.
 */
package com.dalnera;

import static com.dalnera.Play.rm;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dalnera.extras.GameCompleteWindow;
import com.dalnera.manager.SceneManager;
import com.dalnera.scene.GameScene;
import com.dalnera.scene.LevelSelectScene;
import com.privotix.superMaxWorld.R;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest
{
	/**
	 * Touch areas of the level's scene once the window is shown, in this order.
	 */
	private static final int SELECT = 0, ACHIEVEMENTS = 1, LEADERBOARDS = 2;

	/** Loads the level as the game does and finishes it with the given score of 1000. */
	private static GameScene finish(int level, int score)
	{
		SceneManager.getInstance().loadGameScene(rm.engine, level);
		GameScene scene = rm.gameScene;
		// From the asserts below, this finish counts 30 coins, 4 enemies, 6 blocks and 2 hidden
		// blocks.
		new GameCompleteWindow(rm.vbom).display(scene, rm.camera, level, score, 1000, 30, 4, 6, 2);
		return scene;
	}

	private static Intent tap(GameScene scene, int button)
	{
		Play.tap(scene, scene.getTouchAreas().get(button));
		// Returns null when the tap started no activity.
		return shadowOf(rm.activity).getNextStartedActivity();
	}

	@Test
	public void finishingSavesTheBestScoreWithStarsAndAddsTheTotals()
	{
		Play.start(true);
		SharedPreferences totals = Play.prefs("play_games");
		// Seeded totals show that a finish adds to them: 100+700=800, 1+4=5, 1+6=7 and 1+2=3, with
		// coins going from 0 to 30.
		totals.edit().putInt("totalScoreGP", 100).putInt("enemiesKilledGP", 1).putInt("blocksDestroyedGP", 1).putInt("hiddenBlocksGP", 1).commit();
		finish(1, 700);
		SharedPreferences levels = Play.prefs("levels");
		// Level 1 is in world 0, so its "score,stars" entry goes in "points0".
		assertEquals("700,2;", levels.getString("points0", ""));
		assertEquals(800, totals.getInt("totalScoreGP", 0));
		assertEquals(30, totals.getInt("coinsCollectedGP", 0));
		assertEquals(5, totals.getInt("enemiesKilledGP", 0));
		assertEquals(7, totals.getInt("blocksDestroyedGP", 0));
		assertEquals(3, totals.getInt("hiddenBlocksGP", 0));
		finish(1, 750);
		// A higher score replaces the entry, and here the stars rise from 2 to 3.
		assertEquals("750,3;", levels.getString("points0", ""));
		finish(1, 650);
		// A lower score keeps the stored best.
		assertEquals("750,3;", levels.getString("points0", ""));
	}

	@Test
	public void connectedClientGetsScoresAndAchievements()
	{
		GameActivity activity = Play.start(true);
		GameScene scene = finish(1, 700);
		Intent achievements = tap(scene, ACHIEVEMENTS);
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.getAction());
		// The achievement values come from the finish: 30 coins, 4 enemies and 2 hidden blocks.
		assertEquals(12, achievements.getExtras().size());
		assertEquals(30, achievements.getIntExtra(activity.getString(R.string.achievement_10000_coins_collected), 0));
		assertEquals(4, achievements.getIntExtra(activity.getString(R.string.achievement_10_enemies_killed), 0));
		assertEquals(2, achievements.getIntExtra(activity.getString(R.string.achievement_5_hidden_blocks_found), 0));
		Intent leaderboards = tap(scene, LEADERBOARDS);
		assertEquals(6, leaderboards.getExtras().size());
		assertEquals(700, leaderboards.getLongExtra(activity.getString(R.string.leaderboard_total_score), 0));
		assertEquals(6, leaderboards.getLongExtra(activity.getString(R.string.leaderboard_destroyed_blocks), 0));
	}

	@Test
	public void unconnectedClientGetsNothingAndAButtonConnectsIt()
	{
		// create() alone never reaches onStart, so the client is left unconnected.
		Play.start(false);
		GameScene scene = finish(1, 700);
		// The tap starts no activity, and the client is connected only after the looper runs, so
		// the tap must have begun the connection.
		assertNull(tap(scene, ACHIEVEMENTS));
		assertFalse(rm.mGoogleApiClient.isConnected());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rm.mGoogleApiClient.isConnected());
		assertTrue(tap(scene, LEADERBOARDS).getExtras().isEmpty());
	}

	@Test
	public void selectButtonShowsTheLevelSelectOfTheLevelsWorld()
	{
		Play.start(true);
		// Results for levels 21 and 22 of world 1, so level 23 becomes the third entry.
		Play.prefs("levels").edit().putString("points1", "500,1;600,1;").commit();
		GameScene scene = finish(23, 800);
		assertTrue(rm.restart_button_region.getTexture().isLoadedToHardware());
		tap(scene, SELECT);
		assertTrue(rm.engine.getScene() instanceof LevelSelectScene);
		// Level 23 belongs to world 1.
		assertEquals(1, rm.setLevelSelectWorld);
		assertFalse(rm.restart_button_region.getTexture().isLoadedToHardware());
		assertFalse(rm.checkpointReached);
		assertNull(rm.gameScene);
		// Scene child 2 is level 23's button. Its child 0 is the number and child 3 the third
		// star, earned at 800. Level 22, saved with 1 star, shows that star unearned.
		assertEquals("23", ((Text) rm.engine.getScene().getChildByIndex(2).getChildByIndex(0)).getText());
		assertEquals(1, ((TiledSprite) rm.engine.getScene().getChildByIndex(2).getChildByIndex(3)).getCurrentTileIndex());
		assertEquals(0, ((TiledSprite) rm.engine.getScene().getChildByIndex(1).getChildByIndex(3)).getCurrentTileIndex());

		// Area 0 is level 21; building it loads the level textures again.
		Play.tap(rm.engine.getScene(), rm.engine.getScene().getTouchAreas().get(0));
		assertTrue(rm.engine.getScene() instanceof GameScene);
		assertTrue(rm.restart_button_region.getTexture().isLoadedToHardware());
	}
}
