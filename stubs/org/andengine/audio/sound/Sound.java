/* Stand-in for AndEngine's Sound (the game engine; no registry serves it); the game ships no sounds, so none is made. */
package org.andengine.audio.sound;

public class Sound
{
	public void play()
	{
	}
}
