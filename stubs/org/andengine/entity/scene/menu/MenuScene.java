/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;

/** A scene shown over another one; it has no menu items of its own to lay out. */
public class MenuScene extends Scene {
	private final Camera camera;

	public MenuScene(Camera pCamera) {
		camera = pCamera;
	}

	public Camera getCamera() {
		return camera;
	}

	public void buildAnimations() {
	}
}
