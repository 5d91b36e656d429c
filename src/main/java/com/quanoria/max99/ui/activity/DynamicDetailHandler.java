/*
 * Dispatches network replies for DynamicDetailActivity by msg.what: 1 loads a comment page into
 * the list, 2 stores the detail item, 6 finishes a posted comment and reloads, and 8 shows a like
 * on the main item. Other codes are ignored.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.CommentApi;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewPLItem;

class DynamicDetailHandler extends Handler {
		
	final DynamicDetailActivity activity;
		
	DynamicDetailHandler(DynamicDetailActivity activity) {
			this.activity = activity;
		}

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The refresh ends before parsing, so the pull indicator stops even when obj is
				// null or getInfo returns null.
				activity.listView.onRefreshComplete();
				if (msg.obj!=null) {
					MainInfo info = NewsApi.getInfo(activity.activity, (String) msg.obj, NewPLItem.class);
					if (info!=null) {
						// Isfinal "0" enables pulling from both ends so more pages can load; any
						// other value allows only pull-to-refresh from the start.
						if (info.getIsfinal().equals("0")) {
							activity.listView.setMode(Mode.BOTH);
						}else {
							activity.listView.setMode(Mode.PULL_FROM_START);
						}
						if (info.getMlist()!=null) {
							// Page 1 replaces items and shows emptyView only when the list is
							// empty; later pages append to the existing list.
							if (activity.page == 1) {
								activity.items = info.getMlist();
								if (activity.items.size() == 0) {
									activity.emptyView.setVisibility(View.VISIBLE);
								} else {
									activity.emptyView.setVisibility(View.GONE);
								}
							}else {
								activity.items.addAll(info.getMlist());
							}
						}
					}
				}
				activity.adapter.notifyDataSetChanged();
				break;
			case 2:
				activity.dongTaiItem = CommentApi.GetDetailInfo(activity.activity, msg);
				activity.handleBackPress();
				break;
				
			case 6:
				if (NewsApi.getMsg(activity.activity, msg)) {
					// Clearing replyId makes the next send a new comment instead of a reply.
					// Resetting page to 1 and calling setRefreshing reloads the first page so the
					// new comment appears.
					activity.replyId = "";
					activity.editText.setText("");
					activity.showMyToast("评论成功~", R.drawable.tb_succeed);
					activity.hiddeKey(activity.editText);
					activity.editText.setHint("我也来说几句");
					
					activity.page = 1;
					activity.listView.setRefreshing();
				}
				break;
				
			case 8:
				if (NewsApi.getMsg(activity.activity, msg)) {
					activity.showToast("点赞成功~");
					activity.zanImage.setImageResource(2130838053);
					// The shown count is the detail item's count plus one, e.g. "7" displays 8.
					int likecount = Integer.valueOf(activity.dongTaiItem.getLikecount()) + 1;
					activity.zanCountView.setText(likecount+"");
				}
				break;
			}
		}
	}
