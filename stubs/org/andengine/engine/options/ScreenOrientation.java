/* Stand-in for AndEngine's ScreenOrientation (the game engine; no registry serves it). */
package org.andengine.engine.options;

public enum ScreenOrientation
{
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
