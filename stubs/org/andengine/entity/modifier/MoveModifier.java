/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveModifier extends DurationEntityModifier {
	private final float fromY, toY;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		super(pDuration, pFromX, pToX, null);
		fromY = pFromY;
		toY = pToY;
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercent, float pValue) {
		pEntity.setPosition(pValue, fromY + (toY - fromY) * pPercent);
	}
}
