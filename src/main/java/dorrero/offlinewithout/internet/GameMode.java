/*
 * Base Android game activity on AndEngine: it fixes an 800x480 landscape camera, loads the font
 * and the food table, and starts on a Loading scene. loadResources builds the score labels, the
 * shared dialog, prepare and pause sprites, the digit regions and eight customer animations.
 * setMainScene creates the play scene and help overlay, then newGame resets state, reads the best
 * score from ControlDB and plays the intro animation that starts customer generation. Subclasses
 * supply resources, utensils, level setup, customers and game-over handling. loadResource must set
 * bgSprite and help before the code here uses them.
 */
package dorrero.offlinewithout.internet;

import android.os.Bundle;
import android.view.KeyEvent;

import dorrero.offlinewithout.internet.Scene.Loading;
import dorrero.offlinewithout.internet.Scene.MenuGame;
import dorrero.offlinewithout.internet.Scene.Score;
import dorrero.offlinewithout.internet.component.CookingUtensil;
import dorrero.offlinewithout.internet.component.Food;
import dorrero.offlinewithout.internet.component.People;
import dorrero.offlinewithout.internet.database.ControlDB;
import dorrero.offlinewithout.internet.sound.MusicBackground;
import dorrero.offlinewithout.internet.sound.SoundFx;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

/**
 * Chế độ chơi game
 * 
 */
