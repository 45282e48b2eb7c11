/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.engine.handler.timer;

/** Fires every pTimerSeconds while auto-reset is on; once it is off, fires one more time and stops. */
public class TimerHandler {
	private final float seconds;
	private final ITimerCallback callback;
	private boolean autoReset, triggered;
	private float elapsed;

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pCallback) {
		seconds = pTimerSeconds;
		autoReset = pAutoReset;
		callback = pCallback;
	}

	public void setAutoReset(boolean pAutoReset) {
		autoReset = pAutoReset;
	}

	public void onUpdate(float pSeconds) {
		if (triggered) {
			return;
		}
		elapsed += pSeconds;
		while (elapsed >= seconds && !triggered) {
			elapsed -= seconds;
			triggered = !autoReset;
			callback.onTimePassed(this);
		}
	}
}
