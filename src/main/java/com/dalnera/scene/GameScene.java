package com.dalnera.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.privotix.superMaxWorld.R;
import com.dalnera.manager.ResourcesManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * The scene of one level and its HUD: the coin count, the items bought in the store and the store
 * button. The level hands its coins and items over when the store closes.
 */
public class GameScene extends org.andengine.entity.scene.Scene
{
	/**
	 * The store's item flags in "in_app_billing_prefs", in the order of their storeIcons tiles 1 to 4.
	 */
	private static final String[] ITEMS = new String[]{"mushroom", "flower", "star", "hidden_block"};

	public int coinsCollected;
	private int currentLevel;
	private int itemsShown = 0;
	private ResourcesManager resourcesManager = ResourcesManager.getInstance();
	private HUD gameHUD;
	private Text coinsTxt;

	public GameScene(int currentLevel)
	{
		this.currentLevel = currentLevel;
		// This registers the scene so other classes can reach the running level; unloadScene
		// clears it again.
		resourcesManager.gameScene = this;
		resourcesManager.gameFinishedInApp = false;
		// Coins start from the saved total, or 0 on the first run.
		coinsCollected = resourcesManager.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).getInt("coinsCollectedGP", 0);
		createHUD();
		// items bought at the level select go to this level
		updateInAppBillingEvents();
	}

	private void createHUD()
	{
		gameHUD = new HUD();
		// the long placeholder sizes the Text's glyph buffer
		coinsTxt = new Text(200, 650, resourcesManager.fontSmall, resourcesManager.activity.getString(R.string.coins) + " XXXXXXXXXXXXXXXXX", resourcesManager.vbom);
		updateCoinsText();
		gameHUD.attachChild(coinsTxt);

		ButtonSprite storeButton = new ButtonSprite(1110, 650, resourcesManager.store_button_region, resourcesManager.vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.isActionUp() && !resourcesManager.storeOpened)
				{
					// (currentLevel - 1) / 20 gives the world: level 20 is in world 0 and level 23
					// in world 1. The storeOpened check keeps a second store from opening.
					setChildScene(new StoreScene(resourcesManager.camera, resourcesManager, resourcesManager.vbom, GameScene.this, resourcesManager.engine, false, (currentLevel - 1) / 20, null, false), false, true, true);
				}
				return true;
			}
		};
		gameHUD.registerTouchArea(storeButton);
		gameHUD.attachChild(storeButton);
		// This replaces whatever HUD the camera showed before.
		resourcesManager.camera.setHUD(gameHUD);
	}

	public void updateCoinsText()
	{
		coinsTxt.setText(resourcesManager.activity.getString(R.string.coins) + " " + String.valueOf(coinsCollected));
	}

	/**
	 * Gives the level each item bought in the store, shown on the HUD, and clears its flag.
	 */
	public void updateInAppBillingEvents()
	{
		SharedPreferences inAppBillingPreferences = resourcesManager.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
		for (int i = 0; i < ITEMS.length; i++)
		{
			if (inAppBillingPreferences.getBoolean(ITEMS[i], false))
			{
				// Items line up 90 px apart from x 450, so the third sits at 630. itemsShown is
				// kept across calls, so items from a later store visit don't cover earlier ones.
				TiledSprite item = new TiledSprite(450 + (itemsShown++) * 90, 650, resourcesManager.storeIcons, resourcesManager.vbom);
				// Tiles are one past the ITEMS index: "star" at index 2 shows tile 3.
				item.setCurrentTileIndex(i + 1);
				gameHUD.attachChild(item);
				// The flag is cleared once shown, so each purchase goes to one level only.
				inAppBillingPreferences.edit().putBoolean(ITEMS[i], false).apply();
			}
		}
	}

	public void unloadScene()
	{
		resourcesManager.camera.setHUD(null);
		clearChildScene();
		detachChildren();
		resourcesManager.gameScene = null;
	}
}