public abstract class GameMode extends SimpleBaseGameActivity implements
		IOnAreaTouchListener {

	public static final int DEFAULT_WEB_MONEY = 15000;

	// game size
	public static final int CAMERA_WIDTH = 800;
	/**
	 * Used both for the camera and the RatioResolutionPolicy, so the game keeps a fixed 5:3 ratio
	 * on any screen.
	 */
	public static final int CAMERA_HEIGHT = 480;

	protected ControlDB db;

	/**
	 * score is reset to 0 by newGame and saved by gameOver.
	 */
	protected int time = 0, score = 0;
	public int coins;
	protected Scene scene;
	protected TextureRegion dialogRegion;
	/**
	 * Eight animations built by createTiledTextureRegion; addCustomer picks one at random.
	 */
	protected TiledTextureRegion[] customerRegion;

	protected CookingUtensil[] utensil;
	// Danh sách các dụng cụ nấu ăn

	Font mFont;
	/**
	 * Indices 0 to 9 hold the digit images and index 10 holds the plus sign that getScoreSprite
	 * places first.
	 */
	protected TextureRegion[] scoreRegion;

	protected Sprite bgSprite, startGame;
	protected Sprite help;
	protected Sprite btnPause;
	protected Score dlScore;
	protected MenuGame menuGame;

	/**
	 * Both lists are recreated on every newGame; peoples is indexed by the customer slot position.
	 */
	protected ArrayList<Food> foods;
	protected ArrayList<People> peoples;
	protected MenuScene helpScene;

	protected long[] timeAnimateCustomer;

	protected Food[] food;

	Text highScore, lbScore;

	/**
	 * Highest stored score for the current mode, shown in highScore.
	 */
	protected int best;

	protected MusicBackground msBg;
	protected SoundFx sound;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The music and sound singletons are fetched here, before any scene exists, so every later
		// scene can use them.
		msBg = MusicBackground.getInstance(getApplicationContext());
		sound = SoundFx.getInstance(this);
		final Camera mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument requests full screen.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				mCamera);
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
	}

	@Override
	protected void onCreateResources() {
		// khởi tạo font chữ mặc định
		mFont = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 256, 256, TextureOptions.BILINEAR,
				this.getAssets(), "Watertown-Bold.ttf", 30, true,
				Color.WHITE_ABGR_PACKED_INT);

		mFont.load();

		// Loading food here makes the food array exist before newGame loops over it.
		this.loadFood();
	}

	@Override
	protected Scene onCreateScene() {
		return new Loading(this);
	}

	public void loadResources() {
		// Must run first: bgSprite is read below to place the pause button and the prepare sprite.
		this.loadResource();
		db = ControlDB.getInstance(this);
		// The last numeric argument caps the text length: 8 characters for the score, 10 for the
		// best score.
		lbScore = new Text(75, 2, mFont, "0", 8, getVertexBufferObjectManager());
		lbScore.setScaleY(1.2f);
		lbScore.setColor(Color.YELLOW);
		lbScore.setZIndex(5);

		highScore = new Text(110, 30, mFont, "0", 10,
				getVertexBufferObjectManager());
		highScore.setColor(Color.RED);
		highScore.setScaleY(1.2f);
		highScore.setZIndex(5);

		dlScore = new Score(this);
		menuGame = new MenuGame(this);
		// One 512x256 atlas shared by several images: prepare at x 0, dialog at x 342, pause at x
		// 466, and the score digits on the row starting at y 129.
		BitmapTextureAtlas texture = new BitmapTextureAtlas(
				this.getTextureManager(), 512, 256, TextureOptions.BILINEAR);
		texture.load();

		dialogRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, getApplicationContext(),
						"gfx/common/dialog.png", 342, 0);

		startGame = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, "gfx/common/prepare.png", 0, 0),
				getVertexBufferObjectManager());
		btnPause = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
						this, "gfx/button/pause_btn.png", 466, 0),
				this.getVertexBufferObjectManager()) {
			// Any touch on the pause button opens the game menu; returning true consumes the
			// event. It is registered as a touch area only in newGame.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				menuGame.showMenu();
				return true;
			}
		};
		// Puts the button 10 px from the top and right edges of the background.
		btnPause.setPosition(bgSprite.getWidth() - btnPause.getWidth() - 10,
				10);
		bgSprite.attachChild(btnPause);

		scoreRegion = new TextureRegion[11];
		scoreRegion[2] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, "gfx/common/score_2.png", 0,
						129);
		scoreRegion[3] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, "gfx/common/score_3.png", 30,
						129);
		scoreRegion[4] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, "gfx/common/score_4.png", 60,
						129);
		scoreRegion[5] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, "gfx/common/score_5.png", 90,
						129);
		scoreRegion[6] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, "gfx/common/score_6.png", 120,
						129);
		scoreRegion[7] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, "gfx/common/score_7.png", 150,
						129);
		scoreRegion[8] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, "gfx/common/score_8.png", 180,
						129);
		scoreRegion[9] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, "gfx/common/score_9.png", 210,
						129);
		scoreRegion[0] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, "gfx/common/score_0.png", 240,
						129);
		scoreRegion[1] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, "gfx/common/score_1.png", 270,
						129);
		scoreRegion[10] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, "gfx/common/score_add.png",
						290, 129);
		startGame.setY(bgSprite.getHeight() / 2 - startGame.getHeight() / 2);
		// khởi tạo khách hàng
		customerRegion = new TiledTextureRegion[8];

		// Files are numbered from 1, so slot i loads people(i+1).png and its three frame variants.
		for (int i = 0; i < customerRegion.length; i++) {
			customerRegion[i] = createTiledTextureRegion(i + 1);
		}
	}

	public void setMainScene() {
		// A fresh scene on each call. Area touches go to this activity, whose onAreaTouched comes
		// from the subclass.
		scene = new Scene();
		scene.setBackground(new SpriteBackground(bgSprite));
		scene.setOnAreaTouchListener(this);
		this.mEngine.setScene(scene);

		helpScene = new MenuScene(this.mEngine.getCamera());
		helpScene.attachChild(this.help);
		helpScene.setBackgroundEnabled(false);
		// Any finger-down on the help overlay closes it. Returning false leaves the event
		// unconsumed.
		helpScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				if (pSceneTouchEvent.isActionDown())
					hideHelp();
				return false;
			}
		});

		newGame();
	}

	public void newGame() {
		// Everything is cleared and detached before the labels, intro sprite and pause area are
		// attached again, so a restart leaves no old customers or timers.
		scene.clearEntityModifiers();
		scene.clearTouchAreas();
		scene.clearUpdateHandlers();
		scene.detachChildren();

		// Calls lostFocus on each of the 16 foods before the round starts.
		for (Food f : food) {
			f.lostFocus(f);
		}

		// The mode is chosen by class name: a class whose name contains CasualMode uses the casual
		// table, any other uses the time table. The first stored score becomes best. Any
		// exception, such as an empty list, gives 0.
		if (this.getClass().toString().contains("CasualMode")) {
			try {
				best = db.getAllScore(ControlDB.CASUAL_MODE).get(0);
			} catch (Exception e) {
				best = 0;
			}
		} else {
			try {
				best = db.getAllScore(ControlDB.TIME_MODE).get(0);
			} catch (Exception e) {
				best = 0;
			}
		}

		highScore.setText(String.valueOf(best));

		scene.attachChild(highScore);
		score = 0;
		lbScore.setText("0");
		scene.attachChild(lbScore);

		foods = new ArrayList<Food>();
		peoples = new ArrayList<People>();

		// Utensils are created before loadGame builds the level that may use them.
		this.initCookingUtensil();
		this.loadGame();

		// Intro lasting 1 s: slides in from the right edge to the centre in 0.25 s, tilts from 15
		// to -15 degrees and back, then slides off to the left. Music starts with it, and
		// customers begin only when it finishes.
		startGame.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						msBg.playGameViewMusic();
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						generateCustomer();
					}
				}, new MoveXModifier(0.25f, bgSprite.getWidth(), bgSprite
						.getWidth() / 2 - startGame.getWidth() / 2),
				new RotationModifier(0.25f, 15, -15), new RotationModifier(
						0.25f, -15, 15), new MoveXModifier(0.25f, bgSprite
						.getWidth() / 2 - startGame.getWidth() / 2, -startGame
						.getWidth())));

		scene.attachChild(startGame);
		scene.registerTouchArea(btnPause);
	}

	public void gameOver() {
		// Each customer is cleared first. The touch areas, modifiers and update handlers are then
		// removed so play stops before the score dialog appears.
		for (People p : peoples) {
			p.clear();
		}
		msBg.pause();
		scene.clearTouchAreas();
		scene.clearEntityModifiers();
		scene.clearUpdateHandlers();
		dlScore.show(lbScore, highScore);

		this.processGameOver();

		// Uses the same class-name test as newGame, so the score is stored under the mode that
		// best was read from.
		if (this.getClass().toString().contains("CasualMode")) {
			db.addScore(score, ControlDB.CASUAL_MODE);
		} else {
			db.addScore(score, ControlDB.TIME_MODE);
		}
	}

	protected void loadFood() {

		// Sixteen foods in three groups: meat at 0 to 4, vegetables at 5 to 10, ready food at 11
		// to 15.
		food = new Food[16];

		food[0] = new Food(this, "meat", "beef", 4);
		food[1] = new Food(this, "meat", "chicken", 4);
		food[2] = new Food(this, "meat", "fish", 4);
		food[3] = new Food(this, "meat", "liver", 4);
		food[4] = new Food(this, "meat", "pork", 4);

		food[5] = new Food(this, "vegetable", "carrot", 4);
		food[6] = new Food(this, "vegetable", "lettuce", 1);
		food[7] = new Food(this, "vegetable", "mushroom", 4);
		food[8] = new Food(this, "vegetable", "onion", 4);
		food[9] = new Food(this, "vegetable", "potatoes", 4);
		food[10] = new Food(this, "vegetable", "tomatoes", 1);

		food[11] = new Food(this, "food", "bread", 0);
		food[12] = new Food(this, "food", "cookies", 0);
		food[13] = new Food(this, "food", "doughnuts", 0);
		food[14] = new Food(this, "food", "pancake", 0);
		food[15] = new Food(this, "food", "sushi", 0);
	}

	public void addCustomer(int position) {
		// A customer is added only while at most 3 are present, so up to 4 can be seated.
		// add(position, ...) needs position to be no greater than the current size.
		if (peoples.size() <= 3) {
			// Any of the loaded customer types.
			int type = new Random().nextInt(customerRegion.length);
			People people = new People(this, dialogRegion, customerRegion[type]);
			people.setRequirement(this.generateCustomerRequirement());
			peoples.add(position, people);
			// The start x is past the right edge of the camera. The y is position * 185 + 125:
			// slot 0 gives 125 and slot 1 gives 310.
			people.setModifier(position,
					CAMERA_WIDTH + people.getCustomer().getWidth(),
					position * 185 + 125);
		}
	}

	public abstract void generateCustomer();

	// Packs the four animation frames of a customer side by side into one tiled region
	private TiledTextureRegion createTiledTextureRegion(final int type) {
		// The atlas is 512x128, so each frame must be at most 128 px wide and 128 px high for four
		// frames to fit side by side.
		TextureRegion tRegion;
		BitmapTextureAtlas texture = new BitmapTextureAtlas(
				this.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
		tRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				texture, getApplicationContext(), "gfx/customer/people" + type
						+ ".png", 0, 0);
		texture.load();
		float width, height;
		width = tRegion.getWidth();
		height = tRegion.getHeight();

		// The frames are laid out as base, _3, _2, _1 at x = 0, w, 2w, 3w. This assumes all four
		// images share the base frame's width.
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, getApplicationContext(),
						"gfx/customer/people" + type + "_3.png", (int) width, 0);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
				getApplicationContext(), "gfx/customer/people" + type
						+ "_2.png", (int) (2 * width), 0);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
				getApplicationContext(), "gfx/customer/people" + type
						+ "_1.png", (int) (3 * width), 0);

		// One 4x1 tiled region over the strip. Example: 100 px frames give a 400 px wide region
		// with 4 columns.
		return TiledTextureRegion.create(texture, 0, 0, (int) (4 * width),
				(int) height, 4, 1);
	}

	public abstract void removeCustomer(int position);

	// Builds a "+" sprite followed by the digits of the score as chained children
	public Sprite getScoreSprite(int score) {
		// Digits are taken least significant first. For 25: digit[0]=5, digit[1]=2, digit[2]=plus.
		// Each digit is then attached to the right of its predecessor, so the result reads +25.
		// Score 0 yields only the plus. The array of 4 leaves room for 3 digits, so scores from 0
		// to 999.
		int k = 0, number;
		Sprite[] digit = new Sprite[4];

		while (score != 0) {
			number = score % 10;
			score /= 10;
			digit[k++] = new Sprite(0, 0, scoreRegion[number],
					getVertexBufferObjectManager());
		}
		digit[k] = new Sprite(0, 0, scoreRegion[10],
				getVertexBufferObjectManager());
		for (int i = k - 1; i >= 0; --i) {
			digit[i].setPosition(digit[i + 1].getWidth(), 0);
			digit[i + 1].attachChild(digit[i]);
		}
		return digit[k];
	}

	public abstract ArrayList<Food> generateCustomerRequirement();

	@Override
	public void onBackPressed() {
		// scene is set only by setMainScene, so back does nothing while loading. Otherwise it
		// toggles the menu depending on whether a child scene is open.
		if (scene != null) {
			if (scene.hasChildScene()) {
				menuGame.hideMenu();
			} else {
				menuGame.showMenu();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key toggles the menu in the same way, and the key is still passed to the
		// superclass.
		if (scene != null && keyCode == KeyEvent.KEYCODE_MENU
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (scene.hasChildScene()) {
				menuGame.hideMenu();
			} else {
				menuGame.showMenu();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public MusicBackground getMsBg() {
		return msBg;
	}

	public SoundFx getSound() {
		return sound;
	}

	protected abstract void loadResource();

	protected abstract void initCookingUtensil();

	protected abstract void loadGame();

	protected abstract void processGameOver();

	@Override
	protected void onPause() {
		super.onPause();
		// The menu is shown when the app is paused, except on the loading screen or before
		// menuGame exists.
		if (!(this.mEngine.getScene() instanceof Loading) && menuGame != null) {
			menuGame.showMenu();
		}
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
	}

	@Override
	public synchronized void onResumeGame() {
		try {
			super.onResumeGame();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// TAT APP
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the process only once the game has loaded.
		if (this.isGameLoaded()) {
			System.exit(0);
		}

	}

	public CookingUtensil[] getCookingUtensil() {
		return utensil;
	}

	public ArrayList<Food> getFoods() {
		return foods;
	}

	public void showHelp() {
		// The help overlay is not modal for drawing but is modal for updates and touches. The
		// engine timers are also cleared.
		this.scene.setChildScene(helpScene, false, true, true);
		this.pauseTimeHandler();
	}

	public void hideHelp() {
		// Reverses showHelp: the overlay closes, music and sound resume, and the pan timers are
		// registered again.
		helpScene.back();
		msBg.play();
		sound.resume();
		this.resumeTimeHandler();
	}

	public Font getFont() {
		return mFont;
	}

	public long[] getTimeAnimateCustomer() {
		return timeAnimateCustomer;
	}

	/**
	 * pauseTimeHandler removes every engine update handler, so each unused pan's first food timer
	 * counter must be registered again here. Each such pan needs at least one food.
	 */
	public void resumeTimeHandler() {
		if (utensil != null)
			for (CookingUtensil c : utensil) {
				if (c.getType().equals("pan") && !c.hasUsed()) {
					if (c.getFoods().get(0).getProgressbarTimer() != null)
						mEngine.registerUpdateHandler(c.getFoods().get(0)
								.getProgressbarTimer().getCounter());
				}
			}

	}

	public void pauseTimeHandler() {
		// Clears only engine-level handlers; handlers registered on the scene keep running.
		this.mEngine.clearUpdateHandlers();
	}

	public void khoitaoDiemcao() {
	}

	public void khoitaoThanhtoan() {
	}

}
