/*
 * Handler that applies server replies to the album preview by message code: 1 closes the comment
 * input and reports a posted comment, 8 toggles the like state and count, and 6 toggles the
 * collect state. Results are written into the activity's atlasData, whose counts and flags are
 * strings, and refreshCounts then redraws them; any other code is ignored.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.quanoria.max99.http.api.NewsApi;

import org.json.JSONException;
import org.json.JSONObject;

class AlbumPreviewMessageHandler extends Handler {
  final AlbumPreviewActivity activity;

  AlbumPreviewMessageHandler(AlbumPreviewActivity activity) {
    this.activity = activity;
  }


  @Override
  public void handleMessage(Message paramMessage) {
    switch (paramMessage.what) {
      default:
        return;


      case 1:
        this.activity.hiddeKey(this.activity.etComment);
        this.activity.layoutCommentInput.setVisibility(View.GONE);
        this.activity.llBottom.setVisibility(View.VISIBLE);


        // Reply body is a JSON string with an int status, an optional msg shown as a toast, and an
        // error text shown when status is 0 or below.
        if (paramMessage.obj != null) {
          try {
            JSONObject localJSONObject = new JSONObject((String) paramMessage.obj);
            int f = localJSONObject.getInt("status");
            if (!localJSONObject.isNull("msg")) {
              Toast.makeText(activity, localJSONObject.getString("msg"), Toast.LENGTH_LONG).show();
            }


            if (f > 0) {
              // The count is held as a string, so it is parsed, raised by one and turned back,
              // e.g. "12" becomes "13".
              activity.atlasData.setCommentCount((Integer.valueOf(activity.atlasData.getCommentCount()) + 1) + "");
              Toast.makeText(this.activity, "评论成功", Toast.LENGTH_LONG).show();
              this.activity.refreshCounts();
              return;
            }
            // getString throws JSONException when error is absent; the catch below only prints the
            // trace.
            Toast.makeText(activity, localJSONObject.getString("error"), Toast.LENGTH_LONG).show();


          } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
          }
        }
        return;


      case 8:
        if (NewsApi.getMsg(activity, paramMessage)) {
          // Any isLike value other than "0" counts as liked; on success "5" likes with isLike "0"
          // become "6" and "1", and the else branch steps back down.
          if ("0".equals(activity.atlasData.getIsLike())) {
            activity.showToast("点赞成功~");
            activity.atlasData.setLikeCount((Integer.valueOf(activity.atlasData.getLikeCount()) + 1) + "");
            activity.atlasData.setIsLike("1");
          } else {
            activity.showToast("取消赞成功~");
            activity.atlasData.setLikeCount((Integer.valueOf(activity.atlasData.getLikeCount()) - 1) + "");
            activity.atlasData.setIsLike("0");
          }
        }
        // Runs even when getMsg reports failure, so the counts are redrawn from unchanged data.
        activity.refreshCounts();
        return;


      case 6:
        if (NewsApi.getMsg(activity, paramMessage)) {
          if ("0".equals(activity.atlasData.getIsColl())) {
            activity.showToast("收藏成功~");
            activity.atlasData.setIsColl("1");
          } else {
            activity.showToast("取消收藏成功~");
            activity.atlasData.setIsColl("0");
          }
        }
        activity.refreshCounts();
        return;
    }
  }
}
