/*
 * Builds the game-over panel and slides it up from below the screen to show the final score and
 * best score. The constructor loads the panel, the again and back buttons and a shared font once.
 * Each call to show copies the given texts into the panel's own labels and animates the panel in.
 * The again button removes the panel and starts a new game, so show can attach the panel again on
 * the next game over. The back button closes the activity.
 */
package dorrero.offlinewithout.internet.Scene;

import dorrero.offlinewithout.internet.GameMode;
import dorrero.offlinewithout.internet.sound.MusicBackground;
import dorrero.offlinewithout.internet.sound.SoundFx;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class Score {
	GameMode activity;
	Sprite bgScore;
	Sprite again, back;
	Text lbScore;
	Text bestScore;

	public Score(GameMode gameActivity) {
		activity = gameActivity;

		BitmapTextureAtlas texture = new BitmapTextureAtlas(gameActivity.getTextureManager(),
                1024,512);
		texture.load();

		bgScore = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
				gameActivity.getApplicationContext(), "gfx/background/game_over.png", 0, 0),
                gameActivity.getVertexBufferObjectManager());
		// Only the horizontal position is set here; the vertical position is set in show, where
		// the panel starts below the screen.
		bgScore.setX(activity.getEngine().getCamera().getWidth() / 2 - bgScore.getWidth() / 2);


		again = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
                        gameActivity.getApplicationContext(), "gfx/button/again.png", 655, 306),
				gameActivity.getVertexBufferObjectManager()) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
                    SoundFx.getInstance(activity).playButton();
                    // Detaching the panel first lets the next show attach it again; attaching an
                    // entity that already has a parent fails.
                    bgScore.detachSelf();
                    activity.newGame();
                    return true;
				}

				return false;
			}
		};
		
		// The again button sits 5 pixels left of the panel's centre and back sits 5 pixels right
		// of it. Both are 15 pixels above the panel's bottom.
		again.setPosition(bgScore.getWidth() / 2 - 5 - again.getWidth(), bgScore.getHeight() - 15 - again.getHeight());

		back = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
						gameActivity.getApplicationContext(), "gfx/button/back.png", 739,391),
						gameActivity.getVertexBufferObjectManager()) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
                    SoundFx.getInstance(activity).playButton();
                    activity.finish();
				}
				// This handler returns false even when it acts, so the touch is not reported as
				// handled.
				return false;
			}
		};
		
		back.setPosition(bgScore.getWidth() / 2 + 5, bgScore.getHeight() - 15 - back.getHeight());
		
		bgScore.attachChild(back);
		bgScore.attachChild(again);

        // A 30-point anti-aliased yellow font from the app's assets, drawn into its own 256x256
        // texture and shared by both labels.
        Font fontScore = FontFactory.createFromAsset(activity.getFontManager(),
                activity.getTextureManager(),256, 256, TextureOptions.BILINEAR,
                activity.getAssets(), "Watertown-Bold.ttf", 30, true,
                Color.YELLOW_ARGB_PACKED_INT);
        fontScore.load();
        // The 10 is the label's character capacity, so the score strings passed to show must fit
        // in 10 characters.
        lbScore = new Text(0,  bgScore.getHeight() / 2 , fontScore, "", 10,
                activity.getVertexBufferObjectManager());
        lbScore.setScaleY(1.3f);
        bestScore = new Text(0, bgScore.getHeight() / 2 , fontScore, "", 10,
                activity.getVertexBufferObjectManager());
        bestScore.setScaleY(1.3f);
        bestScore.setColor(Color.RED);
	}

    public void show(final Text text, final Text highScore) {
		// The buttons are registered as touch areas on the scene that is current when show runs,
		// not on the panel.
		activity.getEngine().getScene().registerTouchArea(again);
		activity.getEngine().getScene().registerTouchArea(back);
        // update score

        lbScore.detachSelf();
        bestScore.detachSelf();
        // The score is centred on the panel's left quarter line and the best score on its right
        // three-quarter line. Each uses the width of the text passed in, not the width of the
        // label.
        lbScore.setX(bgScore.getWidth() / 4 - text.getWidth() / 2);
        lbScore.setText(text.getText());
        bgScore.attachChild(lbScore);
        bestScore .setX(bgScore.getWidth() *3/4 - highScore.getWidth() / 2);
        bestScore.setText(highScore.getText());
        bgScore.attachChild(bestScore);

        final float camera_height = activity.getEngine().getCamera().getHeight();

        // Over 2 seconds the panel moves from just below the screen to vertical centre. For
        // example, with a 480-pixel camera and a 300-pixel panel it goes from y 480 to y 90.
        MoveYModifier mod = new MoveYModifier(2f, camera_height, camera_height / 2
                - bgScore.getHeight() / 2,
                new IEntityModifier.IEntityModifierListener() {

                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        // The game-over music starts together with the slide.
                        MusicBackground.getInstance(activity).playGameOver();
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                    }
                });

        // The panel is placed below the screen before the modifier starts, so it never appears for
        // a frame at its previous position.
        bgScore.setY(camera_height);
        bgScore.registerEntityModifier(mod);
        // Z index 10 plus the sort draws the panel above scene children with lower z indices;
        // without the sort the new index would not affect drawing order.
        bgScore.setZIndex(10);
        activity.getEngine().getScene().attachChild(bgScore);
        activity.getEngine().getScene().sortChildren();
    }
}
