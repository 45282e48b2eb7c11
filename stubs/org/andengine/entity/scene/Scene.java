/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.shape.Shape;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of a scene tree. A child scene set on it gets updates and touches first; while it is
 * set, a modal update stops the scene's own updates and a modal touch keeps touches from it.
 */
public class Scene extends Entity {
	private final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
	private IOnAreaTouchListener onAreaTouchListener;
	private IOnSceneTouchListener onSceneTouchListener;
	private SpriteBackground background;
	private boolean backgroundEnabled = true;
	private Scene parentScene, childScene;
	private boolean childSceneModalUpdate, childSceneModalTouch;

	public Scene() {
		super(0, 0);
	}

	@Override
	public void onUpdate(float pSeconds) {
		Scene child = childScene;
		if (child == null || !childSceneModalUpdate) {
			super.onUpdate(pSeconds);
		}
		if (child != null) {
			child.onUpdate(pSeconds);
		}
	}

	/**
	 * Offers the touch to the child scene, then to each registered area under it, last registered
	 * first (its own handler, then the area listener), then to the scene touch listener.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		Scene child = childScene;
		if (child != null) {
			boolean handled = child.onSceneTouchEvent(pSceneTouchEvent);
			if (handled || childSceneModalTouch) {
				return handled;
			}
		}
		ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			ITouchArea area = areas.get(i);
			Shape shape = (Shape) area;
			float[] origin = shape.convertLocalToSceneCoordinates(0, 0);
			float localX = pSceneTouchEvent.getX() - origin[0];
			float localY = pSceneTouchEvent.getY() - origin[1];
			if (localX >= 0 && localY >= 0 && localX < shape.getWidth() && localY < shape.getHeight()
					&& (area.onAreaTouched(pSceneTouchEvent, localX, localY)
							|| onAreaTouchListener != null && onAreaTouchListener.onAreaTouched(
									pSceneTouchEvent, area, localX, localY))) {
				return true;
			}
		}
		return onSceneTouchListener != null
				&& onSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		touchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(ITouchArea pTouchArea) {
		touchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		touchAreas.clear();
	}

	public void setOnAreaTouchListener(IOnAreaTouchListener pOnAreaTouchListener) {
		onAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		onSceneTouchListener = pOnSceneTouchListener;
	}

	public void setBackground(SpriteBackground pBackground) {
		background = pBackground;
	}

	public void setBackgroundEnabled(boolean pEnabled) {
		backgroundEnabled = pEnabled;
	}

	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate,
			boolean pModalTouch) {
		pChildScene.parentScene = this;
		childScene = pChildScene;
		childSceneModalUpdate = pModalUpdate;
		childSceneModalTouch = pModalTouch;
	}

	public Scene getChildScene() {
		return childScene;
	}

	public boolean hasChildScene() {
		return childScene != null;
	}

	/** Takes this scene off the scene it was set on. */
	public void back() {
		if (parentScene != null) {
			parentScene.childScene = null;
			parentScene = null;
		}
	}
}
