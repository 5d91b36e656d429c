/*
 * Implements IStreamPositionManager by passing each call to a
 * com.elderix.sdk.StreamPositionManager created in the constructor. Every method checks that
 * delegate for null first. Without it, getters return fixed fallbacks: 1 for the ad place, -1 for
 * positions and the maximum, 999 for the minimum, true for isFirstRequest and
 * isOverLastAddPosition, and false for isInStreamServingRange. Setters then do nothing.
 */
package com.torrobex.sdk;

import android.content.Context;

public class StreamPositionManager implements StreamHelper.IStreamPositionManager {

    private static final int INVALID_POSITION = -1;
    /**
     * The fallback for the minimum serving position. Because the maximum falls back to -1, the
     * minimum is then above the maximum.
     */
    private static final int MAX_POSITION = 999;
    private com.elderix.sdk.StreamPositionManager helper = null;

    /**
     * The delegate is built without the context.
     */
    public StreamPositionManager(Context context) {
        helper = new com.elderix.sdk.StreamPositionManager();
    }

    /**
     * Falls back to 1, not -1, when there is no delegate.
     */
    @Override
    public int getAdPlace() {
        if (helper != null) {
            return helper.getAdPlace();
        }
        return 1;
    }

    @Override
    public int getFirstVisiblePosition() {
        return helper != null ? helper.getFirstVisiblePosition() : INVALID_POSITION;
    }

    @Override
    public int getLastAddedPosition(String placement) {
        return helper != null ? helper.getLastAddedPosition(placement) : INVALID_POSITION;
    }

    @Override
    public int getLastVisiblePosition() {
        return helper != null ? helper.getLastVisiblePosition() : INVALID_POSITION;
    }

    @Override
    public int getStreamMaximumServingPosition() {
        return helper != null ? helper.getStreamMaximumServingPosition() : INVALID_POSITION;
    }

    /**
     * Falls back to 999, while the maximum falls back to -1.
     */
    @Override
    public int getStreamMinimumServingPosition() {
        return helper != null ? helper.getStreamMinimumServingPosition() : MAX_POSITION;
    }

    @Override
    public int getTargetIndex(RequestInfo requestInfo) {
        if (helper != null) {
            return helper.getTargetIndex(requestInfo);
        }
        return INVALID_POSITION;
    }

    @Override
    public void increaseAdPlace() {
        if (helper != null) {
            helper.increaseAdPlace();
        }
    }

    /**
     * Without a delegate, every key counts as a first request.
     */
    @Override
    public boolean isFirstRequest(String placement) {
        return helper != null ? helper.isFirstRequest(placement) : true;
    }

    /**
     * Returns false without a delegate.
     */
    @Override
    public boolean isInStreamServingRange(int position) {
        if (helper != null) {
            return helper.isInStreamServingRange(position);
        }
        return false;
    }

    /**
     * The parameters here are (placement, frequency, indexRandom) and reach the delegate in the
     * same order. Without a delegate the answer is true.
     */
    @Override
    public boolean isOverLastAddPosition(String placement, int frequency, int indexRandom) {
        if (helper != null) {
            return helper.isOverLastAddPosition(placement, frequency, indexRandom);
        }
        return true;
    }

    @Override
    public void resetPosition() {
        if (helper != null) {
            helper.resetPosition();
        }
    }

    @Override
    public void setFirstRequest(String placement, boolean firstRequest) {
        if (helper != null) {
            helper.setFirstRequest(placement, firstRequest);
        }
    }

    @Override
    public void setFirstVisiblePosition(int first) {
        if (helper != null) {
            helper.setFirstVisiblePosition(first);
        }
    }

    @Override
    public void setLastAddedPosition(String placement, int last) {
        if (helper != null) {
            helper.setLastAddedPosition(placement, last);
        }
    }

    @Override
    public void setLastVisiblePosition(int last) {
        if (helper != null) {
            helper.setLastVisiblePosition(last);
        }
    }

    @Override
    public void setStreamMaximumServingPosition(int position) {
        if (helper != null) {
            helper.setStreamMaximumServingPosition(position);
        }
    }

    @Override
    public void setStreamMinimumServingPosition(int position) {
        if (helper != null) {
            helper.setStreamMinimumServingPosition(position);
        }
    }

    /**
     * Returns an empty string without a delegate.
     */
    @Override
    public String toString() {
        return helper != null ? helper.toString() : "";
    }

}
