/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.torrobex.sdk;

import java.util.Set;

/** One stream ad request: the placement, the position asked for and the positions its rules allow. */
public class RequestInfo {

	private String placement;
	private Object token;
	private int width;
	private boolean hasBackground;
	private boolean blocking;
	private int placementServingFrequency;
	private int requestPositionIndex;
	private Set<Integer> rulePositionSet;
	private Set<Integer[]> rulePositionRanges;

	public String getPlacement() {
		return placement;
	}

	public void setPlacement(String placement) {
		this.placement = placement;
	}

	public String getToken() {
		return token != null ? token.toString() : null;
	}

	public void setToken(Object token) {
		this.token = token;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public boolean hasBackground() {
		return hasBackground;
	}

	public void setHasBackground(boolean hasBackground) {
		this.hasBackground = hasBackground;
	}

	public boolean isBlocking() {
		return blocking;
	}

	public void setBlocking(boolean blocking) {
		this.blocking = blocking;
	}

	public int getPlacementServingFrequency() {
		return placementServingFrequency;
	}

	public void setPlacementServingFrequency(int frequency) {
		this.placementServingFrequency = frequency;
	}

	public int getRequestPositionIndex() {
		return requestPositionIndex;
	}

	public void setRequestPositionIndex(int index) {
		this.requestPositionIndex = index;
	}

	public void setPosition(int position) {
		this.requestPositionIndex = position;
	}

	public Set<Integer> getRulePositionSet() {
		return rulePositionSet;
	}

	public void setRulePositionSet(Set<Integer> positions) {
		this.rulePositionSet = positions;
	}

	public Set<Integer[]> getRulePositionRanges() {
		return rulePositionRanges;
	}

	public void setRulePositionRanges(Set<Integer[]> ranges) {
		this.rulePositionRanges = ranges;
	}

	/** A position is in range when a rule names it or one of the [min, max] ranges holds it. */
	public boolean isInRange(int position) {
		if (rulePositionSet != null && rulePositionSet.contains(position)) {
			return true;
		}
		if (rulePositionRanges != null) {
			for (Integer[] range : rulePositionRanges) {
				if (position >= range[0] && position <= range[1]) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return "RequestInfo[" + placement + "][" + requestPositionIndex + "]";
	}
}
