/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Ticks on the main looper about every 16 ms, handing each update the seconds elapsed: first the
 * runnables posted with runOnUpdateThread, then its update handlers, then the current scene.
 */
public class Engine {
	private final Camera camera;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<TimerHandler> updateHandlers = new ArrayList<TimerHandler>();
	private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	private Scene scene;
	private boolean running;
	private long lastTick;

	/**
	 * In this stub, ticks run on the main looper every 16 ms. AndEngine runs its updates on a
	 * separate update thread, so here posted runnables and scene updates share the UI thread.
	 */
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - lastTick) / 1000f;
			lastTick = now;
			onUpdate(seconds);
			if (running) {
				handler.postDelayed(this, 16);
			}
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		camera = pEngineOptions.getCamera();
	}

	public void start() {
		if (!running) {
			running = true;
			lastTick = SystemClock.uptimeMillis();
			handler.postDelayed(tick, 16);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	private void onUpdate(float pSeconds) {
		ArrayList<Runnable> posted = new ArrayList<Runnable>(runnables);
		runnables.clear();
		for (Runnable r : posted) {
			r.run();
		}
		for (TimerHandler h : new ArrayList<TimerHandler>(updateHandlers)) {
			h.onUpdate(pSeconds);
		}
		if (scene != null) {
			scene.onUpdate(pSeconds);
		}
	}

	public void onTouch(TouchEvent pTouchEvent) {
		if (scene != null) {
			scene.onSceneTouchEvent(pTouchEvent);
		}
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		runnables.add(pRunnable);
	}

	public Camera getCamera() {
		return camera;
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene pScene) {
		scene = pScene;
	}

	public void registerUpdateHandler(TimerHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		updateHandlers.clear();
	}
}
