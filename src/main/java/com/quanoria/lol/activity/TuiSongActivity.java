/*
 * Works as a windowless relay. If SendService.sobjectid holds a pending target, it first launches
 * the package when Config.isonline is 0. It then routes to the target and its type via Until.toob,
 * resets the id so a relaunch does nothing, and finishes.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.ui.activity.BaseActivity;
import android.os.Bundle;

import com.quanoria.lol.services.SendService;
import com.quanoria.lol.until.Config;
import com.quanoria.lol.until.Until;

public class TuiSongActivity extends BaseActivity {
    TuiSongActivity mContext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //点击通知栏消息后，跳转到消息对应的页面
        if(SendService.sobjectid!="") {
            if (Config.isonline == 0) {
                Until.startPackage(mContext, "com.quanoria.max99");
            }
            Until.toob(mContext, SendService.sobjectid, SendService.sobjecttype);
            SendService.sobjectid = "";
        }
        finish();
    }
}
