/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Plays a run of tiles, each for its duration in milliseconds. The listener hears of the start and
 * of the first frame on the first update after animate, then of each next frame by its index in the
 * run; a run that does not loop stays on its last tile and is finished.
 */
public class AnimatedSprite extends TiledSprite {
	private long[] frameDurations;
	private int[] frames;
	private boolean loop, running, started;
	private int frame;
	private float frameElapsed;
	private IAnimationListener listener;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(long pFrameDurationEach, boolean pLoop) {
		long[] durations = new long[getTiledTextureRegion().getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, durations.length - 1, pLoop, null);
	}

	public void animate(long[] pFrameDurations, boolean pLoop, IAnimationListener pListener) {
		animate(pFrameDurations, 0, pFrameDurations.length - 1, pLoop, pListener);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex,
			boolean pLoop, IAnimationListener pListener) {
		int[] run = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < run.length; i++) {
			run[i] = pFirstTileIndex + i;
		}
		animate(pFrameDurations, run, pLoop, pListener);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop,
			IAnimationListener pListener) {
		frameDurations = pFrameDurations;
		frames = pFrames;
		loop = pLoop;
		listener = pListener;
		frame = 0;
		frameElapsed = 0;
		started = false;
		running = true;
	}

	public void stopAnimation() {
		running = false;
	}

	@Override
	public void onUpdate(float pSeconds) {
		if (running) {
			if (!started) {
				started = true;
				setCurrentTileIndex(frames[0]);
				if (listener != null) {
					listener.onAnimationStarted(this, loop ? -1 : 1);
					listener.onAnimationFrameChanged(this, -1, 0);
				}
			} else {
				frameElapsed += pSeconds * 1000;
			}
			while (running && frameElapsed >= frameDurations[frame]) {
				frameElapsed -= frameDurations[frame];
				int old = frame;
				if (frame + 1 < frames.length || loop) {
					frame = (frame + 1) % frames.length;
					if (frame == 0 && listener != null) {
						listener.onAnimationLoopFinished(this, -1, -1);
					}
					setCurrentTileIndex(frames[frame]);
					if (listener != null) {
						listener.onAnimationFrameChanged(this, old, frame);
					}
				} else {
					running = false;
					if (listener != null) {
						listener.onAnimationFinished(this);
					}
				}
			}
		}
		super.onUpdate(pSeconds);
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
				int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
