/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Runs the modifier for up to pSeconds and returns the seconds it used. */
	float onUpdate(float pSeconds, T pItem);

	boolean isFinished();

	void reset();

	public interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
