/*
 * Applies a successful unlike reply to the item and its view holder. It decrements the stored like
 * count, rewrites the count label, restores the button image and background, and sets isLike to
 * "0". It then rebuilds the liker grid from the reply's res array.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.NewsApi;

import org.json.JSONException;
import org.json.JSONObject;

class DtUnlikeResultHandler extends Handler {
    final DtLikeClickListener parent;

    DtUnlikeResultHandler(DtLikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (NewsApi.getMsg(
                parent.activity.activity, msg)) {
            Toast.makeText(parent.activity.activity, "取消点赞成功~",
                    Toast.LENGTH_LONG)
                    .show();
            // The string count is parsed, reduced by one and turned back into text; "8" becomes
            // "7".
            String newlikecount = (Integer
                    .valueOf(parent.item.getLikecount()) - 1)
                    + "";
            parent.item.setLikecount(newlikecount);
            // The like count and the forward count share one label, so both are written again
            // together.
            parent.adapter.zanText.setText("赞:"
                    + parent.item.getLikecount() + " | 转发:"
                    + parent.item.getTransmitcount());
            parent.adapter.zanButton.setImageResource(2130838007);
            parent.adapter.zanButton
                    .setBackgroundResource(2130837602);
            // After this, the next click on the same button sends AddZan again.
            parent.item.setIsLike("0");
            try {
                JSONObject jsonObject = new JSONObject(
                        (String) msg.obj);
                // res replaces the liker images. If it is missing, only the grid refresh is
                // skipped; the count, button and isLike were already updated.
                parent.item.setLikeuimg(jsonObject.getJSONArray("res"));
                parent.adapter.initplgrid(
                        parent.adapter, parent.item, parent.activity.activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
