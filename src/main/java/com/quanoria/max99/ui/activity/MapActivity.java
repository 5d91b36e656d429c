/*
 * Shows one location on a Baidu map. The "name" extra becomes the title, and the "lat" and "lon"
 * extras, given as decimal strings, place a marker that the map centres on at zoom 15. The
 * MapView's destroy, pause and resume callbacks are forwarded from the activity.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.quanoria.max99.R;

public class MapActivity extends BaseActivity {
    MapView mapView;
    BaiduMap baiduMap;
    MapActivity activity;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        activity = this;
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapActivity.this.finish();
            }
        });

        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();

        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
        // Double.valueOf throws if either extra is missing or not a number, so callers must supply
        // both as strings, for example "31.23".
        LatLng ll = new LatLng(Double.valueOf(getIntent().getStringExtra("lat")), Double.valueOf(getIntent().getStringExtra("lon")));
        // Clears existing overlays, then adds the marker, moves the centre to it and animates to
        // zoom 15.
        baiduMap.clear();
        OverlayOptions option = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_dt_local));
        baiduMap.addOverlay(option);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    protected void onDestroy() {
        // The map view is released before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }
}
