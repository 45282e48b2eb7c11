/*
 * Timed variant of GameMode: a 120-second round in which eleven dishes stay filled with food and
 * customers each ask for two foods picked from the table. A one-second TimerHandler counts time
 * down, redraws the clock from digit texture regions and calls gameOver at zero. Serving a
 * customer their whole order adds 200 points, and a new customer takes the same slot. Index i in
 * foods matches utensil[i], so a served food is removed and its dish refilled at that same index.
 */
package dorrero.offlinewithout.internet;

import dorrero.offlinewithout.internet.component.CookingUtensil;
import dorrero.offlinewithout.internet.component.Food;
import dorrero.offlinewithout.internet.component.People;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

public class TimeMode extends GameMode {
	/**
	 * Round length in seconds, so 120 shows as 2:00.
	 */
	private final int ROUND_TIME = 120;

	private TextureRegion timeRegion;
	private Sprite timeSprite[];
	private ITextureRegion digital[];

	public TimeMode() {
		super();
	}

	protected void loadResource() {
		// One atlas holds the background at 0,0, the help image at y 480 and the clock strip at y
		// 960.
		BitmapTextureAtlas texture = new BitmapTextureAtlas(getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR);
		texture.load();
		bgSprite = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
						this, "gfx/background/timebg.png", 0, 0),
				getVertexBufferObjectManager());
		help = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
						this, "gfx/background/time_help.png", 0, 480),
						getVertexBufferObjectManager());
		timeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				texture, this, "gfx/common/time.png", 0, 960);
		timeSprite = new Sprite[4];
		digital = new ITextureRegion[10];
		createDigitalRegion();
	}

	private void createDigitalRegion() {
		// The clock's parent sprite uses only the strip's last 10 pixels. The digit sprites are
		// attached to it in showTime.
		timeRegion.setTextureX(timeRegion.getWidth() - 10);
		timeRegion.setTextureWidth(10);
		timeSprite[0] = new Sprite(0, 0, timeRegion, getVertexBufferObjectManager());
		timeRegion.setTextureWidth(30);

		// Digits are cut by moving the shared region's x offset. Each deepCopy keeps the current
		// offset and width because timeRegion keeps changing. In the strip the digits run 1 to 9
		// then 0 from the left, and digit 1 is only 15 px wide at x 0.
		timeRegion.setTextureX(410);
		digital[0] = timeRegion.deepCopy();
		timeRegion.setTextureX(360);
		digital[9] = timeRegion.deepCopy();
		timeRegion.setTextureX(310);
		digital[8] = timeRegion.deepCopy();
		timeRegion.setTextureX(265);
		digital[7] = timeRegion.deepCopy();
		timeRegion.setTextureX(215);
		digital[6] = timeRegion.deepCopy();
		timeRegion.setTextureX(170);
		digital[5] = timeRegion.deepCopy();
		timeRegion.setTextureX(120);
		digital[4] = timeRegion.deepCopy();
		timeRegion.setTextureX(75);
		digital[3] = timeRegion.deepCopy();
		timeRegion.setTextureX(30);
		digital[2] = timeRegion.deepCopy();
		timeRegion.setTextureWidth(15);
		timeRegion.setTextureX(0);
		digital[1] = timeRegion.deepCopy();

	}

	protected void initCookingUtensil() {
		// Eleven dishes in two rows, 124 px apart: five at y 220 from x 103 and six at y 340 from
		// x 40. For example, i = 7 lands at (7-5)*124+40 = 288, y 340.
		utensil = new CookingUtensil[11];
		int pX = 103, pY = 220, width = 124, j=0;
		for (int i = 0; i < utensil.length; i++) {
			if (i >= 5) {
				pY = 340;
				pX = 40;
				j=5;
			}
			utensil[i] = new CookingUtensil(null, "dish", (i-j) * width + pX, pY, 100,
					100, getVertexBufferObjectManager());
			scene.attachChild(utensil[i]);
		}
	}

	@Override
	protected void processGameOver() {
		// At game over, removes the highlight from the first selected food. Foods with statuses
		// are highlighted through their animated status sprite.
		for (Food f : foods) {
			if (f.isChoose()) {
				Sprite sprite;
				if (f.getNumberOfStatus() > 0) {
					sprite = f.getStatus();
				} else {
					sprite = f;
				}
				f.lostFocus(sprite);
				break;
			}
		}
	}

	@Override
	protected void loadGame() {
		timeAnimateCustomer = new long[] { 30000, 20000, 10000 };

		time = ROUND_TIME;

		// Places the clock parent before showTime rebuilds the digits under it.
		timeSprite[0].setPosition(700, 10);
		showTime(time);
		// A fresh list. Each putFoodOnDish(i) inserts at index i, which equals the current size,
		// so foods end up in dish order.
		foods = new ArrayList<Food>();
		// put 11 foods on table
		for (int i = 0; i < 11; i++) {
			putFoodOnDish(i);
		}

		// Ticks every second. It plays the countdown sound at 5 and turns off auto-reset at 1, so
		// one more tick brings time to 0 and calls gameOver. From 120 that takes 120 ticks.
		TimerHandler timeHandler = new TimerHandler(1, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						time--;
						showTime(time);
						if (time == 0) {
							gameOver();
						}

						if (time == 1) {
							pTimerHandler.setAutoReset(false);
						}
						if (time == 5) {
							sound.playDownCount();
						}
					}
				});
		scene.registerUpdateHandler(timeHandler);

	}

	@Override
	public void generateCustomer() {
		// Adds one customer per second at the end of the list until there are three: auto-reset is
		// turned off at two, so the handler fires once more.
		TimerHandler customerTimerHandler = new TimerHandler(1, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						addCustomer(peoples.size());
						if (peoples.size() == 2) {
							pTimerHandler.setAutoReset(false);
						}
					}
				});
		getEngine().getScene().registerUpdateHandler(customerTimerHandler);
	}

	public void putFoodOnDish(int position) {
		// A food is chosen by scanning every requirement of every customer and cloning one whose
		// name is missing from the table. If several are missing, the last one scanned wins; if
		// none are, a random food is cloned.
		Food f = null;
		Random rnd = new Random();

		// check requirements of current customers
		for (People p : peoples) {
			for (Food requirement : p.getRequirement()) {
				// create new food on requirement
				boolean ok = false;
				for (Food foodOnScreen : foods) {
					if (requirement.getName().equals(foodOnScreen.getName())) {
						ok = true;
						break;
					}
				}
				if (!ok) {
					f = requirement.clone();
				}
			}
		}
		// create new free food when requirement not available
		if (f == null) {
			f = food[rnd.nextInt(food.length)].clone();
		}

		// Inserting shifts later entries. Callers either append or first remove the old food at
		// this index, which keeps foods aligned with utensil.
		foods.add(position, f);
		CookingUtensil u = utensil[position];

		// Centres the food on its dish.
		float x = u.getX() + u.getWidth() / 2 - f.getWidth() / 2;
		float y = u.getY() + u.getHeight() / 2 - f.getHeight() / 2;
		f.setPosition(x, y);
		scene.registerTouchArea(f);
		scene.attachChild(f);

		// A food with statuses is shown by its AnimatedSprite instead: the plain sprite is
		// detached and the animation centred on the same spot. Tile 2 is used when there is more
		// than one status, otherwise tile 0.
		if (f.getNumberOfStatus() > 0) {
			f.detachSelf();
			AnimatedSprite animate = f.getStatus();
			animate.setPosition(f.getX() + f.getWidth() / 2
					- animate.getWidth() / 2, f.getY() + f.getHeight() / 2
					- animate.getHeight() / 2);
			if (f.getNumberOfStatus() > 1) {
				animate.setCurrentTileIndex(2);
			} else {
				animate.setCurrentTileIndex(0);
			}

			scene.attachChild(animate);
		}
	}

	@Override
	public void removeCustomer(int position) {
		//remove customer
		peoples.remove(position);
		//replace new customer on previous position
		addCustomer(position);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// When a customer is touched, each selected food they need is handed over. It is taken out
		// of their order, removed from the screen and touch areas, and its dish refilled. p.remove
		// returning 0 marks the order complete, which scores 200 points and replaces the customer
		// at index k.
		if (pSceneTouchEvent.isActionDown()) {
			for (int k = 0; k < peoples.size(); k++) {
				People p = peoples.get(k);
				if (pTouchArea.equals(p.getCustomer())) {
					for (int i = 0; i < foods.size(); i++) {
						Food f = foods.get(i);
						if (f.isChoose()) {
							if (p.hasRequirement(f)) {
								int isFinish = p.remove(f);
								f.remove();
								scene.unregisterTouchArea(f);
								foods.remove(i);

								putFoodOnDish(i);
								
								if (isFinish == 0) {
									sound.playOrding();
									score += 200;
									lbScore.setText(score + "");
									p.onHandleRecycleItem(200);
									peoples.remove(k);
									addCustomer(k);
								}
							}
						}
					}
				}
			}

			// Every food loses focus, then only the touched food regains it, so a new selection
			// replaces the old one.
			for (Food f : foods) {
				Sprite sprite;
				if (f.getNumberOfStatus() > 0) {
					sprite = f.getStatus();
				} else {
					sprite = f;
				}
				f.lostFocus(sprite);
				if (pTouchArea.equals(f)) {
					sound.playDish();
					f.hasFocus(sprite);
				}
			}
		} else {
			return false;
		}
		return true;
	}

	@Override
	public ArrayList<Food> generateCustomerRequirement() {
		// Two independent random picks from the table, so both may be the same food. The list
		// holds the table's own Food objects, not clones.
		Random rnd = new Random();
		ArrayList<Food> requirement = new ArrayList<Food>();
		requirement.add(foods.get(rnd.nextInt(foods.size())));
		requirement.add(foods.get(rnd.nextInt(foods.size())));
		return requirement;
	}

	public void showTime(int time) {
		// Splits seconds into minutes and seconds: 75 gives min 1 and sec 15, drawn with digits 1,
		// 1 and 5. digital has ten entries, so min must stay below 10.
		int min = time / 60;
		int sec = time % 60;

		// The old digits and their parent are detached, so each call leaves exactly one clock
		// attached.
		timeSprite[0].detachChildren();
		timeSprite[0].detachSelf();

		timeSprite[1] = new Sprite(-digital[min].getWidth() + 5, 0, digital[min],
				getVertexBufferObjectManager());
		timeSprite[2] = new Sprite(10, 0, digital[sec / 10],
				getVertexBufferObjectManager());
		timeSprite[3] = new Sprite(digital[sec / 10].getWidth() + 5, 0,
				digital[sec % 10], getVertexBufferObjectManager());

		// With zero minutes, the minute digit is pushed fully to the left of the clock.
		if (min == 0) {
			timeSprite[1].setPosition(-timeSprite[1].getWidth(), 0);
		}
		timeSprite[0].attachChild(timeSprite[1]);
		timeSprite[0].attachChild(timeSprite[2]);
		timeSprite[0].attachChild(timeSprite[3]);

		// All four sprites, including the parent, are scaled, so the digits shrink again on top of
		// the parent's scale.
		for (int i = 0; i <= 3; i++) {
			timeSprite[i].setScaleX(0.8f);
			timeSprite[i].setScaleY(0.9f);
		}

		scene.attachChild(timeSprite[0]);
	}

}
