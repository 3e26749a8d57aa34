/* Stand-in for AndEngine's Camera (the game engine; no registry serves it): keeps its centre, size and HUD. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;

public class Camera
{
	private float mCenterX, mCenterY;
	private HUD mHUD;
	private Entity mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		setCenter(pX + pWidth / 2, pY + pHeight / 2);
	}

	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(final HUD pHUD) { mHUD = pHUD; }
	/**
	 * Stored only; AndEngine's camera recentres on it each update.
	 */
	public void setChaseEntity(final Entity pChaseEntity) { mChaseEntity = pChaseEntity; }

	public void setCenter(final float pCenterX, final float pCenterY)
	{
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
