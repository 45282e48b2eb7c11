/*
 * Sets up a fixed-landscape engine sized by GameMode's camera constants and builds both scenes
 * once. ChooseMode is shown first, and the back and menu keys swap the engine between the scenes
 * by reference comparison, so neither scene may be rebuilt after onCreateScene.
 */
package dorrero.offlinewithout.internet;

import android.view.KeyEvent;

import dorrero.offlinewithout.internet.Scene.ChooseMode;
import dorrero.offlinewithout.internet.Scene.HighScore;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Start screen. The menu key switches between the mode selection and the high scores.
 */
public class MainActivity extends SimpleBaseGameActivity {
	private ChooseMode chooseMode;
	private HighScore highScore;

	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera mCamera = new Camera(0, 0, GameMode.CAMERA_WIDTH, GameMode.CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(GameMode.CAMERA_WIDTH, GameMode.CAMERA_HEIGHT),
				mCamera);
	}

	@Override
	protected void onCreateResources() {
	}

	@Override
	protected Scene onCreateScene() {
		// Both scenes are kept in fields because the key handlers compare the current scene
		// against these exact objects.
		chooseMode = new ChooseMode(this);
		highScore = new HighScore(this);
		return chooseMode;
	}

	@Override
	public void onBackPressed() {
		if (mEngine.getScene() == highScore) {
			mEngine.setScene(chooseMode);
		} else if (chooseMode.hasChildScene()) {
			chooseMode.hideMenu();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (mEngine.getScene() == highScore) {
				mEngine.setScene(chooseMode);
			} else {
				// The scores are refreshed on every opening, so scores saved since the activity
				// started are included.
				highScore.showScore();
				mEngine.setScene(highScore);
			}
		}
		// The key is still passed to the superclass after the scene switch, and its result is
		// returned.
		return super.onKeyDown(keyCode, event);
	}
}
