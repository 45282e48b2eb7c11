/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
