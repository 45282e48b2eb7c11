/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.opengl.texture.region;

/** A rectangle of an atlas. */
public class TextureRegion implements ITextureRegion {
	private float textureX, textureY, width, height;

	public TextureRegion(float pTextureX, float pTextureY, float pWidth, float pHeight) {
		textureX = pTextureX;
		textureY = pTextureY;
		width = pWidth;
		height = pHeight;
	}

	public void setTextureX(float pTextureX) {
		textureX = pTextureX;
	}

	public void setTextureWidth(float pTextureWidth) {
		width = pTextureWidth;
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(textureX, textureY, width, height);
	}
}
