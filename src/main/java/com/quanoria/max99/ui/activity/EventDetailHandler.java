/*
 * Applies EventDetailActivity's request results by msg.what. Code 1 loads the event through
 * DetailApi.GetDetailInfo and then calls handleBackPress. Codes 6 and 8 toggle the collect and
 * like states once NewsApi.getMsg accepts the reply, flipping the button images and the "0"/"1"
 * flags on activity.eventItem. The flag as it stood before the reply decides whether the action
 * counts as an add or a removal.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.DetailApi;
import com.quanoria.max99.http.api.NewsApi;

class EventDetailHandler extends Handler {
  final EventDetailActivity activity;

  EventDetailHandler(EventDetailActivity eventDetailActivity) {
    this.activity = eventDetailActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 1:
      // A null obj leaves eventItem unchanged.
      if (msg.obj != null) {
        EventDetailHandler.this.activity.eventItem = DetailApi
            .GetDetailInfo(
                EventDetailHandler.this.activity.activity,
                msg);
        EventDetailHandler.this.activity.handleBackPress();
      }
      break;
    case 6:
      if (NewsApi.getMsg(EventDetailHandler.this.activity.activity,
          msg)) {
        // A flag of "0" means the item has just been collected, and any other value is treated as
        // an uncollect.
        if (EventDetailHandler.this.activity.eventItem.getIsColl()
            .equals("0")) {
          EventDetailHandler.this.activity.showToast("收藏成功~");
          EventDetailHandler.this.activity.collButton
              .setImageResource(R.drawable.ic_dt_coll_2);
          EventDetailHandler.this.activity.collButton
              .setBackgroundResource(R.drawable.bg_yuan_red);
          // The flag is written last, so the next reply sees the new state.
          activity.eventItem.setIsColl("1");
          break;
        }
        EventDetailHandler.this.activity.showToast("取消收藏成功~");
        EventDetailHandler.this.activity.collButton
            .setImageResource(R.drawable.ic_dt_coll_1);
        EventDetailHandler.this.activity.collButton
            .setBackgroundResource(R.drawable.bg_dtdetail_img);
        activity.eventItem.setIsColl("0");
        break;
      }
      // Reached only when getMsg rejects the reply, and nothing on screen changes.
      break;
    case 8:
      if (!NewsApi.getMsg(
          EventDetailHandler.this.activity.activity, msg))
        break;
      // Likes follow the same toggle. On "0" the count string rises by one, so "12" becomes "13";
      // otherwise it falls by one. The count must be a decimal integer string, or Integer.valueOf
      // throws NumberFormatException.
      if (EventDetailHandler.this.activity.eventItem.getIsLike()
          .equals("0")) {
        EventDetailHandler.this.activity.showToast("点赞成功~");
        EventDetailHandler.this.activity.likeCountText
            .setText(Integer.valueOf(
                EventDetailHandler.this.activity.eventItem
                    .getLikeCount()).intValue() + 1 + "");
        // The count is parsed again from the still unchanged item before it is stored, so the
        // shown text and the stored value agree.
        activity.eventItem.setLikeCount(Integer.valueOf(
                EventDetailHandler.this.activity.eventItem
                        .getLikeCount()).intValue() + 1 + "");
        EventDetailHandler.this.activity.zanButton
            .setImageResource(R.drawable.ic_dt_zaned1);
        EventDetailHandler.this.activity.zanButton
            .setBackgroundResource(R.drawable.bg_yuan_red);
        activity.eventItem.setIsLike("1");
        break;
      }
      EventDetailHandler.this.activity.showToast("取消点赞成功~");
      EventDetailHandler.this.activity.likeCountText
          .setText(Integer.valueOf(
              EventDetailHandler.this.activity.eventItem
                  .getLikeCount()).intValue() - 1 + "");
      activity.eventItem.setLikeCount(Integer.valueOf(
              EventDetailHandler.this.activity.eventItem
                      .getLikeCount()).intValue() - 1 + "");
      EventDetailHandler.this.activity.zanButton
          .setImageResource(R.drawable.ic_dt_zan);
      EventDetailHandler.this.activity.zanButton
          .setBackgroundResource(R.drawable.bg_dtdetail_img);
      activity.eventItem.setIsLike("0");
      break;
    }
  }
}
