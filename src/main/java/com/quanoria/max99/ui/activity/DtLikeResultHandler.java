/*
 * Applies a successful like reply to the item and its view holder. It increments the stored like
 * count, rewrites the count label, swaps the button image and background, and sets isLike to "1".
 * It then rebuilds the liker grid from the reply's res array.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.NewsApi;

import org.json.JSONException;
import org.json.JSONObject;

class DtLikeResultHandler extends Handler {
    final DtLikeClickListener parent;

    DtLikeResultHandler(DtLikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (NewsApi.getMsg(
                parent.activity.activity, msg)) {
            Toast.makeText(parent.activity.activity, "点赞成功~",
                    Toast.LENGTH_LONG)
                    .show();
            // The count is kept as a string, so it is parsed, incremented and turned back into
            // text; "7" becomes "8".
            String newlikecount = (Integer
                    .valueOf(parent.item.getLikecount()) + 1)
                    + "";
            parent.item.setLikecount(newlikecount);
            // The label holds the like count and the forward count together, so both are written
            // again in one text.
            parent.adapter.zanText.setText("赞:"
                    + parent.item.getLikecount() + " | 转发:"
                    + parent.item.getTransmitcount());
            parent.adapter.zanButton.setImageResource(2130838008);
            parent.adapter.zanButton
                    .setBackgroundResource(2130837679);
            // After this, the next click on the same button sends DelZan.
            parent.item.setIsLike("1");
            try {
                JSONObject jsonObject = new JSONObject(
                        (String) msg.obj);
                // res replaces the liker images. If it is missing, only the grid refresh is
                // skipped; the count, button and isLike were already changed above.
                parent.item.setLikeuimg(jsonObject.getJSONArray("res"));
                parent.adapter.initplgrid(
                        parent.adapter, parent.item, parent.activity.activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
