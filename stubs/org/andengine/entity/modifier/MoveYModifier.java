/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveYModifier extends DurationEntityModifier {
	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		this(pDuration, pFromY, pToY, null);
	}

	public MoveYModifier(float pDuration, float pFromY, float pToY,
			IEntityModifierListener pListener) {
		super(pDuration, pFromY, pToY, pListener);
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercent, float pValue) {
		pEntity.setY(pValue);
	}
}
