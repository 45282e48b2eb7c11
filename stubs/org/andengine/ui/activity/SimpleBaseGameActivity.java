/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Builds the engine from the options, shows a plain view that hands its touches to the engine in
 * camera coordinates, then creates the resources and the first scene. The engine runs while the
 * activity is resumed.
 */
public abstract class SimpleBaseGameActivity extends Activity {
	protected Engine mEngine;
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private boolean gameLoaded;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent pEvent) {
				Camera camera = mEngine.getCamera();
				mEngine.onTouch(new TouchEvent(pEvent.getActionMasked(),
						pEvent.getX() * camera.getWidth() / getWidth(),
						pEvent.getY() * camera.getHeight() / getHeight()));
				return true;
			}
		});
		onCreateResources();
		mEngine.setScene(onCreateScene());
		gameLoaded = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	public void onResumeGame() {
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	protected boolean isGameLoaded() {
		return gameLoaded;
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
