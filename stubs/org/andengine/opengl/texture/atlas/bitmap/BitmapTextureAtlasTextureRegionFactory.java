/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Sizes regions by a bounds-only decode of the asset; unlike AndEngine, which adds the image to
 * the atlas, this stub puts no pixels there.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	/** Reads the image size from the asset; throws when the asset is missing. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
			Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + pAssetPath, e);
		}
		pBitmapTextureAtlas.checkBounds(pTextureX, pTextureY, options.outWidth, options.outHeight);
		return new TextureRegion(pTextureX, pTextureY, options.outWidth, options.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
			Context pContext, String pAssetPath, int pTextureX, int pTextureY, int pTileColumns,
			int pTileRows) {
		TextureRegion region = createFromAsset(pBitmapTextureAtlas, pContext, pAssetPath,
				pTextureX, pTextureY);
		return TiledTextureRegion.create(pBitmapTextureAtlas, pTextureX, pTextureY,
				(int) region.getWidth(), (int) region.getHeight(), pTileColumns, pTileRows);
	}
}
