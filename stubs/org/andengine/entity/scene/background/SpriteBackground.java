/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	private final Sprite sprite;

	public SpriteBackground(Sprite pSprite) {
		sprite = pSprite;
	}
}
