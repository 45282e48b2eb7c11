/*
 * Plays the game's sound effects from one shared SoundPool, which loads seven clips when the
 * instance is created. One-shot effects play at the current volume. The frying sound keeps a
 * stream ID in each of four slots, so each slot can be stopped or muted on its own. close releases
 * the pool and clears the shared instance.
 */
package dorrero.offlinewithout.internet.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import dorrero.offlinewithout.internet.R;

public class SoundFx {

	private static SoundFx soundFx;

	Context context;

	SoundPool soundPool;

	/**
	 * Stream IDs returned by play for frying slots 0 to 3, so the id passed to playFrying or
	 * stopFrying must be in that range.
	 */
	int idFrying[] = new int[4];

	int volume;
	int dish;
	int down_count;
	int button;
	int error_fork;
	int frying;
	int ording;
	int trash;

	private SoundFx(Context context) {
		this.context = context;
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		dish = soundPool.load(context, R.raw.dish_sound, 1);
		down_count = soundPool.load(context, R.raw.down_count_sound, 1);
		button = soundPool.load(context, R.raw.button_sound, 1);
		error_fork = soundPool.load(context, R.raw.error_fork_sound, 1);
		frying = soundPool.load(context, R.raw.frying_sound, 1);
		ording = soundPool.load(context, R.raw.ording_sound, 1);
		trash = soundPool.load(context, R.raw.trash_sound, 1);
		volume = 1;
	}

	public static SoundFx getInstance(Context context) {
		if (soundFx == null) {
			soundFx = new SoundFx(context);
		}
		return soundFx;
	}

	/**
	 * The argument becomes the volume, so 0 silences and 1 plays at full level. It applies to
	 * later plays and to the four frying streams already recorded.
	 */
	public void setMute(int isMute) {
		this.volume = isMute;
		for (int i = 0; i < 4; i++) {
			soundPool.setVolume(idFrying[i], isMute, isMute);
		}
	}

	public void playFrying(int id) {
		// This overwrites the slot's previous stream ID without stopping that stream.
		idFrying[id] = soundPool.play(frying, volume, volume, 1, 0, 1.0f);
	}
	
	public void stopFrying(int id){
		soundPool.stop(idFrying[id]);
	}

	public void stop() {
		for (int i = 0; i < 4; i++)
			soundPool.stop(idFrying[i]);
	}

	public void playDish() {
		soundPool.play(dish, volume, volume, 1, 0, 1.0f);
	}

	public void playButton() {
		soundPool.play(button, volume, volume, 1, 0, 1.0f);
	}

	public void playDownCount() {
		soundPool.play(down_count, volume, volume, 1, 0, 1.0f);
	}

	public void playErrorFork() {
		soundPool.play(error_fork, volume, volume, 1, 0, 1.0f);
	}

	public void playOrding() {
		soundPool.play(ording, volume, volume, 1, 0, 1.0f);
	}

	public void playTrash() {
		soundPool.play(trash, volume, volume, 1, 0, 1.0f);
	}

	public void close() {
		soundPool.release();
		soundFx = null;
	}

	public void pause() {
		// These pause or resume all active streams in the pool together.
		soundPool.autoPause();
	}

	public void resume() {
		soundPool.autoResume();
	}
}
