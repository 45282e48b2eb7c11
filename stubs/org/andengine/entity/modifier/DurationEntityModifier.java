/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/** Moves a value linearly from one end to the other over its duration, setting it on every update. */
public abstract class DurationEntityModifier extends EntityModifier {
	private final float duration, from, to;
	private float elapsed;

	protected DurationEntityModifier(float pDuration, float pFrom, float pTo,
			IEntityModifierListener pListener) {
		super(pListener);
		duration = pDuration;
		from = pFrom;
		to = pTo;
	}

	@Override
	protected float onStep(float pSeconds, IEntity pItem) {
		float used = Math.min(pSeconds, duration - elapsed);
		elapsed += used;
		float percent = duration == 0 ? 1 : elapsed / duration;
		onSetValue((Entity) pItem, percent, from + (to - from) * percent);
		return used;
	}

	protected abstract void onSetValue(Entity pEntity, float pPercent, float pValue);

	@Override
	protected boolean isDone() {
		return elapsed >= duration;
	}

	@Override
	public void reset() {
		super.reset();
		elapsed = 0;
	}
}
