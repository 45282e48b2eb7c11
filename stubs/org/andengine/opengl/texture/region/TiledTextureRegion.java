/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A rectangle of an atlas cut into columns x rows tiles, numbered row by row. */
public class TiledTextureRegion {
	private final TextureRegion[] tiles;

	private TiledTextureRegion(TextureRegion[] pTiles) {
		tiles = pTiles;
	}

	public static TiledTextureRegion create(BitmapTextureAtlas pBitmapTextureAtlas, int pTextureX,
			int pTextureY, int pTextureWidth, int pTextureHeight, int pTileColumns, int pTileRows) {
		pBitmapTextureAtlas.checkBounds(pTextureX, pTextureY, pTextureWidth, pTextureHeight);
		int tileWidth = pTextureWidth / pTileColumns, tileHeight = pTextureHeight / pTileRows;
		TextureRegion[] tiles = new TextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(pTextureX + i % pTileColumns * tileWidth,
					pTextureY + i / pTileColumns * tileHeight, tileWidth, tileHeight);
		}
		return new TiledTextureRegion(tiles);
	}

	public int getTileCount() {
		return tiles.length;
	}

	public ITextureRegion getTextureRegion(int pTileIndex) {
		return tiles[pTileIndex];
	}
}
