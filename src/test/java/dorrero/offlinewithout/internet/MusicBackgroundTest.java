/*
 * Follows one MusicBackground instance through a TimeMode round. Once loading ends, a new looping
 * game track starts; the pause button pauses it, the sound button toggles its volume between 0 and
 * 1, and the start button resumes it. Game over replaces it with a one-shot tune and releases the
 * old player.
 */
package dorrero.offlinewithout.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import dorrero.offlinewithout.internet.sound.MusicBackground;

import org.andengine.entity.shape.Shape;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class MusicBackgroundTest extends GameTest {

	@Test
	public void theMusicFollowsTheRoundThePauseMenuAndTheSoundButton() {
		TimeMode game = start(TimeMode.class, null).get();
		MusicBackground music = game.getMsBg();
		MediaPlayer before = field(music, "player");
		idle(4.1);
		MediaPlayer player = field(music, "player");
		// The player in use before loading ends is replaced once the round starts.
		assertNotSame(before, player);
		ShadowMediaPlayer shadow = shadowOf(player);
		assertEquals(R.raw.game_view_music, shadow.getSourceResId());
		assertTrue(player.isLooping());
		assertEquals(State.STARTED, shadow.getState());

		tap(game, game.btnPause);
		assertEquals(State.PAUSED, shadow.getState());
		Shape sound = field(game.menuGame, "sound");
		tap(game, sound);
		// The sound button toggles the music volume between 0 and 1.
		assertEquals(0, shadow.getLeftVolume(), 0);
		tap(game, sound);
		assertEquals(1, shadow.getLeftVolume(), 0);
		tap(game, (Shape) field(game.menuGame, "start"));
		assertEquals(State.STARTED, shadow.getState());

		game.gameOver();
		idle(0.1);
		MediaPlayer over = field(music, "player");
		assertEquals(R.raw.game_over_music, shadowOf(over).getSourceResId());
		assertFalse(over.isLooping());
		assertEquals(State.STARTED, shadowOf(over).getState());
		// The game-music player was released, so its shadow reports END.
		assertEquals(State.END, shadow.getState());
	}
}
