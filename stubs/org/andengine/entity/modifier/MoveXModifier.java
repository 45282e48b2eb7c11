/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveXModifier extends DurationEntityModifier {
	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		super(pDuration, pFromX, pToX, null);
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercent, float pValue) {
		pEntity.setX(pValue);
	}
}
