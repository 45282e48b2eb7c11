/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/**
 * Tells its listeners when it starts, on its first update, and when it finishes. Subclasses say how
 * an update is spent and when they are done.
 */
public abstract class EntityModifier implements IEntityModifier {
	private final ArrayList<IModifier.IModifierListener<IEntity>> listeners = new ArrayList<IModifier.IModifierListener<IEntity>>();
	private boolean started, finished;

	protected EntityModifier(IEntityModifierListener pListener) {
		if (pListener != null) {
			listeners.add(pListener);
		}
	}

	public void addModifierListener(IModifier.IModifierListener<IEntity> pListener) {
		listeners.add(pListener);
	}

	@Override
	public float onUpdate(float pSeconds, IEntity pItem) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			for (IModifier.IModifierListener<IEntity> l : new ArrayList<IModifier.IModifierListener<IEntity>>(listeners)) {
				l.onModifierStarted(this, pItem);
			}
		}
		float used = onStep(pSeconds, pItem);
		if (isDone()) {
			finished = true;
			onModifierFinished(pItem);
			for (IModifier.IModifierListener<IEntity> l : new ArrayList<IModifier.IModifierListener<IEntity>>(listeners)) {
				l.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	/** Runs for up to pSeconds and returns the seconds used. */
	protected abstract float onStep(float pSeconds, IEntity pItem);

	protected abstract boolean isDone();

	/** Called once, when the modifier ends. */
	protected void onModifierFinished(IEntity pItem) {
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		started = false;
		finished = false;
	}
}
