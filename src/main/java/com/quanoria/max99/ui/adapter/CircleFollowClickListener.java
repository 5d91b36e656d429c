/*
 * Handles the follow and sign-in button for a circle, and only for logged-in users. A circle that
 * is not yet followed gets a follow request, is marked followed locally, and every row is rebound.
 * A circle that is already followed but not signed in gets only a sign-in request, with no local
 * flag change and no refresh.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.http.CircleApi;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;

class CircleFollowClickListener implements View.OnClickListener {
    final CircleDetailRecyclerAdapter adapter;
    final CirclePostData.CircleInfoEntity entity;

    CircleFollowClickListener(CircleDetailRecyclerAdapter adapter, CirclePostData.CircleInfoEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    public void onClick(View view) {
        if(CommonUtils.islogin(this.adapter.activity)) {
            // Only the exact string "1" counts as followed; any other value, including null, takes
            // the follow branch.
            if("1".equals(this.entity.getIs_follow())) {
                if(!"1".equals(this.entity.getIs_sign_in())) {
                    (new CircleApi()).circleSignIn((new UserInfo(this.adapter.activity)).getUidd(), this.entity.getCircle_id());
                }
            } else {
                (new CircleApi()).followCircle(this.entity.getCircle_id(), (new UserInfo(this.adapter.activity)).getUidd(), "");
                // The flag is set locally so that the rebind triggered by notifyDataSetChanged
                // shows the circle as followed.
                this.entity.setIs_follow("1");
                this.adapter.notifyDataSetChanged();
            }
        }

    }
}
