/* Stand-in for AndEngine's TiledTextureRegion (the game engine; no registry serves it): a region cut into equal tiles. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion extends TextureRegion
{
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight, final int pTileColumns, final int pTileRows)
	{
		super(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public int getTileCount() { return mTileColumns * mTileRows; }

	/** The size of one tile. */
	@Override
	public float getWidth() { return mTextureWidth / mTileColumns; }

	@Override
	public float getHeight() { return mTextureHeight / mTileRows; }
}
