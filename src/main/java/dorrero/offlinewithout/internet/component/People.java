/*
 * Models one customer as an animated sprite that slides in, shows a dialog of food sprites it
 * wants, and leaves either by timing out or by being served. The caller is expected to call
 * setRequirement before setModifier, because the arrival callback draws the dialog from that list.
 * Serving goes through remove, which shrinks the shared list and redraws the dialog, and then
 * onHandleRecycleItem plays a score frame before removeItem slides the sprite out. The timeout
 * path ends in removeCustomer on the activity, on the update thread.
 */
package dorrero.offlinewithout.internet.component;

import dorrero.offlinewithout.internet.GameMode;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class People {
	// customer slot position. it denotes which customer this object is
	private int position;
	// dialog contain requirements
	Sprite dialog;
	// requirements
	ArrayList<Food> requirement;
	/**
	 * The customer's animated sprite; the dialog and score sprites are attached to it as children,
	 * so they move with it.
	 */
	AnimatedSprite status;
	Sprite[] nameRequirement;
	LoopEntityModifier vibrate;
	GameMode activity;
	private int point;
	Scene scene;

	public People(final GameMode activity, TextureRegion dialog,
			TiledTextureRegion customerRegion) {

		this.activity = activity;
		this.scene = activity.getEngine().getScene();
		this.dialog = new Sprite(0, 0, dialog,
				activity.getVertexBufferObjectManager());

		status = new AnimatedSprite(0, 0, customerRegion,
				activity.getVertexBufferObjectManager());
		// Places the sprite fully left of the screen (x is minus its width), with its bottom edge
		// at y 142, so the first move slides it into view.
		status.setPosition(-status.getWidth(),
				142 - status.getHeight());

		activity.getEngine().getScene().registerTouchArea(status);
		activity.getEngine().getScene().attachChild(status);

		// Re-sorts the scene's children after the new child is attached.
		activity.getEngine().getScene().sortChildren();

		// Starts at 0; setRequirement may raise it to 40, and remove(ArrayList) adds to it.
		point = 0;
	}

	/**
	 * Moves this customer from fromX to toX. When it arrives, the dialog with
	 * the requirements is shown and the customer animation starts; from frame
	 * 2 on the customer vibrates. When the animation finishes, the dialog is
	 * detached, the customer leaves the screen and is removed.
	 * 
	 * @param position
	 *            slot of this customer, passed to removeCustomer
	 * @param fromX
	 *            start x of the move
	 * @param toX
	 *            target x of the move
	 */
	public void setModifier(final int position, float fromX, float toX) {

		// vibrate with pixel distance 2
		vibrate = new LoopEntityModifier(new SequenceEntityModifier(
				new MoveYModifier(0.05f, status.getY() + 2,
						status.getY() - 2), new MoveYModifier(0.05f,
						status.getY() - 2, status.getY() + 2)));

		// move customer to its place
		MoveXModifier mod = new MoveXModifier(1.5f, fromX, toX) {

			// Runs once the 1.5 second slide-in ends: it lays out the dialog, then starts a
			// single, non-looping animation whose frame times come from the activity.
			@Override
			protected void onModifierFinished(IEntity pItem) {
				// setPosition dialog
				dialog.setPosition(
						20 - dialog.getWidth(),
						status.getHeight()
								- dialog.getHeight() + 5);

				// set requirement
				showRequirement();

				status.attachChild(dialog);

				status.animate(activity.getTimeAnimateCustomer(),
						false, new AnimatedSprite.IAnimationListener() {

							@Override
							public void onAnimationStarted(
									AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
							}

							@Override
							public void onAnimationLoopFinished(
									AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount,
									int pInitialLoopCount) {
							}

							@Override
							public void onAnimationFrameChanged(
									AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
								// Shaking begins when the animation reaches frame index 2, and the
								// vibrate loop keeps running until it is unregistered.
								if (pNewFrameIndex == 2)
									status.registerEntityModifier(vibrate);
							}

							@Override
							public void onAnimationFinished(
									AnimatedSprite pAnimatedSprite) {
								// Reaching the end of the animation means the customer was not
								// served in time: the error sound plays, the shaking stops and the
								// customer walks off.
								activity.getSound().playErrorFork();
								status.unregisterEntityModifier(vibrate);
								// The dialog detach is deferred to the update thread instead of
								// running inside the animation callback.
								activity.runOnUpdateThread(new Runnable() {

									@Override
									public void run() {
										dialog.detachChildren();
										dialog.detachSelf();
									}
								});
								MoveXModifier angry = new MoveXModifier(1,
										status.getX(),
										-status.getWidth()) {
									@Override
									protected void onModifierFinished(
											IEntity pItem) {

										activity.runOnUpdateThread(new Runnable() {

											@Override
											public void run() {
												removeItem();
												// Uses the slot passed to setModifier, not the
												// position field.
												activity.removeCustomer(position);
											}
										});
									}
								};
								status.registerEntityModifier(angry);
							}

						});
			}

		};
		status.registerEntityModifier(mod);
	}

	/**
	 * Removes only the first requirement whose name matches. It returns the number still wanted,
	 * or -1 if nothing matched; for example, with [A, B], removing A returns 1.
	 */
	public int remove(Food food) {
		for (int i = 0; i < requirement.size(); i++) {
			if (requirement.get(i).getName().equals(food.getName())) {
				requirement.remove(i);
				showRequirement();
				return requirement.size();
			}
		}
		return -1;
	}

	public int remove(ArrayList<Food> food) {
		for (Food f : food) {
			for (int i = 0; i < requirement.size(); i++) {
				if (requirement.get(i).getName().equals(f.getName())) {
					requirement.remove(i);
					// Integer arithmetic: a food worth 50 points at measure 80 adds 50*80/100 =
					// 40. Foods with no matching requirement add nothing.
					point += f.getPoint() * f.getMeasureOfFood() / 100;
					break;
				}
			}
		}
		showRequirement();
		// The dialog is redrawn once after the whole batch, not after each removal.
		return requirement.size();
	}

	public ArrayList<Food> getRequirement() {
		return requirement;
	}

	public boolean hasRequirement(Food require) {
		for (Food f : requirement) {
			if (f.getName().equals(require.getName()))
				return true;
		}
		return false;
	}

	/**
	 * Matches by name, and each food is checked on its own. So [A, A] passes against [A], and an
	 * empty list returns true.
	 */
	public boolean hasRequirement(ArrayList<Food> foods) {
		for (Food f : foods) {
			if (!hasRequirement(f))
				return false;
		}
		return true;
	}

	public void setRequirement(ArrayList<Food> requirement) {
		// Stores the caller's list itself, so the remove methods also shrink that list.
		this.requirement = requirement;
		if (requirement.size() > 1) {
			point = 40;// if customer has 2 food or more, point of customer
						// will be incresed
		}
	}

	/**
	 * Shows a sprite for each requirement inside the dialog, one per line.
	 */
	public void showRequirement() {
		// Drops the previous food sprites before rebuilding, so calling this after every removal
		// leaves no stale entries.
		dialog.detachChildren();

		nameRequirement = new Sprite[requirement.size()];
		for (int i = 0; i < nameRequirement.length; i++) {
			nameRequirement[i] = new Sprite(0, 0, requirement.get(i)
					.getSpriteName().getTextureRegion(),
					activity.getVertexBufferObjectManager());
		}
		float fontHeight = 22;
		float cy = dialog.getScaleCenterY() - fontHeight;
		if (nameRequirement.length == 1)
			cy += fontHeight / 2;
		for (int i = 0; i < nameRequirement.length; i++) {
			nameRequirement[i].setPosition(dialog.getScaleCenterX() - 5
					- nameRequirement[i].getWidth() / 2, cy + i * fontHeight);
			dialog.attachChild(nameRequirement[i]);
		}
	}

	public Sprite getDialog() {
		return dialog;
	}

	public void removeItem() {
		// Stops the customer from receiving touches while it walks away.
		scene.unregisterTouchArea(status);

		dialog.detachSelf();
		MoveXModifier mod = new MoveXModifier(1, status.getX(),
				-status.getWidth()) {

			@Override
			protected void onModifierFinished(IEntity pItem) {
				activity.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						status.clearEntityModifiers();
						status.clearUpdateHandlers();
						status.detachSelf();
						status.setVisible(false);
						// The cleanup runs on the update thread once the one-second walk to x =
						// -width ends.
						status.reset();
					}
				});
			}
		};
		status.registerEntityModifier(mod);
	}

	/**
	 * Called when the customer is served. It shows frame 3 for 500 ms once, with the score sprite
	 * for point 70 px to the left, and then walks the customer out via removeItem.
	 */
	public void onHandleRecycleItem(final int point) {
		dialog.detachSelf();
		status.unregisterEntityModifier(vibrate);
		status.animate(new long[] { 500 }, new int[] { 3 }, false,
				new AnimatedSprite.IAnimationListener() {
					// The score sprite is fetched when the listener is created, that is, when this
					// method is called.
					Sprite score = activity.getScoreSprite(point);

					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
						score.setPosition(-70, 0);
						status.attachChild(score);
					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
							int pNewFrameIndex) {

					}

					@Override
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {
						score.detachChildren();
						status.detachChild(score);

						removeItem();

					}

				});
	}

	public AnimatedSprite getCustomer() {
		return status;
	}

	/**
	 * Halts movement and animation but leaves the sprite attached to the scene.
	 */
	public void clear() {
		status.clearEntityModifiers();
		status.stopAnimation();
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}
}
