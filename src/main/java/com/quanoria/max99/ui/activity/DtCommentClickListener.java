/*
 * Opens CommentActivity for a new comment on the shown dynamic and waits for its result. It passes
 * the dynamic's id, the author's nickname, type "1", the content text and one preview image.
 * Nothing happens unless CommonUtils.islogin returns true.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.util.CommonUtils;

import org.json.JSONException;

class DtCommentClickListener implements View.OnClickListener {
  final DtDetailActivity activity;

  DtCommentClickListener(DtDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
        if (CommonUtils.islogin(activity.activity)) {
            Intent intent = new Intent(activity.activity, CommentActivity.class);
            intent.putExtra("id", activity.dynamicItem.getId());
            intent.putExtra("name", activity.dynamicItem.getNickname());
            intent.putExtra("type", "1");
            // Concatenating with an empty string turns a null content into the text "null" instead
            // of passing null.
            intent.putExtra("info", activity.dynamicItem.getContent() + "");
            // With no content images, the author's avatar is the preview. Otherwise the first
            // entry of the thumbnail array is used.
            if (activity.dynamicItem.getContentimgs().length() == 0) {
                intent.putExtra("img", activity.dynamicItem.getAvatar());
            } else {
                if (activity.dynamicItem.getContentimgs().length() == 1) {
                    try {
                        // If the thumbnail array has no index 0, the JSONException is only printed
                        // and the intent goes out without an img extra.
                        intent.putExtra("img", activity.dynamicItem.getContentimgsthumb()
                                .getString(0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        intent.putExtra("img", activity.dynamicItem.getContentimgsthumb()
                                .getString(0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // DtCommentReplyClickListener also uses request code 10, so both kinds of return
            // arrive with the same code.
            activity.activity.startActivityForResult(intent, 10);
        }
    }
}
