/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite the size of one tile, showing the current tile. */
public class TiledSprite extends Sprite {
	private final TiledTextureRegion tiledTextureRegion;
	private int currentTileIndex;

	public TiledSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion.getTextureRegion(0), pVertexBufferObjectManager);
		tiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return currentTileIndex;
	}

	public void setCurrentTileIndex(int pCurrentTileIndex) {
		currentTileIndex = pCurrentTileIndex;
	}

	public TiledTextureRegion getTiledTextureRegion() {
		return tiledTextureRegion;
	}
}
