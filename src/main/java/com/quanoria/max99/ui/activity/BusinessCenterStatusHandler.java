/*
 * Reacts to the replies for the business center's anchor status requests. Codes 2 and 3 are
 * checked with AnchorRequests.getMsg: success sets the switch drawable and shows a toast, and
 * failure puts the switch back to its previous state. During that undo, a no-op listener is
 * swapped in around setChecked, and then a real listener is installed again.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.AnchorRequests;

class BusinessCenterStatusHandler extends Handler {
    final BusinessCenterActivity activity;

    BusinessCenterStatusHandler(BusinessCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {


            // Code 2's toast reports going online; a failure returns the switch to checked.
            case 2:
                if (AnchorRequests.getMsg(activity.activity, msg)) {
                    activity.switchButton.setmBtnNormal(activity.activity, R.drawable.ic_sw_offline);
                    Toast.makeText(activity.activity, "上线成功", Toast.LENGTH_LONG).show();
                } else {
                    activity.switchButton.setmBtnNormal(activity.activity, R.drawable.ic_sw_online);
                    // reset the switch without sending another request
                    activity.switchButton.setOnCheckedChangeListener(new OnCheckedNoopListenerOnline(this));
                    activity.switchButton.setChecked(true);
                    // Installed only after setChecked, so the undo itself sends nothing, while the
                    // user's next toggle sends a request again.
                    activity.switchButton.setOnCheckedChangeListener(new AnchorOnlineSwitchListener(this));
                }
                break;

            // Code 3 mirrors code 2 for going offline; a failure returns the switch to unchecked.
            case 3:
                if (AnchorRequests.getMsg(activity.activity, msg)) {
                    activity.switchButton.setmBtnNormal(activity.activity, R.drawable.ic_sw_online);
                    Toast.makeText(activity.activity, "下线成功", Toast.LENGTH_LONG).show();
                } else {
                    activity.switchButton.setmBtnNormal(activity.activity, R.drawable.ic_sw_offline);
                    // reset the switch without sending another request
                    activity.switchButton.setOnCheckedChangeListener(new OnCheckedNoopListenerOffline(this));
                    activity.switchButton.setChecked(false);
                    activity.switchButton.setOnCheckedChangeListener(new AnchorOfflineSwitchListener(this));

                }
                break;

            default:
                break;
        }
    }
}
