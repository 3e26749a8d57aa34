/* Stand-in for AndEngine's IUpdateHandler (the game engine; no registry serves it). */
package org.andengine.engine.handler;

public interface IUpdateHandler
{
	void onUpdate(float pSecondsElapsed);
}
