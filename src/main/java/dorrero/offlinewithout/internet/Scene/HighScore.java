/*
 * Leaderboard scene. The constructor loads a full-screen background and a score-board sprite.
 * showScore then refills the board with casual-mode and time-mode scores read from ControlDB, and
 * slides the board up from below the screen. Each call removes the text children left by the
 * previous call before adding new ones, so rows never stack.
 */
package dorrero.offlinewithout.internet.Scene;

import dorrero.offlinewithout.internet.MainActivity;
import dorrero.offlinewithout.internet.database.ControlDB;

import java.util.ArrayList;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.color.Color;

public class HighScore extends Scene {
	private MainActivity activity;
	private Sprite bgSprite;
	private Sprite scoreSprite;
	private Font mFont;
	private Text order;
	private Text point;

	public HighScore(MainActivity activity) {
		this.activity = activity;
		loadResource();
	}

	public void loadResource() {

		// Yellow 30 pt font from an asset, rendered into a 256x256 atlas. All score text uses it.
		mFont = FontFactory.createFromAsset(activity.getFontManager(),
				activity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR, activity.getAssets(),
				"Watertown-Bold.ttf", 30, true, Color.YELLOW_ARGB_PACKED_INT);
		mFont.load();

		BitmapTextureAtlas texture = new BitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR);
		texture.load();
		bgSprite = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
						activity, "gfx/background/leader_bg.jpg", 0, 0),
				activity.getVertexBufferObjectManager());

		scoreSprite = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
						activity, "gfx/background/leader_highscore.png", 0, 480),
				activity.getVertexBufferObjectManager());
		// The board is aligned to the background's right edge. Its y stays 0 until showScore
		// animates it.
		scoreSprite.setX(bgSprite.getWidth() - scoreSprite.getWidth());
		setBackground(new SpriteBackground(bgSprite));
		attachChild(scoreSprite);
	}

	public void showScore() {
		// Clearing earlier modifiers stops an unfinished slide from competing with the new one.
		scoreSprite.clearEntityModifiers();
		// One-second move from y = background height, just off the bottom, to background height
		// minus board height, so the board ends flush with the bottom. A 480 px background and a
		// 400 px board give a move from 480 to 80.
		MoveYModifier mod = new MoveYModifier(1, bgSprite.getHeight(),
				bgSprite.getHeight() - scoreSprite.getHeight());
		scoreSprite.registerEntityModifier(mod);
		// Drops the rank and score texts added by the previous call.
		scoreSprite.detachChildren();
		ControlDB db = ControlDB.getInstance(activity);
		ArrayList<Integer> rs = db.getAllScore(ControlDB.CASUAL_MODE);

		// show casual score
		for (int i = 0; i < rs.size(); i++) {
			// Rows are 57 px apart from y 120: row 0 at 120, row 2 at 234. The rank is drawn at x
			// 40 in the left half.
			order = new Text(40, i * 57 + 120, mFont, String.valueOf(i + 1),
					activity.getVertexBufferObjectManager());
			order.setScaleY(1.5f);
			scoreSprite.attachChild(order);

			point = new Text(0, i * 57 + 120, mFont,
					String.valueOf(rs.get(i)),
					activity.getVertexBufferObjectManager());
			// Centres the score on x 200 using the unscaled width. The 1.5 scale only stretches
			// text vertically.
			point.setX(200 - point.getWidth() / 2);
			point.setScaleY(1.5f);
			scoreSprite.attachChild(point);
		}
		// The time-mode column mirrors the casual one in the board's right half: rank at half
		// width plus 60, score centred on half width plus 220.
		rs = db.getAllScore(ControlDB.TIME_MODE);
		// show time mode score
		for (int i = 0; i < rs.size(); i++) {
			order = new Text(60 + scoreSprite.getWidth() / 2, i * 57 + 120,
					mFont, String.valueOf(i + 1),
					activity.getVertexBufferObjectManager());
			order.setScaleY(1.5f);
			scoreSprite.attachChild(order);

			point = new Text(0, i * 57 + 120, mFont,
					String.valueOf(rs.get(i)),
					activity.getVertexBufferObjectManager());
			point.setX(220 + scoreSprite.getWidth() / 2 - point.getWidth() / 2);
			point.setScaleY(1.5f);
			scoreSprite.attachChild(point);
		}

	}
}
