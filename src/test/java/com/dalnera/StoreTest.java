/*
 * Store tests driven through real touches. Coins are seeded in "play_games", and the store is
 * opened from a HUD store button, at the level select or inside a level. The tests check that
 * buying spends coins and sets an item flag in "in_app_billing_prefs", and that a long press buys
 * nothing. Closing hands coins and items to the level or puts the level select HUD back. The card
 * strip's drag is clamped at both ends.
 */
package com.dalnera;

import static com.dalnera.Play.rm;
import static org.junit.Assert.*;

import com.dalnera.scene.StoreScene;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest
{
	/**
	 * Indices into the store's touch areas; close() uses area 6.
	 */
	private static final int VIDEO = 0, STRAWBERRY = 1, SHIELD = 3;

	/** Starts with the given coins and opens the store from the level select's HUD. */
	private static StoreScene openStore(int coins)
	{
		// Coins are saved before the start so that the game reads them when it opens.
		Play.prefs("play_games").edit().putInt("coinsCollectedGP", coins).commit();
		Play.start(true);
		Play.tap(rm.camera.getHUD(), rm.camera.getHUD().getTouchAreas().get(0));
		return rm.storeScene;
	}

	private static void buy(int card)
	{
		// Touches go to the engine's scene and reach the store as its child scene.
		Play.tap(rm.engine.getScene(), rm.storeScene.getTouchAreas().get(card));
	}

	private static void close()
	{
		Play.tap(rm.engine.getScene(), rm.storeScene.getTouchAreas().get(6));
	}

	private static String coinsText(Scene scene)
	{
		// The coin text is child 2 of the store and child 0 of a level's HUD.
		return ((Text) scene.getChildByIndex(scene instanceof StoreScene ? 2 : 0)).getText().toString();
	}

	@Test
	public void quickTapBuysWithCoinsAndLongPressDoesNot()
	{
		openStore(250);
		float[] button = ((Entity) rm.storeScene.getTouchAreas().get(SHIELD)).getSceneCenterCoordinates();
		Play.touch(rm.engine.getScene(), button[0], button[1], TouchEvent.ACTION_DOWN);
		// The engine time passed here is in nanoseconds, so the button is held for 0.4 s before
		// release.
		rm.engine.onUpdate(400000000L);
		Play.touch(rm.engine.getScene(), button[0], button[1], TouchEvent.ACTION_UP);
		assertEquals(250, Play.prefs("play_games").getInt("coinsCollectedGP", 0));

		buy(SHIELD);
		// The shield costs all 250 coins, leaving 0, and sets the "star" flag.
		assertEquals(0, Play.prefs("play_games").getInt("coinsCollectedGP", -1));
		assertEquals("Coins: 0", coinsText(rm.storeScene));
		assertTrue(Play.prefs("in_app_billing_prefs").getBoolean("star", false));
		assertEquals("Purchase successful!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tooFewCoinsBuyNothing()
	{
		openStore(100);
		buy(STRAWBERRY);
		// 100 coins are too few for the strawberry, so no flag is written.
		assertEquals("Not enough coins.", ShadowToast.getTextOfLatestToast());
		assertEquals(100, Play.prefs("play_games").getInt("coinsCollectedGP", 0));
		assertFalse(Play.prefs("in_app_billing_prefs").contains("mushroom"));
	}

	@Test
	public void videoCardPlaysARewardedVideo()
	{
		openStore(0);
		buy(VIDEO);
		// A video card pays 20 coins straight into the store's shown total.
		assertEquals(20, Play.prefs("play_games").getInt("coinsCollectedGP", 0));
		assertEquals("Coins: 20", coinsText(rm.storeScene));
	}

	@Test
	public void onlyFreeCoinsShowsTheTwoFreeCards()
	{
		Play.start(true);
		StoreScene store = new StoreScene(rm.camera, rm, rm.vbom, rm.engine.getScene(), rm.engine, true, 0, null, true);
		// Child 1 is the card strip.
		assertEquals(2, store.getChildByIndex(1).getChildCount());
	}

	@Test
	public void closingInALevelHandsOverCoinsAndItems()
	{
		Play.prefs("play_games").edit().putInt("coinsCollectedGP", 250).commit();
		Play.start(true);
		// Area 0 of the level select is level 1, and area 0 of the level's HUD is its store
		// button.
		Play.tap(rm.engine.getScene(), rm.engine.getScene().getTouchAreas().get(0));
		HUD levelHud = rm.camera.getHUD();
		Play.tap(levelHud, levelHud.getTouchAreas().get(0));
		buy(SHIELD);
		close();
		assertNull(rm.engine.getScene().getChildScene());
		assertEquals(0, rm.gameScene.coinsCollected);
		assertEquals("Coins: 0", coinsText(levelHud));
		// HUD child 2 is the first item after the coin text and store button; "star" is ITEMS
		// index 2, so its tile is 3.
		assertEquals(3, ((TiledSprite) levelHud.getChildByIndex(2)).getCurrentTileIndex());
		assertFalse(Play.prefs("in_app_billing_prefs").getBoolean("star", true));
	}

	@Test
	public void closingAtLevelSelectPutsTheHudBackAndTheNextLevelGetsTheItem()
	{
		StoreScene store = openStore(250);
		HUD hud = rm.camera.getHUD();
		assertEquals(-704, hud.getY(), 0);
		// Tapping the moved store button while the store is open leaves the same store in place.
		Play.tap(hud, hud.getTouchAreas().get(0));
		assertSame(store, rm.engine.getScene().getChildScene());
		buy(SHIELD);
		close();
		assertEquals(0, hud.getY(), 0);
		assertFalse(rm.storeOpened);

		// The item bought at the level select shows up when level 1 is built, because its flag was
		// still set.
		Play.tap(rm.engine.getScene(), rm.engine.getScene().getTouchAreas().get(0));
		assertEquals(3, ((TiledSprite) rm.camera.getHUD().getChildByIndex(2)).getCurrentTileIndex());
	}

	@Test
	public void dragScrollsTheStripAndStopsAtEitherEnd()
	{
		Entity strip = openStore(0).getChildByIndex(1);
		Scene scene = rm.engine.getScene();
		Play.touch(scene, 700, 650, TouchEvent.ACTION_DOWN);
		Play.touch(scene, 600, 650, TouchEvent.ACTION_MOVE);
		// Dragging 100 px left moves the strip to -100; the further 500 px would reach -600 but
		// stops at -400.
		assertEquals(-100, strip.getX(), 0);
		Play.touch(scene, 100, 650, TouchEvent.ACTION_MOVE);
		assertEquals(-400, strip.getX(), 0);
		Play.touch(scene, 100, 650, TouchEvent.ACTION_UP);
		Play.touch(scene, 100, 650, TouchEvent.ACTION_DOWN);
		Play.touch(scene, 900, 650, TouchEvent.ACTION_MOVE);
		// Dragging 800 px right from -400 would reach 400, but the strip stops at 0.
		assertEquals(0, strip.getX(), 0);
	}
}
