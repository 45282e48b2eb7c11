/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Repeats its modifier forever. */
public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier modifier;

	public LoopEntityModifier(IEntityModifier pEntityModifier) {
		super(null);
		modifier = pEntityModifier;
	}

	@Override
	protected float onStep(float pSeconds, IEntity pItem) {
		float used = 0;
		while (used < pSeconds) {
			float step = modifier.onUpdate(pSeconds - used, pItem);
			if (modifier.isFinished()) {
				modifier.reset();
			}
			if (step == 0) {
				break;
			}
			used += step;
		}
		return pSeconds;
	}

	@Override
	protected boolean isDone() {
		return false;
	}
}
