/* Stand-in for AndEngine's BoundCamera (the game engine; no registry serves it). */
package org.andengine.engine.camera;

public class BoundCamera extends Camera
{
	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		super(pX, pY, pWidth, pHeight);
	}

	/** Bounds hold the centre only once they are enabled, which this game never does. */
	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax)
	{
	}
}
