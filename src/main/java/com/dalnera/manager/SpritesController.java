package com.dalnera.manager;

import android.graphics.drawable.AnimationDrawable;

/**
 * Plays the player's frames that the settings screen shows.
 */
public class SpritesController
{
	private AnimationDrawable frames;

	/**
	 * This keeps the drawable it is given, so its running state is shared with ResourcesManager.
	 */
	public SpritesController(AnimationDrawable frames)
	{
		this.frames = frames;
	}

	/**
	 * Starts the frames when they are stopped, and stops them when they run.
	 */
	public void toggleFrames()
	{
		// Each call flips the state, so two calls in a row leave it as it was.
		if (frames.isRunning())
		{
			frames.stop();
		}
		else
		{
			frames.start();
		}
	}
}
