/*
 * Robolectric tests of time mode. Every dish holds one food from the table, customers arrive and
 * order two of them, and a 120-second clock drawn from digit sprites ends the round. Customers are
 * served by tapping a food and then the customer. A served food is replaced on its dish by a new
 * object, so the table always holds 11. The tests also check the countdown sound, the score panel
 * and saved score when time runs out, and that a customer kept waiting too long is replaced.
 */
package dorrero.offlinewithout.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dorrero.offlinewithout.internet.component.CookingUtensil;
import dorrero.offlinewithout.internet.component.Food;
import dorrero.offlinewithout.internet.component.People;

import java.util.Arrays;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;

public class TimeModeTest extends GameTest {

	/** Asserts the clock's minute and second digits. */
	static void assertClock(TimeMode game, int minute, int tens, int units) {
		// Sprite 0 is the clock's container on the scene, and sprites 1 to 3 are the minute, tens
		// and units digits inside it.
		Sprite[] clock = field(game, "timeSprite");
		ITextureRegion[] digital = field(game, "digital");
		assertSame(digital[minute], clock[1].getTextureRegion());
		assertSame(digital[tens], clock[2].getTextureRegion());
		assertSame(digital[units], clock[3].getTextureRegion());
		assertSame(game.scene, clock[0].getParent());
		assertSame(clock[0], clock[3].getParent());
	}

	/** Hands the customer the first food it still wants, taken from the table. */
	static Food handOver(TimeMode game, People customer) {
		String name = customer.getRequirement().get(0).getName();
		// Takes the first table food whose name matches, since orders refer to foods by name.
		Food food = game.foods.stream().filter(f -> f.getName().equals(name)).findFirst().get();
		tap(game, food);
		tap(game, customer.getCustomer());
		return food;
	}

	@Test
	public void customersTakeTheFoodsTheyOrderedFromTheTable() {
		TimeMode game = start(TimeMode.class, null).get();
		idle(4.1);
		assertEquals(120, game.time);
		// 120 seconds is shown as 2:00.
		assertClock(game, 2, 0, 0);
		assertEquals(11, game.foods.size());
		for (int i = 0; i < 11; i++) {
			Food f = game.foods.get(i);
			CookingUtensil dish = game.utensil[i];
			// Each of the 11 foods is centred on the dish with the same index.
			assertEquals(dish.getX() + dish.getWidth() / 2, f.getX() + f.getWidth() / 2, 0.01);
			assertEquals(dish.getY() + dish.getHeight() / 2, f.getY() + f.getHeight() / 2, 0.01);
		}

		idle(2);
		assertEquals(1, game.peoples.size());
		idle(1);
		assertEquals(2, game.peoples.size());
		idle(3);
		// About 2, 3 and 6 seconds into the round, a first, second and third customer have
		// arrived.
		assertEquals(3, game.peoples.size());
		for (People p : game.peoples) {
			assertEquals(2, p.getRequirement().size());
			for (Food wanted : p.getRequirement()) {
				// Every order is two foods taken from those on the table.
				assertTrue(game.foods.contains(wanted));
			}
		}

		People customer = game.peoples.get(0);
		String name = customer.getRequirement().get(0).getName();
		Food food = game.foods.stream().filter(f -> f.getName().equals(name)).findFirst().get();
		int dish = game.foods.indexOf(food);
		tap(game, food);
		assertTrue(food.isChoose());
		// A chosen food is marked as chosen and shows its name sprite on the scene.
		assertSame(game.scene, food.getSpriteName().getParent());
		idle(0.2);
		Sprite shown = food.getNumberOfStatus() > 0 ? food.getStatus() : food;
		// Within 0.2 s the chosen food, or its status sprite if it has one, is scaled away from 1.
		assertNotEquals(1, shown.getScaleX(), 0.01);
		tap(game, customer.getCustomer());
		assertEquals(1, customer.getRequirement().size());
		assertNull(shown.getParent());
		assertNotSame(food, game.foods.get(dish));
		// The served food is detached and a new Food object takes its dish, so the table keeps 11
		// foods.
		assertEquals(11, game.foods.size());

		handOver(game, customer);
		// Two served foods score 200.
		assertEquals("200", game.lbScore.getText().toString());
		assertFalse(game.peoples.contains(customer));
		assertEquals(3, game.peoples.size());
	}

	@Test
	public void theRoundEndsWhenTheClockRunsOut() {
		TimeMode game = play(TimeMode.class, null);
		game.db.addScore(500, "TimeMode");
		idleUntil(() -> game.time == 5);
		// The countdown sound has played by the time 5 seconds remain.
		assertTrue(played(R.raw.down_count_sound));
		idleUntil(() -> game.time == 0);
		idle(3);
		// The clock does not go below 0.
		assertEquals(0, game.time);
		assertEquals(90, ((Sprite) field(game.dlScore, "bgScore")).getY(), 0.01);
		assertEquals("0", ((Text) field(game.dlScore, "lbScore")).getText().toString());
		// The round's 0 is saved after the earlier 500, best first.
		assertEquals(Arrays.asList(500, 0), game.db.getAllScore("TimeMode"));

		tap(game, (Sprite) field(game.dlScore, "again"));
		assertEquals(120, game.time);
		// "Again" restarts at 120 and redraws 2:00.
		assertClock(game, 2, 0, 0);
	}

	@Test
	public void theClockDrawsMinutesAndSecondsAndLateCustomersAreReplaced() {
		TimeMode game = play(TimeMode.class, null);
		game.showTime(125);
		// 125 seconds gives 125 / 60 = 2 minutes and 5 seconds, drawn as 2, 0 and 5.
		assertClock(game, 2, 0, 5);
		Sprite[] clock = field(game, "timeSprite");
		// With 2 minutes showing, the minute digit sits 5 px further right than with 0 minutes.
		assertEquals(-clock[1].getWidth() + 5, clock[1].getX(), 0.01);
		game.showTime(59);
		assertClock(game, 0, 5, 9);
		assertEquals(-clock[1].getWidth(), clock[1].getX(), 0.01);

		idle(2.6);
		People first = game.peoples.get(0);
		idle(61.1);
		// After about 61 s without service the first customer leaves, a replacement keeps three
		// customers in place, and the clock is still running.
		assertFalse(game.peoples.contains(first));
		assertEquals(3, game.peoples.size());
		assertTrue(game.time > 0);
		// Losing a customer to waiting does not end a time-mode round, so no score panel is shown.
		assertNull(((Sprite) field(game.dlScore, "bgScore")).getParent());
	}
}
