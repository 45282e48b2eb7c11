/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Only its size is kept: each region placed on it must lie inside it. */
public class BitmapTextureAtlas {
	private final int width, height;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
		this(pTextureManager, pWidth, pHeight, TextureOptions.BILINEAR);
	}

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		width = pWidth;
		height = pHeight;
	}

	public void load() {
	}

	public void checkBounds(int pX, int pY, int pWidth, int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > width || pY + pHeight > height) {
			throw new IllegalArgumentException("A " + pWidth + "x" + pHeight + " region at " + pX
					+ "," + pY + " does not fit a " + width + "x" + height + " atlas");
		}
	}
}
