/* Stand-in for AndEngine's GLState (the game engine; no registry serves it); there is no GL here. */
package org.andengine.opengl.util;

public class GLState
{
	/**
	 * Does nothing here, unlike AndEngine, which enables GL dithering.
	 */
	public void enableDither()
	{
	}
}
