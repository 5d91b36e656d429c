/*
 * Plain stand-in for the Baidu map SDK (not served by any registry; the map service is not rebuilt):
 * the map is a plain view that draws its markers around the centre it is set to.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	LatLng center = new LatLng(39.915, 116.404);
	float zoom = 12;
	private final MapView view;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void clear() {
		markers.clear();
		view.invalidate();
	}

	public void addOverlay(OverlayOptions options) {
		if (options instanceof MarkerOptions) {
			markers.add((MarkerOptions) options);
		}
		view.invalidate();
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			center = update.target;
		}
		if (update.zoom > 0) {
			zoom = update.zoom;
		}
		view.invalidate();
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}
}
