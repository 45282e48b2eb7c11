/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers together; it is finished when all of them are. */
public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] modifiers;

	public ParallelEntityModifier(IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	public ParallelEntityModifier(IEntityModifierListener pListener,
			IEntityModifier... pEntityModifiers) {
		super(pListener);
		modifiers = pEntityModifiers;
	}

	@Override
	protected float onStep(float pSeconds, IEntity pItem) {
		float used = 0;
		for (IEntityModifier m : modifiers) {
			used = Math.max(used, m.onUpdate(pSeconds, pItem));
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		for (IEntityModifier m : modifiers) {
			if (!m.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		super.reset();
		for (IEntityModifier m : modifiers) {
			m.reset();
		}
	}
}
