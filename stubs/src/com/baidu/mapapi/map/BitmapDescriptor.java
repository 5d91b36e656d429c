/*
 * Plain stand-in for the Baidu map SDK (not served by any registry; the map service is not rebuilt):
 * the map is a plain view that draws its markers around the centre it is set to.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
