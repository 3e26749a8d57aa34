/* Stand-in for AndEngine's BitmapTextureAtlas (the game engine; no registry serves it): keeps whether it is loaded; no GL. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;

public class BitmapTextureAtlas
{
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight)
	{
	}

	public void load() { mLoadedToHardware = true; }
	public void unload() { mLoadedToHardware = false; }
	public boolean isLoadedToHardware() { return mLoadedToHardware; }
}
