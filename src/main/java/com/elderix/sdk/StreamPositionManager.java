/*
 * Tracks list positions for one stream controller: the visible range, the last inserted position
 * per placement, per-placement first-request flags, a running ad place counter, and the serving
 * range bounds. getTargetIndex uses these to choose where a loaded ad goes, while
 * isOverLastAddPosition and isFirstRequest decide whether a request is sent. resetPosition
 * restores the starting values but keeps the range bounds.
 */
package com.elderix.sdk;

import com.torrobex.sdk.RequestInfo;
import com.torrobex.sdk.StreamHelper;

import java.util.HashMap;
import java.util.Map;

public class StreamPositionManager implements StreamHelper.IStreamPositionManager {
    private Map<String, Boolean>    firstRequests;
    private int                     adPlace;
    private int                     minServingPosition;
    private int                     maxServingPosition;
    private Map<String, Integer>    lastAddedPositions;
    private int                     lastVisiblePosition;
    private int                     firstVisiblePosition;

    public StreamPositionManager() {
        super();

        this.firstRequests = new HashMap<String, Boolean>();
        this.adPlace = 1;
        // With the minimum above the maximum, isInStreamServingRange is false for every position
        // until both bounds are set.
        this.minServingPosition = 999;
        this.maxServingPosition = -1;
        this.lastAddedPositions = new HashMap<String, Integer>();
        this.lastVisiblePosition = -1;
        this.firstVisiblePosition = -1;
    }

    @Override
    public int getAdPlace() {
        return this.adPlace;
    }

    @Override
    public int getFirstVisiblePosition() {
        return this.firstVisiblePosition;
    }

    @Override
    public int getLastAddedPosition(String placement) {
        // Returns -1 for a null or unknown placement, meaning no ad has been added yet.
        return (placement != null && this.lastAddedPositions.containsKey(placement) == true) ?
                this.lastAddedPositions.get(placement) : -1;
    }

    @Override
    public int getLastVisiblePosition() {
        return this.lastVisiblePosition;
    }

    @Override
    public int getStreamMaximumServingPosition() {
        return this.maxServingPosition;
    }

    @Override
    public int getStreamMinimumServingPosition() {
        return this.minServingPosition;
    }

    /**
     * A blocking request targets its own requested index. Otherwise the target is the slot after
     * the last visible one, pushed to at least lastAdded + frequency + 1: with last visible 7,
     * last added 10 and frequency 5, max(8, 16) gives 16, which becomes -1 if it falls outside the
     * rule range. Nothing visible and not blocking also gives -1.
     */
    @Override
    public int getTargetIndex(RequestInfo requestInfo) {
        if ( requestInfo == null || requestInfo.getRulePositionRanges() == null || requestInfo.getRulePositionSet() == null )
            return -1;

        int maxAddPosition = this.getLastAddedPosition(requestInfo.getPlacement());
        int targetPosition = -1;

        if ( requestInfo.isBlocking() )
            targetPosition = requestInfo.getRequestPositionIndex();
        else if ( this.lastVisiblePosition != -1 ) {
            targetPosition = this.lastVisiblePosition + 1;

            int frequencyIndex = maxAddPosition + requestInfo.getPlacementServingFrequency() + 1;
            if ( maxAddPosition != -1 )
                targetPosition = Math.max(targetPosition, frequencyIndex);

            if ( requestInfo.isInRange(targetPosition) == false )
                targetPosition = -1;
        }

        return targetPosition;
    }

    @Override
    public void increaseAdPlace() {
        ++this.adPlace;
    }

    @Override
    public boolean isFirstRequest(String placement) {
        // A placement with no recorded flag counts as a first request.
        return (this.firstRequests.containsKey(placement) == false) ? true : this.firstRequests.get(placement);
    }

    @Override
    public boolean isInStreamServingRange(int realPosition) {
        // Converts to a 1-based position: with bounds 2 and 1000000, realPosition 0 is out of
        // range and 1 through 999999 are in range.
        int position = realPosition + 1;

        return (position < this.minServingPosition || position > this.maxServingPosition) ? false : true;
    }

    @Override
    public boolean isOverLastAddPosition(String placement, int realPosition, int frequency) {
        int lastAddedPositions = this.getLastAddedPosition(placement);

        // With the last ad at 10 and frequency 5, this becomes true from position 15; with no ad,
        // from frequency - 1.
        return realPosition >= lastAddedPositions + frequency;
    }

    @Override
    public void resetPosition() {
        // The serving bounds are not touched here; callers set them separately.
        this.adPlace = 1;
        this.firstVisiblePosition = -1;
        this.lastVisiblePosition = -1;
        this.lastAddedPositions.clear();
        this.firstRequests.clear();
    }

    @Override
    public void setFirstRequest(String placement, boolean first) {
        this.firstRequests.put(placement, first);
    }

    @Override
    public void setFirstVisiblePosition(int position) {
        this.firstVisiblePosition = position;
    }

    @Override
    public void setLastAddedPosition(String placement, int lastAdded) {
        if ( placement != null )
            this.lastAddedPositions.put(placement, lastAdded);
    }

    @Override
    public void setLastVisiblePosition(int position) {
        this.lastVisiblePosition = position;
    }

    @Override
    public void setStreamMaximumServingPosition(int axsp) {
        this.maxServingPosition = axsp;
    }

    @Override
    public void setStreamMinimumServingPosition(int isin) {
        this.minServingPosition = isin;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Place[").append(this.adPlace).append("]");
        sb.append("FirstV[").append(this.firstVisiblePosition).append("]");
        sb.append("LastV[").append(this.lastVisiblePosition).append("]");

        return sb.toString();
    }
}
