/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.sprite;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A shape the size of its texture region. */
public class Sprite extends Shape {
	private final ITextureRegion textureRegion;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(),
				pVertexBufferObjectManager);
		textureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return textureRegion;
	}
}
