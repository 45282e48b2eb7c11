/*
 * Robolectric tests that drive casual mode only through taps on the view and time on the main
 * looper. A round is started through GameTest.play, which waits out the loading and intro. The
 * helpers then wait for a customer to reach its seat and replace its random order with a fixed
 * one. That makes scores, level experience and the progress bar width exact numbers the tests can
 * assert. Further tests cover the food tabs, frying and burning in pans, the trash, the game-over
 * panel after three misses, and how difficulty and level set order sizes and waiting times.
 */
package dorrero.offlinewithout.internet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dorrero.offlinewithout.internet.Scene.Loading;
import dorrero.offlinewithout.internet.component.Food;
import dorrero.offlinewithout.internet.component.People;
import dorrero.offlinewithout.internet.database.ControlDB;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CasualModeTest extends GameTest {

	/** Taps the tab of a food type: food, meat or vegetable. */
	static void tapTab(CasualMode game, String type) {
		// The tabs sit at y 444, with meat at x 545, vegetable at 645 and food at 745. Any type
		// other than "food" or "meat" gets 645.
		tapAt(game, type.equals("food") ? 745 : type.equals("meat") ? 545 : 645, 444);
	}

	/** Waits for the next customer to sit down at the seat and makes it order these foods. */
	static People nextCustomer(CasualMode game, int seat, Food... order) {
		// A customer counts as seated once its sprite reaches x = seat * 185 + 125, for example
		// 125 for seat 0 and 310 for seat 1. idleUntil fails the test after 300 simulated seconds.
		idleUntil(() -> game.peoples.stream().anyMatch(
				p -> p.getPosition() == seat && p.getCustomer().getX() == seat * 185 + 125));
		People p = game.peoples.stream().filter(c -> c.getPosition() == seat).findFirst().get();
		// The fixed-size list from Arrays.asList is copied into an ArrayList, because serving
		// removes items from the order.
		p.setRequirement(new ArrayList<Food>(Arrays.asList(order)));
		return p;
	}

	/** Puts bread and cookies on the dish and hands them to the customer: 160 + 160 + 40 points. */
	static void serveBreadAndCookies(CasualMode game, int dish, People customer) {
		tapTab(game, "food");
		tap(game, game.food[11]);
		// Tapping a food and then a utensil puts that food on the utensil; here bread is food[11]
		// and cookies are food[12].
		tap(game, game.utensil[dish]);
		tap(game, game.food[12]);
		tap(game, game.utensil[dish]);
		// After the cookies land, the dish is tapped once more before the customer. In these tests
		// that sequence empties a two-item order.
		tap(game, game.utensil[dish]);
		tap(game, customer.getCustomer());
	}

	@Test
	public void loadingLeadsToARoundWhoseFirstCustomerSitsAtSeatZero() {
		// The stored 700 is the best CasualMode score, so it appears as the high score label when
		// the round opens.
		ControlDB.getInstance(RuntimeEnvironment.getApplication()).addScore(700, "CasualMode");
		CasualMode game = start(CasualMode.class, "easy").get();
		assertTrue(game.getEngine().getScene() instanceof Loading);
		// Loading stays up for more than 3.9 s and ends before 4.1 s.
		idle(3.9);
		assertTrue(game.getEngine().getScene() instanceof Loading);
		idle(0.2);
		assertSame(game.scene, game.getEngine().getScene());
		assertEquals("0", game.lbScore.getText().toString());
		assertEquals("700", game.highScore.getText().toString());
		assertTrue(game.peoples.isEmpty());

		// 3.6 s after the round scene appears, the first customer has walked to seat 0 at x 125.
		idle(3.6);
		People first = game.peoples.get(0);
		assertEquals(125, first.getCustomer().getX(), 0.01);
		int ordered = first.getRequirement().size();
		assertTrue(ordered == 1 || ordered == 2);
		// The speech dialog holds one child per ordered food and hangs from the customer's sprite.
		assertEquals(ordered, first.getDialog().getChildCount());
		assertSame(first.getCustomer(), first.getDialog().getParent());
	}

	@Test
	public void foodsAreServedOnDishesAndFriedInPansUntilTheyBurn() {
		CasualMode game = play(CasualMode.class, "easy");
		for (String tab : new String[] { "food", "meat", "vegetable" }) {
			tapTab(game, tab);
			for (Food f : game.food) {
				// A food is attached to the scene exactly when its type matches the open tab; the
				// food's name serves as the assertion message.
				assertEquals(f.getName(), f.getType().equals(tab), f.getParent() == game.scene);
			}
		}

		// Lettuce, on the vegetable tab, is ready as it is.
		tap(game, game.food[6]);
		// utensil[0] is a dish. Lettuce placed on it reads 100% within 0.6 s.
		tap(game, game.utensil[0]);
		idle(0.6);
		Food lettuce = game.utensil[0].getFoods().get(0);
		assertEquals("lettuce", lettuce.getName());
		assertEquals("100%", lettuce.getMeasure().getText().toString());

		tapTab(game, "meat");
		tap(game, game.food[0]);
		// utensil[3] and utensil[4] are pans, which cook over time.
		tap(game, game.utensil[3]);
		tap(game, game.food[1]);
		tap(game, game.utensil[4]);
		idle(1.5);
		Food beef = game.utensil[3].getFoods().get(0);
		Food chicken = game.utensil[4].getFoods().get(0);
		assertEquals("beef", beef.getName());
		assertFalse(beef.isCooked());
		assertFalse(beef.getProgressbarTimer().isAnimation());

		// By 7.5 s on the pan the beef is cooked, and its progress bar starts animating toward
		// burning.
		idle(6);
		assertTrue(beef.isCooked());
		assertTrue(beef.getProgressbarTimer().isAnimation());
		idle(1.5);
		int bar = beef.getProgressbarTimer().getValue();
		assertTrue(bar > 15);
		tap(game, game.utensil[3]);
		tap(game, game.utensil[1]);
		assertSame(beef, game.utensil[1].getFoods().get(0));
		assertTrue(game.utensil[3].getFoods().isEmpty());
		// Moving food from the pan to a dish freezes its measure at 115 minus the bar value; a bar
		// of 20 reads "95%".
		assertEquals((115 - bar) + "%", beef.getMeasure().getText().toString());

		// The chicken, left on its pan for 12.5 s, is burnt: it no longer counts as cooked, and
		// its status ends with a text label.
		idle(3.5);
		assertFalse(chicken.isCooked());
		Entity status = chicken.getStatus();
		Text burnt = (Text) status.getChildByIndex(status.getChildCount() - 1);
		assertEquals("Cháy!", burnt.getText().toString());
		chicken.getProgressbarTimer().setAnimation(false);
		// Once the animation is switched off, the bar keeps a single child.
		assertEquals(1, chicken.getProgressbarTimer().getChildCount());
	}

	@Test
	public void servingACompleteOrderScoresAndFreesTheSeat() {
		CasualMode game = play(CasualMode.class, "easy");
		People first = nextCustomer(game, 0, game.food[11], game.food[12]);
		serveBreadAndCookies(game, 0, first);
		assertEquals("360", game.lbScore.getText().toString());
		assertTrue(first.getRequirement().isEmpty());
		assertFalse(game.peoples.contains(first));
		// The level bar is 260 px wide and fills at 600 experience, so 360 points give 260 * 360 /
		// 600 = 156 px.
		assertEquals(260 * 360 / 600, ((Sprite) field(game, "progress")).getWidth(), 0.01);
		idle(0.1);
		Entity plus = first.getCustomer().getChildByIndex(first.getCustomer().getChildCount() - 1);
		// About 0.1 s after serving, a sprite using scoreRegion[10] is added as the customer's
		// last child.
		assertSame(((GameMode) game).scoreRegion[10], ((Sprite) plus).getTextureRegion());

		People second = nextCustomer(game, 0, game.food[11], game.food[12]);
		// The served customer's sprite is detached by the time the next customer sits in the same
		// seat.
		assertNull(first.getCustomer().getParent());
		serveBreadAndCookies(game, 1, second);
		idle(0.1);
		assertEquals("2", ((Text) field(game, "lvText")).getText().toString());
		// The two orders give 720 experience. That crosses 600 once, leaving level 2 with 720 -
		// 600 = 120.
		assertEquals(120, (int) (Integer) field(game, "exp"));

		// A plate holding bread once takes away one bread from the order, not every bread.
		People third = nextCustomer(game, 0, game.food[11], game.food[12], game.food[11]);
		serveBreadAndCookies(game, 2, third);
		assertEquals(1, third.getRequirement().size());
		// A partly served order adds no points, so the score stays at 720.
		assertEquals("720", game.lbScore.getText().toString());
	}

	@Test
	public void theTrashEmptiesTheChosenPan() {
		CasualMode game = play(CasualMode.class, "easy");
		tap(game, game.food[0]);
		tap(game, game.utensil[3]);
		idle(2);
		Food beef = game.utensil[3].getFoods().get(0);
		tap(game, game.utensil[3]);
		// The trash is at (770, 130); tapping it after selecting a pan empties that pan.
		tapAt(game, 770, 130);
		assertTrue(game.utensil[3].getFoods().isEmpty());
		assertNull(beef.getStatus().getParent());
		assertTrue(played(R.raw.trash_sound));
	}

	@Test
	public void threeAngryCustomersEndTheGame() {
		CasualMode game = play(CasualMode.class, "easy");
		idle(1);
		People first = game.peoples.get(0);
		// A customer left unserved eventually leaves, counting one miss and playing the error
		// sound.
		idleUntil(() -> game.getMissCount() == 1);
		assertTrue(played(R.raw.error_fork_sound));
		assertFalse(game.peoples.contains(first));

		// The customer at seat 0 is served while the one at seat 1 is about to leave angry.
		People served = nextCustomer(game, 0, game.food[11], game.food[12]);
		People seatOne = game.peoples.get(1), seatTwo = game.peoples.get(2);
		serveBreadAndCookies(game, 0, served);
		// The customer at seat 1 leaves before the one at seat 2.
		idleUntil(() -> game.getMissCount() == 2);
		assertFalse(game.peoples.contains(seatOne));
		assertTrue(game.peoples.contains(seatTwo));

		idleUntil(() -> game.getMissCount() == 3);
		// About 2 s after the third miss, the score panel has slid down to y 90.
		idle(2.1);
		Sprite panel = field(game.dlScore, "bgScore");
		assertSame(game.scene, panel.getParent());
		assertEquals(90, panel.getY(), 0.01);
		assertEquals("360", ((Text) field(game.dlScore, "lbScore")).getText().toString());
		// The database was empty before this round, so the best score is 0 and the 360 is then
		// saved.
		assertEquals("0", ((Text) field(game.dlScore, "bestScore")).getText().toString());
		assertEquals(Arrays.asList(360), game.db.getAllScore("CasualMode"));

		tap(game, (Sprite) field(game.dlScore, "again"));
		assertNull(panel.getParent());
		assertEquals("0", game.lbScore.getText().toString());
		// "Again" removes the panel and resets both the score and the misses.
		assertEquals(0, game.getMissCount());
		// The new round starts from no experience: one order fills the bar by its share of 600.
		serveBreadAndCookies(game, 0, nextCustomer(game, 0, game.food[11], game.food[12]));
		idle(0.1);
		assertEquals("1", ((Text) field(game, "lvText")).getText().toString());
		// The bar shows 156 px at level 1 again, which proves the experience restarted from 0
		// rather than carrying the earlier 360.
		assertEquals(260 * 360 / 600, ((Sprite) field(game, "progress")).getWidth(), 0.01);

		game.gameOver();
		idle(2.1);
		tap(game, (Sprite) field(game.dlScore, "back"));
		// The panel's back button finishes the activity.
		assertTrue(game.isFinishing());
	}

	@Test
	public void ordersGrowWithDifficultyAndWaitsShrinkWithLevels() {
		CasualMode easy = play(CasualMode.class, "easy");
		for (int i = 0; i < 50; i++) {
			// Across 50 draws, easy never orders more than one food.
			assertEquals(1, easy.generateCustomerRequirement().size());
		}
		assertArrayEquals(new long[] { 60000, 40000, 20000 }, easy.getTimeAnimateCustomer());
		easy.decreaseTimeAnimateCustomer();
		// Each decrease takes 1% off every wait: 60000 * 0.99 = 59400.
		assertArrayEquals(new long[] { 59400, 39600, 19800 }, easy.getTimeAnimateCustomer());
		easy.setTimeAnimateCustomer(3);
		// Level 3 sets fixed waits rather than scaling the current ones.
		assertArrayEquals(new long[] { 30000, 13000, 7000 }, easy.getTimeAnimateCustomer());

		CasualMode hard = play(CasualMode.class, "hard");
		for (int i = 0; i < 50; i++) {
			ArrayList<Food> order = hard.generateCustomerRequirement();
			assertEquals(2, order.size());
			// On hard, the two ordered foods are different Food objects.
			assertNotSame(order.get(0), order.get(1));
		}
	}
}
