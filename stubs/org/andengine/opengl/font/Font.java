/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final Paint paint = new Paint();

	public Font(Typeface pTypeface, float pSize) {
		paint.setTypeface(pTypeface);
		paint.setTextSize(pSize);
	}

	public void load() {
	}

	public Paint getPaint() {
		return paint;
	}
}
