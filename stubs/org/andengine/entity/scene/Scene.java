/*
 * Stand-in for AndEngine's Scene (the game engine; no registry serves it): keeps its touch areas and
 * its child scene, and hands a touch to the child scene first, then to the touch area under it, or
 * to the area that a down bound when binding is on.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity
{
	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private Scene mChildScene;
	private boolean mChildSceneModalTouch;
	private boolean mBackgroundEnabled = true;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private ITouchArea mBoundTouchArea;

	public void setBackgroundEnabled(final boolean pEnabled) { mBackgroundEnabled = pEnabled; }
	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public List<ITouchArea> getTouchAreas() { return mTouchAreas; }
	public Scene getChildScene() { return mChildScene; }

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled)
	{
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	/**
	 * pModalDraw and pModalUpdate are ignored, so this scene keeps updating under any child scene;
	 * AndEngine skips the parent's own update when modal update is set.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch)
	{
		mChildScene = pChildScene;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene()
	{
		mChildScene = null;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
		super.onUpdate(pSecondsElapsed);
		if (mChildScene != null)
			mChildScene.onUpdate(pSecondsElapsed);
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent)
	{
		if (mChildScene != null)
		{
			if (mChildScene.onSceneTouchEvent(pSceneTouchEvent))
				return true;
			if (mChildSceneModalTouch)
				return false;
		}
		if (mBoundTouchArea != null && !pSceneTouchEvent.isActionDown())
		{
			final ITouchArea area = mBoundTouchArea;
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel())
				mBoundTouchArea = null;
			return touch(area, pSceneTouchEvent);
		}
		for (int i = mTouchAreas.size() - 1; i >= 0; i--)
		{
			final ITouchArea area = mTouchAreas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && touch(area, pSceneTouchEvent))
			{
				if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown())
					mBoundTouchArea = area;
				return true;
			}
		}
		return false;
	}

	private static boolean touch(final ITouchArea pArea, final TouchEvent pSceneTouchEvent)
	{
		final float[] local = pArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
