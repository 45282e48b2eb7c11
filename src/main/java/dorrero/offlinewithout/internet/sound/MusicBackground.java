package dorrero.offlinewithout.internet.sound;

import android.content.Context;
import android.media.MediaPlayer;

import dorrero.offlinewithout.internet.R;

public class MusicBackground {

	private static MusicBackground musicBackground;

	Context context;

	MediaPlayer player;

	/** 0 is silent and 1 full volume; the sound button shows it as its tile. */
	int volume;

	private MusicBackground(Context context) {
		this.context = context.getApplicationContext();
		volume = 1;
	}

	public static MusicBackground getInstance(Context context) {
		if (musicBackground == null) {
			musicBackground = new MusicBackground(context);
		}
		return musicBackground;
	}

	/** The in-game music, looping from its start. */
	public void playGameViewMusic() {
		play(R.raw.game_view_music, true);
	}

	/** Stops the game music and plays the game-over tune once. */
	public void playGameOver() {
		play(R.raw.game_over_music, false);
	}

	private void play(int id, boolean looping) {
		if (player != null) {
			player.release();
		}
		player = MediaPlayer.create(context, id);
		player.setLooping(looping);
		player.setVolume(volume, volume);
		player.start();
	}

	public void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public void play() {
		if (player != null) {
			player.start();
		}
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
		if (player != null) {
			player.setVolume(volume, volume);
		}
	}
}
