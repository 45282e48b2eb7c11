package dorrero.offlinewithout.internet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import dorrero.offlinewithout.internet.database.ControlDB;
import dorrero.offlinewithout.internet.sound.SoundFx;

import java.time.Duration;

import org.andengine.entity.shape.Shape;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Runs the activities as the device would: touches on their view, time on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	@Before
	public void knowTheMedia() {
		// The device's part: every sound resource is a 4 s clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
	}

	@After
	public void closeSingletons() {
		ControlDB.getInstance(RuntimeEnvironment.getApplication()).close();
		SoundFx.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static void tapAt(Activity activity, float x, float y) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		content.getChildAt(0).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static void tap(Activity activity, Shape shape) {
		float[] centre = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2,
				shape.getHeight() / 2);
		tapAt(activity, centre[0], centre[1]);
	}

	/** Starts a round and plays it past Loading (4 s) and the intro (1 s). */
	static <T extends GameMode> T play(Class<T> mode, String type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), mode).putExtra("type", type);
		T game = Robolectric.buildActivity(mode, intent).setup().get();
		idle(5.1);
		return game;
	}
}
