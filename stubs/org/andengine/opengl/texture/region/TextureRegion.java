/* Stand-in for AndEngine's TextureRegion (the game engine; no registry serves it): a rectangle of a texture atlas. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion
{
	protected final BitmapTextureAtlas mTexture;
	protected final float mTextureX, mTextureY, mTextureWidth, mTextureHeight;

	public TextureRegion(final BitmapTextureAtlas pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight)
	{
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
	}

	public BitmapTextureAtlas getTexture() { return mTexture; }
	public float getWidth() { return mTextureWidth; }
	public float getHeight() { return mTextureHeight; }
}
