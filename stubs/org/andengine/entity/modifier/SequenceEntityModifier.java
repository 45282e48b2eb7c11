/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after another. */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] modifiers;
	private int current;

	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	public SequenceEntityModifier(IEntityModifierListener pListener,
			IEntityModifier... pEntityModifiers) {
		super(pListener);
		modifiers = pEntityModifiers;
	}

	@Override
	protected float onStep(float pSeconds, IEntity pItem) {
		float used = 0;
		while (current < modifiers.length) {
			used += modifiers[current].onUpdate(pSeconds - used, pItem);
			if (!modifiers[current].isFinished()) {
				break;
			}
			current++;
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		return current == modifiers.length;
	}

	@Override
	public void reset() {
		super.reset();
		current = 0;
		for (IEntityModifier m : modifiers) {
			m.reset();
		}
	}
}
