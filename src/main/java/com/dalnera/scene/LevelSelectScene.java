/*
 * The world's levels are laid out as a 5 by 4 grid of buttons. Touching a button goes through
 * SceneManager to start that level. Saved results give each button its three star sprites. The HUD
 * is replaced with a store button and a settings button. The store opens as a child scene, with
 * the HUD moved off screen, and the settings open as a separate Android activity.
 */
package com.dalnera.scene;

import android.content.Context;
import android.content.Intent;

import com.dalnera.manager.ResourcesManager;
import com.dalnera.manager.SceneManager;
import com.dalnera.object.enemies.SettingsActivity;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * The 20 levels of world ResourcesManager.setLevelSelectWorld, each a button with its number and the
 * stars that its "score,stars" entry in the "levels" preferences holds; the HUD opens the store and
 * the settings.
 */
public class LevelSelectScene extends org.andengine.entity.scene.Scene
{
	private ResourcesManager resourcesManager = ResourcesManager.getInstance();
	/**
	 * The world is read once, so each return to the level select needs a new instance, which
	 * SceneManager.loadLevelSelectScene provides.
	 */
	private int world = resourcesManager.setLevelSelectWorld;
	private HUD hud;

	public LevelSelectScene()
	{
		// With no entry the default "" splits into [""], which the empty check below skips.
		// Trailing empties are dropped, so "500,1;600,1;" gives two entries, for the world's first
		// two levels.
		String[] points = resourcesManager.activity.getSharedPreferences("levels", Context.MODE_PRIVATE).getString("points" + world, "").split(";");
		for (int i = 0; i < 20; i++)
		{
			// For example, world 1 and i = 2 give level 23.
			final int level = world * 20 + i + 1;
			// This gives five columns 200 px apart from x 200 to 1000, and four rows 150 px apart
			// from y 580 down to 130; i = 7 lands at (600, 430).
			ButtonSprite levelButton = new ButtonSprite(200 + (i % 5) * 200, 580 - (i / 5) * 150, resourcesManager.level_button_region, resourcesManager.vbom)
			{
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					if (pSceneTouchEvent.isActionUp())
					{
						SceneManager.getInstance().loadGameScene(resourcesManager.engine, level);
					}
					return true;
				}
			};
			// The child order matters to the tests: child 0 is the number, and children 1 to 3 are
			// the stars.
			levelButton.attachChild(new Text(levelButton.getWidth() / 2, levelButton.getHeight() / 2, resourcesManager.font, String.valueOf(level), resourcesManager.vbom));
			// a finished level has an entry, in level order
			if (i < points.length && !points[i].equals(""))
			{
				// This takes the field after the comma; an entry without a comma or a numeric star
				// count throws here.
				int stars = Integer.parseInt(points[i].split(",")[1]);
				for (int s = 0; s < 3; s++)
				{
					// Stars sit beside the button, 30 px apart; with stars = 2 the tiles are 1, 1,
					// 0.
					TiledSprite star = new TiledSprite(levelButton.getWidth() + 25, 18 + s * 30, resourcesManager.complete_stars_region, resourcesManager.vbom);
					star.setScale(0.6f);
					star.setCurrentTileIndex(s < stars ? 1 : 0);
					levelButton.attachChild(star);
				}
			}
			// Touch areas are registered in level order, so area i is level world*20+i+1.
			this.registerTouchArea(levelButton);
			this.attachChild(levelButton);
		}
		createHUD();
	}

	private void createHUD()
	{
		hud = new HUD();
		ButtonSprite storeButton = new ButtonSprite(1110, 650, resourcesManager.store_button_region, resourcesManager.vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.isActionUp() && !resourcesManager.storeOpened)
				{
					// out of sight while the store is open; the store's close puts it back
					hud.setY(-704);
					// With modal update and touch, the level select keeps drawing under the store
					// but gets no updates or touches until the store is cleared.
					setChildScene(new StoreScene(resourcesManager.camera, resourcesManager, resourcesManager.vbom, LevelSelectScene.this, resourcesManager.engine, true, world, null, false), false, true, true);
				}
				return true;
			}
		};
		ButtonSprite settingsButton = new ButtonSprite(970, 650, resourcesManager.settings_button_region, resourcesManager.vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.isActionUp())
				{
					resourcesManager.activity.startActivity(new Intent(resourcesManager.activity, SettingsActivity.class));
				}
				return true;
			}
		};
		hud.registerTouchArea(storeButton);
		hud.attachChild(storeButton);
		hud.registerTouchArea(settingsButton);
		hud.attachChild(settingsButton);
		// This replaces whatever HUD the camera had, such as the one left by a level.
		resourcesManager.camera.setHUD(hud);
	}
}
