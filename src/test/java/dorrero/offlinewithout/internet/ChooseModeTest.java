/*
 * Robolectric tests of the start screen, reached through MainActivity and tapped at view
 * coordinates. The mode buttons launch TimeMode or CasualMode, the casual choice passing its
 * difficulty as the "type" extra. The menu key shows the five best scores per mode. The last test
 * checks ControlDB's ranking directly: ties are kept, and each mode keeps its own list capped at
 * five.
 */
package dorrero.offlinewithout.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import dorrero.offlinewithout.internet.Scene.ChooseMode;
import dorrero.offlinewithout.internet.Scene.HighScore;
import dorrero.offlinewithout.internet.database.ControlDB;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ChooseModeTest extends GameTest {

	static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void theTimeButtonStartsTimeMode() {
		MainActivity activity = launch();
		// The time button is at (555, 240); the tap plays the button sound and starts TimeMode.
		tapAt(activity, 555, 240);
		assertTrue(played(R.raw.button_sound));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(TimeMode.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void theCasualButtonOpensTheDifficultiesThatStartCasualMode() {
		MainActivity activity = launch();
		ChooseMode chooseMode = (ChooseMode) activity.getEngine().getScene();
		// The casual button is at (245, 240); instead of starting a game, it opens a child scene
		// of difficulties.
		tapAt(activity, 245, 240);
		assertTrue(chooseMode.hasChildScene());
		float[] buttonYs = { 190, 270, 350 };
		String[] types = { "easy", "normal", "hard" };
		for (int i = 0; i < 3; i++) {
			// The difficulty buttons share x 400 and sit at y 190, 270 and 350, in easy, normal,
			// hard order.
			tapAt(activity, 400, buttonYs[i]);
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(CasualMode.class.getName(), started.getComponent().getClassName());
			assertEquals(types[i], started.getStringExtra("type"));
		}
		activity.onBackPressed();
		// Back closes the difficulty scene but stays on the mode screen.
		assertFalse(chooseMode.hasChildScene());
	}

	@Test
	public void theMenuKeyShowsTheBestFiveScoresOfEachMode() {
		ControlDB db = ControlDB.getInstance(RuntimeEnvironment.getApplication());
		for (int score : new int[] { 300, 900, 100, 700, 500, 800 }) {
			// Six CasualMode scores are stored, so the lowest, 100, must drop out of the five
			// shown.
			db.addScore(score, "CasualMode");
		}
		db.addScore(40, "TimeMode");
		db.addScore(60, "TimeMode");
		MainActivity activity = launch();
		ChooseMode chooseMode = (ChooseMode) activity.getEngine().getScene();

		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		HighScore highScore = (HighScore) activity.getEngine().getScene();
		Entity panel = highScore.getChildByIndex(0);
		ArrayList<String> left = new ArrayList<String>(), right = new ArrayList<String>();
		// The score texts are read from every second child starting at index 1. Texts left of x
		// 300 belong to CasualMode and the rest to TimeMode.
		for (int i = 1; i < panel.getChildCount(); i += 2) {
			Text point = (Text) panel.getChildByIndex(i);
			(point.getX() < 300 ? left : right).add(point.getText().toString());
		}
		assertEquals(Arrays.asList("900", "800", "700", "500", "300"), left);
		assertEquals(Arrays.asList("60", "40"), right);

		activity.onBackPressed();
		// Back from the scores returns to the same ChooseMode object.
		assertSame(chooseMode, activity.getEngine().getScene());
	}

	@Test
	public void eachModeKeepsItsBestFiveBestFirst() {
		ControlDB db = ControlDB.getInstance(RuntimeEnvironment.getApplication());
		for (int score : new int[] { 20, 80, 50 }) {
			db.addScore(score, "CasualMode");
		}
		db.addScore(50, "CasualMode");
		// Equal scores are both kept.
		assertEquals(Arrays.asList(80, 50, 50, 20), db.getAllScore("CasualMode"));
		db.addScore(10, "CasualMode");
		db.addScore(5, "CasualMode");
		// The list is full at five, so 5, being below the lowest, is not kept.
		assertEquals(Arrays.asList(80, 50, 50, 20, 10), db.getAllScore("CasualMode"));
		db.addScore(90, "CasualMode");
		// 90 goes to the front and pushes out 10, the lowest.
		assertEquals(Arrays.asList(90, 80, 50, 50, 20), db.getAllScore("CasualMode"));
		assertEquals(Arrays.asList(), db.getAllScore("TimeMode"));
		db.addScore(7, "TimeMode");
		assertEquals(Arrays.asList(7), db.getAllScore("TimeMode"));
		assertEquals(5, db.getAllScore("CasualMode").size());
	}
}
