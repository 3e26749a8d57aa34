/*
 * Stand-in for AndEngine's Engine (the game engine; no registry serves it): keeps the scene and runs
 * the update handlers of the scene and the HUD for the time it is given. No GL, no render thread.
 */
package org.andengine.engine;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine
{
	private final EngineOptions mEngineOptions;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions)
	{
		mEngineOptions = pEngineOptions;
	}

	public Camera getCamera() { return mEngineOptions.getCamera(); }
	public Scene getScene() { return mScene; }
	public void setScene(final Scene pScene) { mScene = pScene; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }

	public void onUpdate(final long pNanosecondsElapsed)
	{
		final float seconds = pNanosecondsElapsed / 1e9f;
		if (mScene != null)
			mScene.onUpdate(seconds);
		if (getCamera().getHUD() != null)
			getCamera().getHUD().onUpdate(seconds);
	}
}
