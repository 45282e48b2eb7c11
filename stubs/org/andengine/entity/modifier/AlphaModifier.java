/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends DurationEntityModifier {
	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha,
			IEntityModifierListener pListener) {
		super(pDuration, pFromAlpha, pToAlpha, pListener);
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercent, float pValue) {
		pEntity.setAlpha(pValue);
	}
}
