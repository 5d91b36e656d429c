/*
 * Supplies a StreamHelper with the serving rules for one placement: how often ads appear and the
 * first and last stream positions they may take. The constructor reads frequency, minimum and
 * maximum from I2WAPI and keeps them. getRequestInfo then packs those rules, with the requested
 * index, into a fresh RequestInfo for each request. With a null placement the lookups are skipped,
 * so the defaults stay and the placement list and rule sets remain null.
 */
package com.elderix.sdk;

import android.content.Context;

import com.torrobex.sdk.I2WAPI;
import com.torrobex.sdk.RequestInfo;
import com.torrobex.sdk.StreamHelper;

import java.util.HashSet;
import java.util.Set;

public class PlacementConverter implements StreamHelper.IStreamPlacementConverter {

	private Context context = null;
	private String placement = null;
	private String[] allPlacements = null;
	
	/**
	 * These defaults survive only when the placement is null. Otherwise each one is overwritten
	 * from I2WAPI.
	 */
	private int servingFrequency = 7;
	private int minStreamPosition = 2;
	private int maxStreamPosition = 1000000;	
	private Set<Integer> rulePositions = null;
	private Set<Integer[]> rulePositionRanges = null;
	
	public PlacementConverter(Context context, String placement) {
		this.context = context;
		this.placement = placement;
		
		if (this.placement != null) {
			this.allPlacements = new String[] { this.placement };
			this.servingFrequency = I2WAPI.getServingFreq(context, this.placement);
			this.minStreamPosition = I2WAPI.getMinStreamPos(context, this.placement);
			this.maxStreamPosition = I2WAPI.getMaxStreamPos(context, this.placement);
			this.rulePositions = new HashSet<Integer>();
			this.rulePositionRanges = new HashSet<Integer[]>();
			// The single range runs from minimum to maximum; for example, if I2WAPI returns 3 and
			// 500, it is {3, 500}. The explicit position set starts empty.
			this.rulePositionRanges.add(new Integer[]{this.minStreamPosition, this.maxStreamPosition});
		}
	}

	@Override
	public String createHelperKey() {
		// Each call yields a new key, made of the placement, "_" and the current time in
		// milliseconds.
		return new StringBuilder(String.valueOf(this.placement)).append("_").append(String.valueOf(System.currentTimeMillis())).toString();
	}
	
	@Override
	public String[] getAllPlacements() {
		return this.allPlacements;
	}

	@Override
	public RequestInfo getRequestInfo(int position) {
		RequestInfo requestInfo = new RequestInfo();
		requestInfo.setPlacement(placement);
		requestInfo.setRulePositionSet(rulePositions);
		requestInfo.setRulePositionRanges(rulePositionRanges);
		requestInfo.setPlacementServingFrequency(this.servingFrequency);
		requestInfo.setRequestPositionIndex(position);
		return requestInfo;
	}

	@Override
	public int getServingFrequency() {
		return this.servingFrequency;
	}

	@Override
	public int getStreamMaximumServingPosition() {
		return this.maxStreamPosition;
	}

	@Override
	public int getStreamMinimumServingPosition() {
		return this.minStreamPosition;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("placement[").append(this.placement).append("]");
		sb.append("min[").append(this.minStreamPosition).append("]");
		sb.append("max[").append(this.maxStreamPosition).append("]");
		sb.append("freq[").append(this.servingFrequency).append("]");
		return sb.toString();
	}
	
}
