/* Stand-in for AndEngine's ITimerCallback (the game engine; no registry serves it). */
package org.andengine.engine.handler.timer;

public interface ITimerCallback
{
	void onTimePassed(TimerHandler pTimerHandler);
}
