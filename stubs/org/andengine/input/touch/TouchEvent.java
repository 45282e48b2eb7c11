/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in camera coordinates. */
public class TouchEvent {
	private final int action;
	private final float x, y;

	public TouchEvent(int pAction, float pX, float pY) {
		action = pAction;
		x = pX;
		y = pY;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public boolean isActionDown() {
		return action == MotionEvent.ACTION_DOWN;
	}
}
