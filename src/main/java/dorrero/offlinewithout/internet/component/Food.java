/*
 * Builds an ingredient sprite with a name label, an optional strip of cooking-stage images, a
 * progress bar and a percentage label, and runs its cook-and-serve sequence. The public
 * constructor loads textures from gfx/food assets, while clone reuses those texture regions and
 * creates fresh labels with measureOfFood set to 100. setPlace stores a utensil index and
 * registers the food with that CookingUtensil. putFoodOnPan flies the food onto that pan and runs
 * the frying timeline, and putFoodOnDish moves the result onto a dish with its percentage. remove
 * and processEndgame detach or freeze what those steps attached.
 */
package dorrero.offlinewithout.internet.component;

import dorrero.offlinewithout.internet.GameMode;
import dorrero.offlinewithout.internet.sound.SoundFx;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class Food extends Sprite {
	// pulsing scale shown while the food has focus
	private LoopEntityModifier loopScale = new LoopEntityModifier(
			new SequenceEntityModifier(new ScaleModifier(1, 1.1f, 0.9f),
					new ScaleModifier(1, 0.9f, 1.1f)));
	private String type;
	private String name;
	private int numberOfStatus;
	private GameMode activity;
	private Sprite spriteName;
	private AnimatedSprite status;

	private boolean isChoose;
	private boolean isCooked;
	private ProgressBar progressbarTimer;
	private Text burnt;

	/**
	 * Percentage shown on the served food, computed in putFoodOnDish as 115 minus the progress bar
	 * value and capped at 100.
	 */
	private int measureOfFood;
	private Text measure;
	private int point;
	/**
	 * Index into activity.getCookingUtensil(), set only through setPlace.
	 */
	private int place;

	/**
	 * Cross-fade sprites created on each status frame change; they are kept as fields so
	 * putFoodOnDish, remove and processEndgame can detach or stop them.
	 */
	Sprite current;
	Sprite next;

	public Food(GameMode s, String type, String name, int numberOfStatus) {
		super(0, 0, createTextureRegion(s, name), s.getVertexBufferObjectManager());
		this.type = type;
		this.name = name;
		this.numberOfStatus = numberOfStatus;
		activity = s;
		isChoose = false;
		// Foods with zero or one status start cooked and are worth 160 points; foods with several
		// statuses start uncooked and are worth 200.
		if (numberOfStatus <= 1)
		{
			isCooked = true;
			point = 160;
		}
		else
		{
			isCooked = false;
			point = 200;
		}
		// create word
		BitmapTextureAtlas t = new BitmapTextureAtlas(s.getTextureManager(), 128, 32,
				TextureOptions.BILINEAR);
		spriteName = new Sprite(0, 0,
				BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(t, s.getApplicationContext(),
								"gfx/food/word_" + name + ".png", 0, 0),
				activity.getVertexBufferObjectManager());
		// create status
		createStatus();
		t.load();
	}

	/**
	 * Skips all asset loading; clone fills in the remaining fields by hand.
	 */
	private Food(ITextureRegion iTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(0, 0, iTextureRegion, vertexBufferObjectManager);
	}

	@Override
	public Food clone() {
		Food f = new Food(this.getTextureRegion(), activity.getVertexBufferObjectManager());
		f.activity = this.activity;
		f.type = this.type;
		f.name = name;
		f.numberOfStatus = numberOfStatus;
		f.isCooked = isCooked;
		f.point = point;
		// A clone always starts at a full 100 percent, whatever the source's measure is.
		f.measureOfFood=100;
		f.setPosition(this);
		// create word
		f.spriteName = new Sprite(0, 0, spriteName.getTextureRegion(),
				activity.getVertexBufferObjectManager());
		// The source has no status sprite when numberOfStatus is 0, so the clone gets none either.
		if(status!=null){
			f.status=new AnimatedSprite(0, 0, status.getTiledTextureRegion(), activity.getVertexBufferObjectManager());
		}
		f.isChoose = false;
		f.burnt = new Text(0, 0, this.activity.getFont(), "Cháy!",
				this.getVertexBufferObjectManager());
		f.measure=new Text(0, 0, this.activity.getFont(), f.measureOfFood+"%",
				this.getVertexBufferObjectManager());
		f.measure.setColor(Color.YELLOW);
		f.measure.setScale(1.2f);
		return f;
	}

	/**
	 * Places the food image at 0,0 in its own 128x64 atlas.
	 */
	private static TextureRegion createTextureRegion(SimpleBaseGameActivity s, String name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(s.getTextureManager(), 128, 64,
				TextureOptions.BILINEAR);
		texture.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
				s.getApplicationContext(), "gfx/food/" + name + ".png", 0, 0);
	}

	public void createStatus() {
		BitmapTextureAtlas texture;
		// With 0 statuses there is no status sprite, with 1 there is a single-frame strip, and
		// with more there are exactly four frames.
		if (numberOfStatus == 0) {// don't use status
			return;
		} else if (numberOfStatus == 1) {// chỉ có nguyên lý
			texture = new BitmapTextureAtlas(activity.getTextureManager(), 128, 64,
					TextureOptions.BILINEAR);
			TextureRegion temp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
					activity.getApplicationContext(), "gfx/food/" + name + "1.png", 0, 0);
			// A 1x1 tiled region sized to the first image, so the sprite still behaves as an
			// AnimatedSprite.
			status = new AnimatedSprite(0, 0, TiledTextureRegion.create(texture, 0, 0, (int) temp
					.getWidth(), (int) temp.getHeight(), 1, 1), activity.getVertexBufferObjectManager());
		} else {// nhiều hơn 1

			// The four frame images are laid side by side in a 512x64 atlas at offsets 0, w, 2w
			// and 3w, where w is the width of the first image. For example, w = 100 gives a
			// 400-wide region split into 4x1 tiles, so every frame must share the first image's
			// width, and 4w must fit within 512.
			texture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 64,
					TextureOptions.BILINEAR);
			TextureRegion temp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
					activity.getApplicationContext(), "gfx/food/" + name + "1.png", 0, 0);
			float w = temp.getWidth();
			float h = temp.getHeight();

			BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
					activity.getApplicationContext(), "gfx/food/" + name + "2.png", (int) w, 0);
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
					activity.getApplicationContext(), "gfx/food/" + name + "3.png", (int) w * 2, 0);
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
					activity.getApplicationContext(), "gfx/food/" + name + "4.png", (int) w * 3, 0);
			status = new AnimatedSprite(0, 0, TiledTextureRegion.create(texture, 0, 0, (int) (4 * w), (int) h, 4, 1), activity.getVertexBufferObjectManager());
		}
		// Loaded only after every region has been added to the atlas.
		texture.load();
	}

	/**
	 * Registers the shared loopScale on the given sprite and centres the name label above the
	 * food, raised by 1.2 times the label's height.
	 */
	public void hasFocus(Sprite sprite) {
		// start the focus animation and show the name
		sprite.registerEntityModifier(loopScale);
		spriteName.setPosition(this.getX() + this.getWidth() / 2 - spriteName.getWidth() / 2, this
				.getY()
				- spriteName.getHeight() * 1.2f);
		activity.getEngine().getScene().attachChild(spriteName);
		isChoose = true;
	}

	public void lostFocus(Sprite sprite) {
		// stop the focus animation and hide the name
		sprite.unregisterEntityModifier(loopScale);
		// Resets the scale because the pulse is stopped partway through its cycle.
		sprite.setScale(1);
		spriteName.detachSelf();
		isChoose = false;
	}

	@SuppressWarnings("unchecked")
	public void putFoodOnPan() {
		// Uses the index stored by setPlace, so setPlace must be called before this method.
		final CookingUtensil r = activity.getCookingUtensil()[place];

		// Moves to the utensil centre while spinning for 1 second; when it finishes, the food
		// sprite is replaced on the scene by its status strip at the same centre.
		ParallelEntityModifier mod = new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(
					org.andengine.util.modifier.IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(
					final org.andengine.util.modifier.IModifier<IEntity> pModifier,
					final IEntity item) {

				final Food food = (Food) item;
				food.detachSelf();
				status.setPosition(food.getX() + food.getWidth() / 2 - status.getWidth() / 2, food
						.getY()
						+ food.getHeight()
						/ 2 - status.getHeight() / 2);
				activity.getEngine().getScene().attachChild(status);
				// Each frame's duration in milliseconds. The animation plays frames 0 to 2 once
				// without looping, lasting 3 s, 3 s and then 5 s.
				final long[] timeFryingFood = new long[] { 3000, 3000, 5000 };
				status.animate(timeFryingFood, 0, 2, false, new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
						CookingUtensil r = activity.getCookingUtensil()[food.getPlace()];
						// Passes place minus 3 as the sound index; processEndgame stops the same
						// index.
						activity.getSound().playFrying(food.getPlace() - 3);
						// A 100x7 bar under the utensil, timed for the first two frames: (3000 +
						// 3000) / 1000 = 6 seconds.
						progressbarTimer = new ProgressBar(r.getX(), r.getY() + r.getHeight(),
								100, 7, activity);
						progressbarTimer.setTime((int) (timeFryingFood[0] + timeFryingFood[1])
								/ 1000);
						progressbarTimer
								.setProgressListener(new ProgressBar.ProgressListener() {

									@Override
									public void onValueChange(int value) {
										// When the bar first fills in normal mode, the food is
										// marked cooked. If the food is selected, dishes with room
										// that do not already hold it are highlighted. The bar
										// then restarts in red at value 0 for 5000 / 1000 = 5
										// seconds, and the animation flag keeps this branch from
										// running again.
										if (value == progressbarTimer.getMaxValue() &&
												!progressbarTimer.isAnimation())
										{
											isCooked = true;
											if (food.isChoose)
											{
												for (CookingUtensil c : activity
														.getCookingUtensil())
												{
													if (c.getType().equals("dish")
															&& c.hasUsed()
															&& !c.contain(food))
													{
														c.showAnimation();
													}
												}
											}

											progressbarTimer.setTime((int) timeFryingFood[2] / 1000);
											progressbarTimer.setBgColor(Color.RED);
											progressbarTimer.setValue(0);
											progressbarTimer.setAnimation(true);
											progressbarTimer.start();

										}
									}
								});
						activity.getEngine().getScene().attachChild(progressbarTimer);
						progressbarTimer.start();

						// The status sprite stays hidden while the cross-fade sprites show its
						// frames.
						status.setVisible(false);
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {
						// On each frame change, current shows the new frame and next shows the
						// following tile. Over that frame's duration (for example 3000 / 1000 = 3
						// seconds) current fades out and next fades in. When frame 2 starts, next
						// uses tile 3, the fourth image.
						current = new Sprite(pAnimatedSprite.getX(), pAnimatedSprite.getY(),
								pAnimatedSprite.getTiledTextureRegion().getTextureRegion(
										pNewFrameIndex), activity.getVertexBufferObjectManager());
						next = new Sprite(pAnimatedSprite.getX(), pAnimatedSprite.getY(),
								pAnimatedSprite.getTiledTextureRegion().getTextureRegion(
										pNewFrameIndex + 1), activity.getVertexBufferObjectManager());
						current.registerEntityModifier(new AlphaModifier(
								timeFryingFood[pNewFrameIndex] / 1000, 1, 0,
								new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(
											org.andengine.util.modifier.IModifier<IEntity> pModifier,
											IEntity pItem) {

									}

									@Override
									public void onModifierFinished(
											org.andengine.util.modifier.IModifier<IEntity> pModifier,
											final IEntity pItem) {
										// Detaching is deferred to the update thread so the sprite
										// is not removed while the engine is still updating it.
										activity.runOnUpdateThread(new Runnable() {

											@Override
											public void run() {
												pItem.detachSelf();
											}
										});
									}
								}));
						next.registerEntityModifier(new AlphaModifier(
								timeFryingFood[pNewFrameIndex] / 1000, 0, 1,
								new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(
											org.andengine.util.modifier.IModifier<IEntity> pModifier,
											IEntity pItem) {

									}

									@Override
									public void onModifierFinished(
											org.andengine.util.modifier.IModifier<IEntity> pModifier,
											final IEntity pItem) {
										activity.runOnUpdateThread(new Runnable() {

											@Override
											public void run() {
												pItem.detachSelf();
											}
										});
									}
								}));
						activity.getEngine().getScene().attachChild(current);
						activity.getEngine().getScene().attachChild(next);

					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						// Runs after frame 2's 5 seconds have ended. It shows the last tile,
						// clears the cooked flag, removes dish highlights if the food is selected,
						// and centres the burnt label on the now visible status sprite.
						status.setCurrentTileIndex(3);
						food.isCooked = false;
						if (food.isChoose)
						{
							for (CookingUtensil c : activity.getCookingUtensil()) {
								if (c.getType().equals("dish")) {
									c.hideAnimation();
								}

							}
						}
						
						// Detached first because an entity that already has a parent cannot be
						// attached again.
						burnt.detachSelf();
						burnt.setPosition(status.getWidth() / 2 - burnt.getWidth() / 2, status
								.getHeight()
								/ 2 - burnt.getHeight() / 2);
						status.attachChild(burnt);
						status.setVisible(true);
					}
				});
			}
		}, new MoveModifier(1, this.getX(), r.getX() + r.getWidth() / 2 - this.getWidth() / 2, this
				.getY(), r.getY()
				+ r.getHeight() / 2 - this.getHeight() / 2), new RotationModifier(1, 360, 0));
		this.registerEntityModifier(mod);
		activity.getEngine().getScene().attachChild(this);
	}

	public void processEndgame() {
		// Freezes the food in place by stopping its own modifiers, the status animation and the
		// cross-fade fades, then stops the frying sound at the same place minus 3 index.
		this.clearEntityModifiers();
		status.stopAnimation();
		if (current != null) current.clearEntityModifiers();
		if (next != null) next.clearEntityModifiers();
		
		SoundFx.getInstance(activity).stopFrying(place-3);
	}

	public void putFoodOnDish() {
		// The cross-fade sprites would otherwise stay on the scene after the food leaves the pan.
		if(current!=null) current.detachSelf();
		if(next!=null) next.detachSelf();
		CookingUtensil r = activity.getCookingUtensil()[this.getPlace()];
		// centred supplies the size used to compute the target position, and moved is the sprite
		// that actually travels, so a single-status food moves itself but is centred by its status
		// sprite's size.
		Sprite centred = this;
		// For foods with states, the status sprite's size is what gets centred on the dish.
		if (this.getNumberOfStatus() > 0) centred = status;
		// Only a food with several states moves its status sprite; the others move themselves.
		Sprite moved = numberOfStatus > 1 ? status : this;
		if (progressbarTimer != null)
		{
			// For example, a bar value of 40 gives 75, and a value of 10 gives 105, which is then
			// capped to 100.
			measureOfFood = 115 - progressbarTimer.getValue();
		}
		if(measureOfFood>100){
			measureOfFood=100;
		}
		measure.setText(measureOfFood+"%");
		ParallelEntityModifier mod = new ParallelEntityModifier(
				new MoveModifier(0.5f, moved.getX(), r.getX() + r.getWidth() / 2 - centred.getWidth()
						/ 2, moved.getY(), r.getY() + r.getHeight() / 2 - centred.getHeight() / 2),
				new RotationModifier(0.5f, 360, 0));

		// For a food with several statuses, the status strip is what moves. The bar is stopped and
		// removed, and the percentage label is centred on the strip once the half-second move
		// ends.
		if (numberOfStatus > 1) {
			status.setVisible(true);
			progressbarTimer.stop();
			progressbarTimer.detachSelf();
			mod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					measure.setPosition(status.getX() + status.getWidth() / 2 - measure.getWidth() / 2
							,status.getY() + status.getHeight() / 2 - measure.getHeight() / 2);
					activity.getEngine().getScene().attachChild(measure);
				}
			});
			status.stopAnimation();
			status.registerEntityModifier(mod);

		} else {
			// For other foods, the food sprite itself moves and is attached to the scene.
			mod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					Food food = (Food) pItem;
					// If the utensil at this food's place holds no foods by the time the move
					// ends, only the food is detached. Otherwise a single-status food is swapped
					// for its status sprite, and the percentage label is centred over the food.
					if(activity.getCookingUtensil()[food.getPlace()].getFoods().size()==0){
						//đĩa bằng chính thằng này đã bị xóa
						food.detachSelf();
					}else{
						if(numberOfStatus>0){
							food.detachSelf();
							status.setPosition(food.getX() + food.getWidth() / 2 - status.getWidth() / 2, food
									.getY()
									+ food.getHeight()
									/ 2 - status.getHeight() / 2);
							activity.getEngine().getScene().attachChild(status);
						}
						measure.setPosition(food.getX() + food.getWidth() / 2
								- measure.getWidth() / 2, food.getY() + food.getHeight() / 2 - measure.getHeight()
								/ 2);
						activity.getEngine().getScene().attachChild(measure);
					}
				}
			});
			this.registerEntityModifier(mod);
			activity.getEngine().getScene().attachChild(this);
			
		}
	}

	/**
	 * Stops and removes the bar, then detaches the fades, the food, the status strip and both
	 * labels. The status animation is stopped only for foods with several statuses.
	 */
	public void remove() {
		if (progressbarTimer != null)
		{
			progressbarTimer.stop();
			progressbarTimer.detachSelf();
		}
		if(current!=null) current.detachSelf();
		if(next!=null) next.detachSelf();
		
		if (numberOfStatus > 1) status.stopAnimation();
		this.detachSelf();
		if (status != null) status.detachSelf();
		spriteName.detachSelf();
		measure.detachSelf();
	}

	/*
	 * ========================================================================
	 * ======== GETTER & SETTER
	 * ========================================================
	 */

	public int getPlace() {
		return place;
	}

	/**
	 * Also registers the food with the utensil through put, so calling it again adds the food to
	 * the new utensil without taking it out of the old one.
	 */
	public void setPlace(int place) {
		this.place = place;
		activity.getCookingUtensil()[place].put(this);
	}

	public String getType() {
		return type;
	}

	public AnimatedSprite getStatus() {
		return status;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public String getName() {
		return name;
	}

	public int getNumberOfStatus() {
		return numberOfStatus;
	}

	public Sprite getSpriteName() {
		return spriteName;
	}

	public boolean isCooked() {
		return isCooked;
	}

	public void setCooked(boolean isCooked) {
		this.isCooked = isCooked;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public int getMeasureOfFood() {
		return measureOfFood;
	}

	public void setMeasureOfFood(int measureOfFood) {
		this.measureOfFood = measureOfFood;
	}

	public Text getMeasure() {
		return measure;
	}

	public ProgressBar getProgressbarTimer() {
		return progressbarTimer;
	}

}
