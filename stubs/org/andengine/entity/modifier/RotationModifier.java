/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationModifier extends DurationEntityModifier {
	public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
		super(pDuration, pFromRotation, pToRotation, null);
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercent, float pValue) {
		pEntity.setRotation(pValue);
	}
}
