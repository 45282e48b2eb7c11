/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.engine.camera;

public class Camera {
	private final float width, height;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
