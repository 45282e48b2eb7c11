/*
 * Builds a popup difficulty menu as an AndEngine MenuScene: a background sprite with three button
 * sprites stacked on it, with the whole popup centred in the camera view. A press on any button
 * starts the CasualMode activity with an intent extra "type" set to the matching CasualMode
 * constant. showMenu hangs the popup as a child of the engine's current scene and hideMenu calls
 * back() on it. isShow records which of the two was called last.
 */
package dorrero.offlinewithout.internet.Scene;

import android.content.Intent;

import dorrero.offlinewithout.internet.CasualMode;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class ChooseDifficult {
	private Sprite btnEasy;
	private Sprite btnNormal;
	private Sprite btnHard;
	private Sprite bgSprite;

	private MenuScene menuScene;
	private SimpleBaseGameActivity activity;
	private boolean isShow;

	public ChooseDifficult(SimpleBaseGameActivity activity) {
		this.activity = activity;
		isShow = false;
		// The background gets its own 512x512 atlas at offset 0,0 and is loaded before regions are
		// cut from it.
		BitmapTextureAtlas bgTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		bgTexture.load();
		// All three button images share one 256x256 atlas, packed vertically at y 0, 67 and 134,
		// so each image must be at most 67 pixels tall or it overlaps the next.
		BitmapTextureAtlas texture = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);

		texture.load();
		bgSprite = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						bgTexture, activity.getApplicationContext(),
						"gfx/background/difficulty_bg.png", 0, 0),
				activity.getVertexBufferObjectManager());
		btnEasy = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
						activity.getApplicationContext(),
						"gfx/button/easy.png", 0, 0),
				activity.getVertexBufferObjectManager());
		btnNormal = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
						activity.getApplicationContext(),
						"gfx/button/normal.png", 0, 67),
				activity.getVertexBufferObjectManager());
		btnHard = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
						activity.getApplicationContext(),
						"gfx/button/hard.png", 0, 134),
				activity.getVertexBufferObjectManager());

		// Positions are relative to bgSprite because the buttons are its children. Easy sits its
		// own height plus 20 px above centre, normal's top is at centre, and hard starts 20 px
		// below normal's bottom. With a 400 px background and 60 px buttons, that gives y 120, 200
		// and 280.
		btnEasy.setPosition(bgSprite.getWidth() / 2 - btnEasy.getWidth() / 2,
				bgSprite.getHeight() / 2 - btnEasy.getHeight() - 20);
		btnNormal.setPosition(bgSprite.getWidth() / 2 - btnNormal.getWidth()
				/ 2, bgSprite.getHeight() / 2);
		btnHard.setPosition(
				bgSprite.getWidth() / 2 - btnHard.getWidth() / 2,
				bgSprite.getHeight() / 2 + btnNormal.getHeight() + 20);

		bgSprite.attachChild(btnEasy);
		bgSprite.attachChild(btnNormal);
		bgSprite.attachChild(btnHard);

		menuScene = new MenuScene(activity.getEngine().getCamera());
		menuScene.attachChild(bgSprite);

		menuScene.registerTouchArea(btnEasy);
		menuScene.registerTouchArea(btnNormal);
		menuScene.registerTouchArea(btnHard);
		// Offsets the menu scene by half the difference between camera and background sizes, so
		// the background is centred on screen.
		menuScene.setPosition(menuScene.getCamera().getWidth() / 2
				- bgSprite.getWidth() / 2, menuScene.getCamera().getHeight()
				/ 2 - bgSprite.getHeight() / 2);
		// With the background disabled, the parent scene stays visible behind the popup.
		menuScene.setBackgroundEnabled(false);
		menuScene.setOnAreaTouchListener(new IOnAreaTouchListener() {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					ITouchArea pTouchArea, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Only a press acts. Any other action returns false, so the event is not consumed.
				if (pSceneTouchEvent.isActionDown()) {
					// type stays "" if the touched area matches none of the buttons, and the
					// activity is still started with that value.
					String type = "";

					if (pTouchArea.equals(btnEasy)) {
						type = CasualMode.EASY;
					}

					if (pTouchArea.equals(btnNormal)) {
						type = CasualMode.NORMAL;
					}

					if (pTouchArea.equals(btnHard)) {
						type = CasualMode.HARD;
					}
					Intent intent = new Intent(
							ChooseDifficult.this.activity
									.getApplicationContext(), CasualMode.class);
					intent.putExtra("type", type);
					ChooseDifficult.this.activity.startActivity(intent);
				} else {
					return false;
				}

				return true;
			}
		});

	}

	public void hideMenu() {
		// back() closes the popup as a child scene and returns input to its parent.
		menuScene.back();
		isShow = false;
	}

	public MenuScene getMenuScene() {
		return menuScene;
	}

	public void showMenu() {
		// In AndEngine the flags are modal draw, update and touch. The parent keeps drawing, but
		// its updates and touches pause while the popup is open.
		activity.getEngine().getScene()
				.setChildScene(menuScene, false, true, true);
		isShow = true;
	}

	public boolean isShow() {
		return isShow;
	}
}
