/*
 * Base class for the game tests. Android runs under Robolectric, and game time is the paused main
 * looper, which the stub Engine ticks every 16 ms. Tests move time with idle or idleUntil and
 * touch the game by sending ACTION_DOWN events to the activity's content view. Media info is set
 * before each test and the shared database and sound objects are closed after it. The helpers
 * build an activity with a mode class and "type" extra, read private fields by reflection, and
 * check which sounds SoundFx played.
 */
package dorrero.offlinewithout.internet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import dorrero.offlinewithout.internet.database.ControlDB;
import dorrero.offlinewithout.internet.sound.SoundFx;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.andengine.entity.shape.Shape;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Runs the activities as the device would: touches on their view, time on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	@Before
	public void knowTheMedia() {
		// The device's part. A clip longer than any test keeps Robolectric from replaying the
		// looping music, which piles up its messages.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	@After
	public void closeSingletons() {
		// ControlDB and SoundFx are fetched through getInstance, so they are closed here after
		// every test.
		ControlDB.getInstance(RuntimeEnvironment.getApplication()).close();
		SoundFx.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	static void idle(double seconds) {
		// Runs every main-looper message due within the span; the milliseconds are truncated, so
		// 0.1 gives 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static void tapAt(Activity activity, float x, float y) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Only a down event is sent, at view pixels that the tests take as scene coordinates.
		content.getChildAt(0).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static void tap(Activity activity, Shape shape) {
		// The shape's centre is converted from its local coordinates to scene coordinates, so
		// shapes nested in other entities are hit too.
		float[] centre = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2,
				shape.getHeight() / 2);
		tapAt(activity, centre[0], centre[1]);
	}

	static void idleUntil(BooleanSupplier done) {
		// Waits in 0.1 s steps for up to 3000 steps, 300 simulated seconds in all, then fails if
		// the condition still does not hold.
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
			idle(0.1);
		}
		assertTrue(done.getAsBoolean());
	}

	static <T> T field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	static boolean played(int soundId) {
		SoundPool pool = field(SoundFx.getInstance(RuntimeEnvironment.getApplication()), "soundPool");
		return shadowOf(pool).wasResourcePlayed(soundId);
	}

	static <T extends GameMode> ActivityController<T> start(Class<T> mode, String type) {
		// TimeMode tests pass null as the type.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), mode).putExtra("type", type);
		return Robolectric.buildActivity(mode, intent).setup();
	}

	/** Starts a round and plays it past Loading (4 s) and the intro (1 s). */
	static <T extends GameMode> T play(Class<T> mode, String type) {
		T game = start(mode, type).get();
		// 5.1 s covers the 4 s of loading and the 1 s intro, plus 0.1 s of margin.
		idle(5.1);
		return game;
	}
}
