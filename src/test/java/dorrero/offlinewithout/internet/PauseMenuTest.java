/*
 * Robolectric tests of the pause menu opened over a running round. While the menu or help is a
 * child scene, cooking, walking customers and the TimeMode clock all stand still, and they move
 * again once it closes. Back and the menu key each toggle the menu, and pausing the activity
 * reopens it. The menu's buttons restart the round, mute both music and sound effects through one
 * tile, or finish the activity.
 */
package dorrero.offlinewithout.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import dorrero.offlinewithout.internet.component.Food;
import dorrero.offlinewithout.internet.component.People;

import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class PauseMenuTest extends GameTest {

	static void tapMenu(GameMode game, String button) {
		tap(game, (Shape) field(game.menuGame, button));
	}

	static void pressMenuKey(GameMode game) {
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
	}

	@Test
	public void theRoundStandsStillWhileTheMenuIsOpen() {
		ActivityController<CasualMode> controller = start(CasualMode.class, "easy");
		CasualMode game = controller.get();
		idle(5.1);
		tap(game, game.food[0]);
		tap(game, game.utensil[3]);
		idle(1.5);
		Food beef = game.utensil[3].getFoods().get(0);
		People walking = game.peoples.get(0);

		tap(game, game.btnPause);
		assertTrue(game.scene.hasChildScene());
		int bar = beef.getProgressbarTimer().getValue();
		float x = walking.getCustomer().getX();
		idle(3);
		// With the menu open for 3 s, the cooking bar and the walking customer do not move.
		assertEquals(bar, beef.getProgressbarTimer().getValue());
		assertEquals(x, walking.getCustomer().getX(), 0);
		tapMenu(game, "start");
		assertFalse(game.scene.hasChildScene());
		idle(0.5);
		assertTrue(beef.getProgressbarTimer().getValue() > bar);
		// After resuming, the customer keeps walking toward its seat, so its x falls.
		assertTrue(walking.getCustomer().getX() < x);

		game.onBackPressed();
		assertTrue(game.scene.hasChildScene());
		game.onBackPressed();
		// Back toggles the menu both open and closed.
		assertFalse(game.scene.hasChildScene());
		pressMenuKey(game);
		assertTrue(game.scene.hasChildScene());
		pressMenuKey(game);
		assertFalse(game.scene.hasChildScene());

		controller.pause().resume();
		// Pausing and resuming the activity reopens the menu and keeps the round frozen.
		assertTrue(game.scene.hasChildScene());
		bar = beef.getProgressbarTimer().getValue();
		idle(1);
		assertEquals(bar, beef.getProgressbarTimer().getValue());
	}

	@Test
	public void theMenuRestartsLeavesAndMutes() {
		TimeMode game = play(TimeMode.class, null);
		idle(2);
		tap(game, game.btnPause);
		tapMenu(game, "replay");
		assertFalse(game.scene.hasChildScene());
		// Replay closes the menu and restarts the round at 120 seconds and a score of 0.
		assertEquals(120, game.time);
		assertEquals("0", game.lbScore.getText().toString());

		tap(game, game.btnPause);
		TiledSprite sound = field(game.menuGame, "sound");
		assertEquals(1, sound.getCurrentTileIndex());
		tap(game, sound);
		// The sound tile index equals the volume, 1 for on and 0 for off, and the same value goes
		// to both MusicBackground and SoundFx.
		assertEquals(0, sound.getCurrentTileIndex());
		assertEquals(0, game.getMsBg().getVolume());
		assertEquals(0, (int) (Integer) field(game.getSound(), "volume"));
		tap(game, sound);
		assertEquals(1, sound.getCurrentTileIndex());
		assertEquals(1, game.getMsBg().getVolume());
		assertEquals(1, (int) (Integer) field(game.getSound(), "volume"));

		tapMenu(game, "back");
		// Back finishes the activity.
		assertTrue(game.isFinishing());
	}

	@Test
	public void helpShowsOverThePausedRoundUntilTouched() {
		TimeMode game = play(TimeMode.class, null);
		tap(game, game.btnPause);
		tapMenu(game, "help");
		// Help replaces the menu as the child scene, and the clock stays stopped under it.
		assertSame(game.helpScene, game.scene.getChildScene());
		int time = game.time;
		idle(2);
		assertEquals(time, game.time);

		tapAt(game, 100, 100);
		// Any touch, here at (100, 100), closes help and restarts the clock.
		assertFalse(game.scene.hasChildScene());
		idle(1);
		assertNotEquals(time, game.time);
	}
}
