/*
 * Checks that launching the app shows the mode selection scene first.
 */
package dorrero.offlinewithout.internet;

import static org.junit.Assert.assertTrue;

import dorrero.offlinewithout.internet.Scene.ChooseMode;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends GameTest {

	@Test
	public void startShowsTheModeScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.getEngine().getScene() instanceof ChooseMode);
	}
}
