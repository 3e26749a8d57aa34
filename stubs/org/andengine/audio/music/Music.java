/* Stand-in for AndEngine's Music (the game engine; no registry serves it); the game ships no music, so none is made. */
package org.andengine.audio.music;

public class Music
{
	public void resume()
	{
	}
}
