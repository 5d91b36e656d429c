/*
 * Holds one stream tag's serving settings for StreamHelper. The constructor fetches the placement
 * list, position range and serving frequency once through AdServiceProxy and stores them. Later
 * getters return those stored values, while getRequestInfo asks the proxy again each time, but
 * only when the constructor's lookups succeeded.
 */
package com.elderix.sdk;

import android.content.Context;

import com.torrobex.sdk.RequestInfo;
import com.torrobex.sdk.StreamHelper;

import java.util.Arrays;

public class StreamHelperImpl implements StreamHelper.IStreamPlacementConverter {
  private Context context = null;
  private String tag = null;
  private String[] placements = null;
  private boolean valid = false;
  private int servingFrequency = 7;
  /**
   * These defaults stay in place when the position range lookup returns null.
   */
  private int minServingPosition = 99999;
  private int maxServingPosition = 1000000;

  public StreamHelperImpl(Context context, String placement) {
    this.context = context;
    this.tag = placement;

    this.placements = AdServiceProxy.getPlacementList(this.context, this.tag);
    // Element 0 is read as the minimum and element 1 as the maximum, so a non-null range needs at
    // least two entries.
    int[] positions = AdServiceProxy.getPositionRange(this.context, this.tag);
    if(positions != null) {
      this.minServingPosition = positions[0];
      this.maxServingPosition = positions[1];
    }
    // Looked up with the tag. The proxy falls back to 7 if the
    // lookup throws.
    this.servingFrequency = AdServiceProxy.getServingFrequency(this.context, this.tag);
    // Request info is only served when every lookup above succeeded
    this.valid = (this.context == null || this.tag == null || this.placements == null || positions == null) ?
        false : true;
  }

  @Override
  public String createHelperKey() {
    // The key is the tag, "_" and the current milliseconds, so two calls in the same millisecond
    // return the same key.
    return (new StringBuilder()).append(this.tag)
        .append("_")
        .append(String.valueOf(System.currentTimeMillis()))
        .toString();
  }

  @Override
  public String[] getAllPlacements() {
    return this.placements;
  }

  @Override
  public RequestInfo getRequestInfo(int position) {
    // Returns null when the helper is invalid; otherwise the proxy's result, which is also null
    // when its call fails.
    return this.valid ? AdServiceProxy.getRequestInfo(this.context, this.tag, position) : null;
  }

  @Override
  public int getServingFrequency() {
    return this.servingFrequency;
  }

  @Override
  public int getStreamMaximumServingPosition() {
    return this.maxServingPosition;
  }

  @Override
  public int getStreamMinimumServingPosition() {
    return this.minServingPosition;
  }

  @Override
  public String toString() {
    // A tag home with range 3 to 20, frequency 7 and placements a and b gives
    // tag[home]min[3]max[20]freq[7]placements[a, b].
    StringBuilder sb = new StringBuilder();
    sb.append("tag[").append(this.tag).append("]");
    sb.append("min[").append(this.minServingPosition).append("]");
    sb.append("max[").append(this.maxServingPosition).append("]");
    sb.append("freq[").append(this.servingFrequency).append("]");
    if(this.placements != null)
      sb.append("placements").append(Arrays.toString(this.placements));
    return sb.toString();
  }
}
