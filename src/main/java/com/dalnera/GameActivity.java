/*
 * Starts the game on AndEngine, whose base class calls onCreateEngineOptions, then
 * onCreateResources, then onCreateScene. The engine gets a fixed landscape 1200×704 camera. The
 * ResourcesManager singleton is filled next, and the ads are set up before the first scene. That
 * order is needed because the level select reads the singleton's regions, and loading it calls
 * showAd on this activity. The Play Games client is built with the resources and connected in
 * onStart.
 */
package com.dalnera;

import com.dalnera.base.CookieInfoDialog;
import com.dalnera.manager.ResourcesManager;
import com.dalnera.manager.SceneManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The game's activity: fills ResourcesManager, shows the cookie notice, starts the ads and Play
 * Games, and opens on the level select.
 */
public class GameActivity extends SimpleBaseGameActivity
{
	private static final int CAMERA_WIDTH = 1200;
	private static final int CAMERA_HEIGHT = 704;

	private BoundCamera camera;
	private InterstitialAds interstitialAds;

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy scales the view to keep the 1200:704 aspect ratio on any screen.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	protected void onCreateResources()
	{
		// This must come first, because loadMenuResources reads the engine and activity from the
		// singleton.
		ResourcesManager.prepareManager(mEngine, this, camera, mEngine.getVertexBufferObjectManager());
		ResourcesManager.getInstance().loadMenuResources();
		ResourcesManager.getInstance().mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Games.API).build();
		// The dialog is built only for what its constructor does; StartTest shows it appears on
		// the first run only.
		new CookieInfoDialog(this);
		interstitialAds = new InterstitialAds(this);
		// interstitialAds must exist before onCreateScene, since loading the level select calls
		// showAd.
		interstitialAds.init();
	}

	@Override
	protected Scene onCreateScene()
	{
		SceneManager.getInstance().loadLevelSelectScene(mEngine);
		return mEngine.getScene();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// This relies on onCreateResources having already set mGoogleApiClient; otherwise this
		// line throws a NullPointerException.
		ResourcesManager.getInstance().mGoogleApiClient.connect();
	}

	public void showReward()
	{
		interstitialAds.showReward();
	}

	public void showAd()
	{
		interstitialAds.showAd();
	}
}
