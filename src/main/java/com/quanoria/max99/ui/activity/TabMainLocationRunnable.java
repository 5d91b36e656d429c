/*
 * Sets up Baidu location updates for the main screen. It builds a LocationClient on the
 * application context and applies the activity's location mode and coordinate type, with address
 * lookup on. It then registers a LocationReceiver before calling start, so a listener exists
 * before any result arrives.
 */
package com.quanoria.max99.ui.activity;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

class TabMainLocationRunnable implements Runnable {
   final TabMainActivity activity;

   TabMainLocationRunnable(TabMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.locationClient = new LocationClient(this.activity.activity.getApplicationContext());
      LocationClientOption option = new LocationClientOption();
      option.setLocationMode(this.activity.locationMode);
      option.setCoorType(this.activity.coordType);
      option.setIsNeedAddress(true);
      this.activity.locationClient.setLocOption(option);
      this.activity.locationReceiver = new LocationReceiver(this.activity);
      this.activity.locationClient.registerLocationListener(this.activity.locationReceiver);
      this.activity.locationClient.start();
   }
}
