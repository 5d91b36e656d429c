/*
 * Handles a follow reply on the thread that created it and updates the list to match. Each
 * constructor sets one of the two fields and leaves the other null. With a UserFollowClickListener
 * it takes the user-list path; with a FollowClickListener it parses msg.obj as a JSON string and
 * updates OutWallAdapter.
 */
package com.quanoria.max99.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.UserRequest;

import org.json.JSONException;
import org.json.JSONObject;

class FollowResultHandler extends Handler{
    final FollowClickListener listener;
    final UserFollowClickListener clickListener;

    FollowResultHandler(FollowClickListener listener) {
        this.listener = listener;
        this.clickListener = null;

    }

	FollowResultHandler(UserFollowClickListener clickListener) {
		this.listener = null;
		this.clickListener = clickListener;
	}

    @Override
    public void handleMessage(Message msg) {
        // clickListener is checked first, so the code below runs only when listener is the field
        // that was set.
        if (clickListener != null) {
            handleUserListReply(msg);
            return;
        }

        if (msg.obj != null) {

            try {

                JSONObject json = new JSONObject((String) msg.obj);
                // Any positive status counts as success; zero or a negative value shows the
                // server's error text instead.
                if (json.getInt("status") > 0) {

                    Toast.makeText(listener.adapter.context, "关注成功", Toast.LENGTH_LONG).show();
                    // This item is marked followed, then notifylist marks every other post by the
                    // same uid, and the list redraws last so all rows show the change.
                    listener.item.setIsAtt("2");
                    listener.adapter.notifylist(listener.item.getUid());
                    listener.adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(listener.adapter.context, json.getString("error"), Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                // A malformed reply is only logged, so the user sees no toast.
                e.printStackTrace();
            }
        }

    }

	private void handleUserListReply(Message msg) {
		// This runs only when UserRequest.getMsg accepts the message. The new follow state is
		// copied from the reply's res field rather than set to a fixed value.
		if (UserRequest.getMsg(clickListener.adapter.context, msg)) {
			try {
				JSONObject jsonObject = new JSONObject((String) msg.obj);
				Toast.makeText(clickListener.adapter.context, "关注成功",
						Toast.LENGTH_LONG).show();
				clickListener.item.setIsAtt(jsonObject.getString("res"));
				clickListener.adapter.ref(clickListener.holder,
						clickListener.item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
