/*
 * Drives the live play screen's data. Message 1 loads the stream detail, message 2 appends fetched
 * comments, message 3 requests comments after the last one's id, and message 6 confirms a posted
 * comment. Fetched comments from the current user are dropped because message 6 already adds the
 * user's own comment locally.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.LiveApi;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.LiveCommItem;
import com.quanoria.max99.util.CommonUtils;

import java.util.List;

class LivePlayMessageHandler extends Handler {
	final LivePlayActivity activity;

	LivePlayMessageHandler(LivePlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.liveItem = LiveApi.GetDetailInfo(activity.activity, msg);
			activity.loadLiveInfo();
			break;
		case 2:
			List<Object> list = LiveApi.getList(activity.activity, (String) msg.obj, LiveCommItem.class);
			if (list.size() > 0) {
				// Iterates backward so removing index i never shifts entries still to be checked.
				// For example, removing index 2 of 4 leaves 0 and 1 in place.
				for (int i = list.size() - 1; i >= 0; i--) {
					if (((LiveCommItem) list.get(i)).getUid().equals(activity.userInfo.getUidd())) {
						list.remove(i);
					}
				}
				activity.comments.addAll(list);
				activity.commentAdapter.notifyDataSetChanged();
				// Scrolls to the last row so the newest comments are visible.
				activity.commentList.setSelection(activity.commentAdapter.getCount() - 1);
			}

			break;
		case 3:
			// The id of the last held comment is the starting point for the fetch. With no
			// comments held, "0" is sent instead.
			if (activity.comments.size() > 0) {
				CommonUtils.Log(((LiveCommItem) activity.comments.get(activity.comments.size() - 1)).getId());
				LiveApi.GetCommentList(activity.activity, activity.liveId, ((LiveCommItem) activity.comments.get(activity.comments.size() - 1)).getId(), false, activity.dataHandler);
			} else {
				LiveApi.GetCommentList(activity.activity, activity.liveId, "0", false, activity.dataHandler);
			}
			break;
		case 6:
			boolean isSuccess = NewsApi.getMsg(activity.activity, msg);
			if (isSuccess) {
				// Built from the user info and the input text, which still holds the sent comment,
				// so the input is cleared only afterwards.
				LiveCommItem userComment = new LiveCommItem();
				userComment.setAvatar(activity.userInfo.getAvatar());
				userComment.setNickname(activity.userInfo.getNickname());
				userComment.setUid(activity.userInfo.getUidd());
				userComment.setContent(activity.commentInput.getText().toString());
				activity.comments.add(userComment);
				activity.commentAdapter.notifyDataSetChanged();
				activity.commentInput.setText("");
				activity.showToast("评论成功~");
				// 隐藏软键盘
				activity.hiddeKey(activity.commentInput);
			}
			break;
		}
	}

}
