package com.dalnera.manager;

import com.dalnera.scene.GameScene;
import com.dalnera.scene.LevelSelectScene;

import org.andengine.engine.Engine;

/**
 * Puts the level select or a level on the engine.
 */
public class SceneManager
{
	private static final SceneManager INSTANCE = new SceneManager();

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Also shows an interstitial, when one has loaded, each time the player comes back to the level
	 * select.
	 */
	public void loadLevelSelectScene(Engine engine)
	{
		// The new scene's constructor replaces the camera's HUD.
		engine.setScene(new LevelSelectScene());
		ResourcesManager.getInstance().activity.showAd();
	}

	public void loadGameScene(Engine engine, int level)
	{
		// The game atlas is loaded before the level is built so the level-end window can draw its
		// buttons.
		ResourcesManager.getInstance().loadGameTextures();
		engine.setScene(new GameScene(level));
	}

	public void restartGameScene(Engine engine, int level)
	{
		// A restart builds a new GameScene with the same number; nothing is unloaded first.
		loadGameScene(engine, level);
	}
}
