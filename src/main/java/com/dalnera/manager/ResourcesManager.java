/*
 * An eager singleton shared across the whole game. prepareManager must run before
 * loadMenuResources, which creates every texture region, both fonts and the player's frame
 * animation from the engine and activity it stores. The same object also carries the running state
 * that the scenes read and write between them. This includes the open store and level scenes, the
 * storeOpened guard and the world the level select shows. The level-only atlas is loaded and
 * unloaded around each level through loadGameTextures and unloadGameTextures.
 */
package com.dalnera.manager;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;

import com.privotix.superMaxWorld.R;
import com.dalnera.GameActivity;
import com.dalnera.scene.GameScene;
import com.dalnera.scene.StoreScene;
import com.google.android.gms.common.api.GoogleApiClient;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Holds the engine, the activity, the shared resources and the game's state flags; GameActivity
 * fills it at the start.
 */
public class ResourcesManager
{
	/**
	 * Created when the class loads, so getInstance never returns null; its fields stay null until
	 * prepareManager runs.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public Engine engine;
	public GameActivity activity;
	public BoundCamera camera;
	public VertexBufferObjectManager vbom;
	/**
	 * Set by GameActivity.onCreateResources rather than by prepareManager.
	 */
	public GoogleApiClient mGoogleApiClient;

	// size of the level-end window's panel
	public float dialogrectwidth = 700;
	public float dialogrectheight = 450;

	public Font font;
	public Font fontSmall;

	public TextureRegion load_screen_region;
	public TiledTextureRegion storeIcons, buyButton, cancelbutton_region, complete_stars_region;
	public TiledTextureRegion level_button_region, store_button_region, settings_button_region;
	public TiledTextureRegion restart_button_region, selectlevel_button_region, arrow150_button_region, achievements_button_region, leaderboards_button_region;
	private BitmapTextureAtlas gameTextureAtlas;

	// the game ships no sound files, so these stay null
	public Sound bubble_sound;
	public Music bossFightSound;

	/**
	 * Each new Play.start in the tests resets these flags by hand, since they outlive an activity.
	 */
	public boolean checkpointReached;
	public boolean isThirdPartyStoreVersion;
	public boolean gameFinishedInApp;
	/**
	 * While true, the store buttons on both the level select and a level do nothing, so only one
	 * store can be open at a time.
	 */
	public boolean storeOpened;
	public boolean isBossFight;
	/**
	 * A zero-based world index: world w shows levels w*20+1 to w*20+20, so world 1 holds levels 21
	 * to 40. LevelSelectScene reads it only when it is constructed.
	 */
	public int setLevelSelectWorld;
	public StoreScene storeScene;
	/**
	 * GameScene's constructor points this at itself, and unloadScene sets it back to null.
	 */
	public GameScene gameScene;

	public AnimationDrawable player_frames_draw;
	public SpritesController sprites_controller;

	public static void prepareManager(Engine engine, GameActivity activity, BoundCamera camera, VertexBufferObjectManager vbom)
	{
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	public static ResourcesManager getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Loads what the menus and the store use; the level-end window's textures are made here too,
	 * but loaded only with a level.
	 */
	public void loadMenuResources()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Every region below has a fixed pixel offset in this 1024×512 atlas, so a new or larger
		// image needs a free area. For example, buy_button.png starts at (0,128) and
		// cancel_button.png at (320,128), so the buy image can be at most 320 px wide.
		BitmapTextureAtlas menuTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 1024, 512);
		load_screen_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "load_screen.png", 0, 0);
		// This makes 9 tiles in one row; GameScene uses tiles 1 to 4 for the bought items.
		storeIcons = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "store_icons.png", 0, 64, 9, 1);
		buyButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "buy_button.png", 0, 128, 2, 1);
		cancelbutton_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "cancel_button.png", 320, 128, 2, 1);
		store_button_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "store_button.png", 0, 192, 2, 1);
		settings_button_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "settings_button.png", 256, 192, 2, 1);
		level_button_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "level_button.png", 0, 256, 2, 1);
		complete_stars_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "stars.png", 192, 256, 2, 1);
		// The atlas is loaded only after all its regions are placed.
		menuTextureAtlas.load();

		// gameTextureAtlas stays null until this method runs, so calling loadGameTextures or
		// unloadGameTextures earlier throws a NullPointerException.
		gameTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 1024, 256);
		restart_button_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "restart_button.png", 0, 0, 2, 1);
		selectlevel_button_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "select_button.png", 256, 0, 2, 1);
		arrow150_button_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "next_button.png", 512, 0, 2, 1);
		achievements_button_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "achievements_button.png", 0, 128, 2, 1);
		leaderboards_button_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "leaderboards_button.png", 256, 128, 2, 1);

		// Each font is loaded at once so that any Text created later can draw with it.
		font = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 48);
		font.load();
		fontSmall = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256, Typeface.DEFAULT, 32);
		fontSmall.load();

		// The cast needs R.drawable.player_frames to be a frame animation; SettingsTest expects 3
		// frames and the same object on the settings screen.
		player_frames_draw = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.player_frames);
		// The controller shares the drawable, not a copy, so starting or stopping it changes what
		// every holder of player_frames_draw shows.
		sprites_controller = new SpritesController(player_frames_draw);
	}

	/**
	 * SceneManager.loadGameScene calls this each time a level is built.
	 */
	public void loadGameTextures()
	{
		gameTextureAtlas.load();
	}

	/** Unloads the textures that only a level uses. */
	public void unloadGameTextures()
	{
		gameTextureAtlas.unload();
	}
}
