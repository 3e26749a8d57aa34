/*
 * Stand-in for AndEngine's SimpleBaseGameActivity (the game engine; no registry serves it): makes the
 * Engine from onCreateEngineOptions(), then calls onCreateResources() and onCreateScene() when the
 * activity is created. No GL surface.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends Activity
{
	protected Engine mEngine;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		onCreateResources();
		mEngine.setScene(onCreateScene());
	}

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();
}
