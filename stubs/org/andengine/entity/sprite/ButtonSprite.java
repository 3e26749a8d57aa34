/* Stand-in for AndEngine's ButtonSprite (the game engine; no registry serves it): tile 0 is normal, tile 1 pressed. */
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends TiledSprite
{
	public ButtonSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		// A move that leaves the button keeps tile 1 here; AndEngine's resets it to normal.
		if (pSceneTouchEvent.isActionDown())
			setCurrentTileIndex(1);
		else if (!pSceneTouchEvent.isActionMove())
			setCurrentTileIndex(0);
		return true;
	}
}
