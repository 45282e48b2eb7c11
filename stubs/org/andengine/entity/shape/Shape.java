/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** An entity with a size; it can be registered as a touch area. */
public class Shape extends Entity implements ITouchArea {
	private float width, height;
	private final VertexBufferObjectManager vertexBufferObjectManager;

	public Shape(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		width = pWidth;
		height = pHeight;
		vertexBufferObjectManager = pVertexBufferObjectManager;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setWidth(float pWidth) {
		width = pWidth;
	}

	public void setHeight(float pHeight) {
		height = pHeight;
	}

	public float getScaleCenterX() {
		return width / 2;
	}

	public float getScaleCenterY() {
		return height / 2;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}
}
