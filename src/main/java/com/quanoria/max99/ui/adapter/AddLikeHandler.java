/*
 * Handles the reply to a like request from LikeClickListener. Once NewsApi.getMsg accepts the
 * message, the item's like count rises by one and the row's counter, color and icon switch to the
 * liked look. The list of liker avatars is then rebuilt from the "res" array in the server reply.
 */
package com.quanoria.max99.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.NewsApi;

import org.json.JSONException;
import org.json.JSONObject;

class AddLikeHandler extends Handler {
    final LikeClickListener owner;

    AddLikeHandler(LikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if(NewsApi.getMsg(this.owner.context, message)) {
            Toast.makeText(this.owner.context, "\u70b9\u8d5e\u6210\u529f~", Toast.LENGTH_LONG).show();
            // The count is parsed as an integer, so "5" becomes "6". A non-numeric count throws
            // NumberFormatException.
            String likecount = "" + (Integer.valueOf(this.owner.item.getLikecount()).intValue() + 1);
            this.owner.item.setLikecount(likecount);
            this.owner.holder.zanText.setText(likecount);
            this.owner.holder.zanText.setTextColor(this.owner.context.getResources().getColor(2131165362));
            this.owner.holder.zanImage.setImageResource(2130838008);
            this.owner.item.setIsLike("1");

            try {
                // The visible like state is already updated by this point, so a JSONException only
                // skips the avatar refresh.
                JSONObject array = new JSONObject((String) message.obj);
                this.owner.item.setLikeuimg(array.getJSONArray("res"));
                this.owner.adapter.initplgrid(this.owner.holder, this.owner.item, this.owner.context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
