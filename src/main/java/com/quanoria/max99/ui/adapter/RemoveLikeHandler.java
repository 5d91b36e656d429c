/*
 * Handles the reply to an unlike request from LikeClickListener. Once NewsApi.getMsg accepts the
 * message, the like count drops by one and the counter, color and icon return to the unliked look.
 * The liker avatars are then rebuilt from the reply.
 */
package com.quanoria.max99.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.NewsApi;

import org.json.JSONException;
import org.json.JSONObject;

class RemoveLikeHandler extends Handler {
    final LikeClickListener owner;

    RemoveLikeHandler(LikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if(NewsApi.getMsg(this.owner.context, message)) {
            Toast.makeText(this.owner.context, "\u53d6\u6d88\u70b9\u8d5e\u6210\u529f~", Toast.LENGTH_LONG).show();
            // The count is parsed as an integer, so "6" becomes "5". A non-numeric count throws
            // NumberFormatException.
            String likecount = "" + (Integer.valueOf(this.owner.item.getLikecount()).intValue() - 1);
            this.owner.item.setLikecount(likecount);
            this.owner.holder.zanText.setText(likecount);
            this.owner.holder.zanText.setTextColor(this.owner.context.getResources().getColor(2131165324));
            this.owner.holder.zanImage.setImageResource(2130838007);
            this.owner.item.setIsLike("0");

            try {
                // A JSONException here only skips the avatar refresh, because the unliked state is
                // already applied.
                JSONObject array = new JSONObject((String) message.obj);
                this.owner.item.setLikeuimg(array.getJSONArray("res"));
                this.owner.adapter.initplgrid(this.owner.holder, this.owner.item, this.owner.context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
