/*
 * Runnable that requests the device uid via HttpApi.DeviceApi.GetUid, passing a fresh plain
 * Handler that ignores replies and binds to the Looper of whichever thread runs it.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;

import com.quanoria.max99.http.HttpApi;

class RegisterFirstStepUidRunnable implements Runnable {
    private final RegisterFirstStepActivity activity;

    RegisterFirstStepUidRunnable(RegisterFirstStepActivity registerFirstStepActivity) {
        this.activity = registerFirstStepActivity;
    }

    @Override
    public void run() {
        // 获取uid
        HttpApi.DeviceApi.GetUid(activity.activity, false, new Handler());
    }
}
