/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final Camera camera;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		camera = pCamera;
	}

	public Camera getCamera() {
		return camera;
	}
}
