/*
 * Plain stand-in for the Baidu map SDK (not served by any registry; the map service is not rebuilt):
 * the map is a plain view that draws its markers around the centre it is set to.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint gridPaint = new Paint();

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE2));
		gridPaint.setColor(Color.rgb(0xCC, 0xC8, 0xBB));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.markers.clear();
	}

	/** A grid, and each marker's icon placed by its offset from the centre (256 * 2^zoom / 360 px per degree). */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int step = Math.max(16, getWidth() / 8);
		for (int x = 0; x < getWidth(); x += step) {
			canvas.drawLine(x, 0, x, getHeight(), gridPaint);
		}
		for (int y = 0; y < getHeight(); y += step) {
			canvas.drawLine(0, y, getWidth(), y, gridPaint);
		}
		double pxPerDegree = 256 * Math.pow(2, map.zoom) / 360;
		for (MarkerOptions marker : map.markers) {
			if (marker.position == null || marker.icon == null) {
				continue;
			}
			Drawable icon = getResources().getDrawable(marker.icon.resourceId);
			int x = (int) (getWidth() / 2 + (marker.position.longitude - map.center.longitude) * pxPerDegree);
			int y = (int) (getHeight() / 2 - (marker.position.latitude - map.center.latitude) * pxPerDegree);
			int w = Math.max(1, icon.getIntrinsicWidth()), h = Math.max(1, icon.getIntrinsicHeight());
			icon.setBounds(x - w / 2, y - h, x + w / 2, y);
			icon.draw(canvas);
		}
	}
}
