/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.util.color;

public class Color {
	public static final Color YELLOW = new Color(1, 1, 0, 1);
	public static final Color RED = new Color(1, 0, 0, 1);
	public static final int YELLOW_ARGB_PACKED_INT = 0xFFFFFF00;
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;

	public final float red, green, blue, alpha;

	public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
		red = pRed;
		green = pGreen;
		blue = pBlue;
		alpha = pAlpha;
	}
}
