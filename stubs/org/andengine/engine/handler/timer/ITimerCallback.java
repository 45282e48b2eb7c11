/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
