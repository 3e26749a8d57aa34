/* Stand-in for AndEngine's RatioResolutionPolicy (the game engine; no registry serves it); there is no surface to fit here. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy
{
	public RatioResolutionPolicy(final float pCameraWidth, final float pCameraHeight)
	{
	}
}
