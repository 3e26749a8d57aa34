/*
 * Stand-in for AndEngine's Entity (GLES2-AnchorCenter; no registry serves the engine). It keeps its
 * position (its centre, in its parent's coordinates from the parent's bottom left), size, colour,
 * alpha, scale, children and update handlers, and draws nothing. It is also the touch area that
 * AndEngine's shapes are.
 */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

public class Entity implements ITouchArea
{
	protected float mX, mY, mWidth, mHeight, mAlpha = 1, mScale = 1;
	protected Color mColor;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity()
	{
	}

	public Entity(final float pX, final float pY)
	{
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(final float pX) { mX = pX; }
	public void setY(final float pY) { mY = pY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setColor(final Color pColor) { mColor = pColor; }
	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }
	public void setScale(final float pScale) { mScale = pScale; }

	public void setPosition(final float pX, final float pY)
	{
		mX = pX;
		mY = pY;
	}

	public void attachChild(final Entity pEntity)
	{
		// Neither checks nor clears an existing parent, whereas AndEngine's attachChild throws if
		// the entity already has one.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachChildren()
	{
		// Detached children keep their parent link here, whereas AndEngine sets each child's
		// parent to null.
		mChildren.clear();
	}

	public int getChildCount() { return mChildren.size(); }
	public Entity getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler)
	{
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed)
	{
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers))
			handler.onUpdate(pSecondsElapsed);
		for (Entity child : new ArrayList<Entity>(mChildren))
			child.onUpdate(pSecondsElapsed);
	}

	/** Scaling is about the centre, as AndEngine's default scale centre is. */
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY)
	{
		final float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		p[0] = (p[0] - mX) / mScale + mWidth / 2;
		p[1] = (p[1] - mY) / mScale + mHeight / 2;
		return p;
	}

	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY)
	{
		final float x = (pX - mWidth / 2) * mScale + mX, y = (pY - mHeight / 2) * mScale + mY;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalCoordinatesToSceneCoordinates(x, y);
	}

	public float[] getSceneCenterCoordinates()
	{
		return convertLocalCoordinatesToSceneCoordinates(mWidth / 2, mHeight / 2);
	}

	@Override
	public boolean contains(final float pX, final float pY)
	{
		final float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		return false;
	}
}
