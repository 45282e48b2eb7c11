/*
 * Mode-selection menu scene. A background sprite serves as the scene's SpriteBackground, with a
 * title and two mode buttons attached to it. Every press on a button plays the button sound.
 * Casual opens the ChooseDifficult popup as a modal child scene, and time starts the TimeMode
 * activity. The difficulty popup is created once in the constructor and reused on every open.
 */
package dorrero.offlinewithout.internet.Scene;

import android.content.Intent;

import dorrero.offlinewithout.internet.MainActivity;
import dorrero.offlinewithout.internet.TimeMode;
import dorrero.offlinewithout.internet.sound.SoundFx;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class ChooseMode extends MenuScene {
	private Sprite btnCasual;
	private Sprite btnTime;
	private Sprite txtChoose;
	private Sprite bgSprite;
	private MainActivity activity;

	private ChooseDifficult menuChoose;

	public ChooseMode(MainActivity activity) {
		super(activity.getEngine().getCamera());
		this.activity = activity;
		menuChoose = new ChooseDifficult(activity);
		loadResource();
	}

	private void loadResource() {
		// One 1024x1024 atlas holds every image: background at 0,0, the two buttons side by side
		// at y 480 (x 0 and 314), and the title at y 840.
		BitmapTextureAtlas bgTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR);
		bgTexture.load();
		bgSprite = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						bgTexture, activity,
						"gfx/background/choose_game_bg.jpg", 0, 0),
				activity.getVertexBufferObjectManager());

		setBackground(new SpriteBackground(bgSprite));

		txtChoose = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						bgTexture, activity, "gfx/background/please.png", 0,
						840), activity.getVertexBufferObjectManager());
		btnCasual = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						bgTexture, activity,
						"gfx/background/casual_mode.png", 0, 480),
				activity.getVertexBufferObjectManager());
		btnTime = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						bgTexture, activity, "gfx/background/time_mode.png",
						314, 480), activity.getVertexBufferObjectManager());

		// The title is horizontally centred 30 px from the top.
		txtChoose.setPosition(bgSprite.getWidth() / 2 - txtChoose.getWidth()
				/ 2, 30);
		// Casual's right edge sits 5 px left of centre and time's left edge 5 px right of it,
		// leaving a 10 px gap, with both buttons at y 90.
		btnCasual.setPosition(bgSprite.getWidth() / 2 - btnCasual.getWidth()
				- 5, 90);
		btnTime.setPosition(bgSprite.getWidth() / 2 + 5, 90);

		bgSprite.attachChild(txtChoose);
		bgSprite.attachChild(btnCasual);
		bgSprite.attachChild(btnTime);

		this.setOnAreaTouchListener(new IOnAreaTouchListener() {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					ITouchArea pTouchArea, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Only presses are handled. Other actions return false so they are not consumed.
				if (pSceneTouchEvent.isActionDown()) {
					SoundFx.getInstance(activity).playButton();
					if (pTouchArea.equals(btnCasual)) {
						showMenu();
					}

					if (pTouchArea.equals(btnTime)) {
						activity.startActivity(new Intent(activity,
								TimeMode.class));
					}
				} else {
					return false;
				}
				return true;
			}
		});
		// Only these two sprites are registered, so the listener sees no other areas.
		registerTouchArea(btnCasual);
		registerTouchArea(btnTime);
		buildAnimations();
	}

	public void showMenu() {
		// Uses the same modal flags as ChooseDifficult.showMenu, but attaches the popup to this
		// scene directly, so menuChoose.isShow() is not updated on this path.
		setChildScene(menuChoose.getMenuScene(), false, true, true);

	}

	public void hideMenu() {
		// Closes the popup through its own back(), again without changing menuChoose.isShow().
		menuChoose.getMenuScene().back();
	}
}
