/*
 * Handler for the add-tags-to-post screen, acting on three response codes. Code 1 is the post
 * result: on success it shows a toast, returns to the main screen and empties the saved draft.
 * Code 2 is a newly created tag: it is marked selected and either updates the entry in
 * selectedTags with the same id or is inserted at the front, then the tags are redrawn. Code 3 is
 * a page of hot tags that replaces hotTags and is shown from its first page.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.HttpApi;
import com.quanoria.max99.ui.model.TagItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagPostHandler extends Handler {
	final AddTagForPostActivity activity;

	TagPostHandler(AddTagForPostActivity add) {
		activity = add;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A null response skips getMsg and shows nothing.
			if (msg.obj == null) {
				break;
			}
			if (HttpApi.ReportHttp.getMsg(activity.activity, msg)) {
				activity.showToast("发布成功~");
				BaseActivity.backToMain();
				// 发布成功,清空草稿数据
				activity.getSharedPreferences("post_draft", Context.MODE_PRIVATE).edit()
						.putString("post_content", "").commit();
			}
			break;
		case 2:
			if (HttpApi.ReportHttp.getMsg(activity.activity, msg)) {
				try {
					JSONObject obj = new JSONObject((String) msg.obj);
					if (!obj.isNull("res")) {
						String id = obj.getString("res");
						TagItem tag = new TagItem();
						tag.setId(id);
						tag.setName(activity.input.getText().toString());
						tag.setIsSelect("1");
						// The input is cleared only after its text has been copied into the new
						// tag's name.
						activity.input.setText("");
						activity.hiddeKey(activity.input);
						// 如果定制标签中存在,那么就改变状态
						boolean isExist = false;
						// A linear scan by id; only the first match is marked selected.
						for (int i = 0; i < activity.selectedTags.size(); i++) {
							if (id.equals(activity.selectedTags.get(i).getId())) {
								activity.selectedTags.get(i).setIsSelect("1");
								isExist = true;
								break;
							}
						}
						// 如果定制标签中不存在,那么就在第一个插入
						if (!isExist) {
							activity.selectedTags.add(0, tag);
							// 如果用户已经有10个标签,那么就要clear一个
							if (activity.selectedTags.size() == 10) {
								activity.selectedTags.remove(9);
							}
						}
						activity.inittags();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 3:
			if (msg.obj == null) {
				break;
			}
			try {
				JSONObject obj = new JSONObject((String) msg.obj);
				// The status must be positive and res present; otherwise the current hot tags are
				// left unchanged.
				if (obj.getInt("status") > 0 && !obj.isNull("res")) {
					activity.hotTags.clear();
					JSONArray js = obj.getJSONArray("res");
					// An empty page after page 1 resets to page 1 and requests again, but the empty
					// list is still displayed below.
					if (js.length() == 0 && activity.page != 1) {
						// 拉取不到新的数据,则设为第一页
						activity.page = 1;
						HttpApi.ReportHttp
								.hotTagList(activity.activity,
										String.valueOf(activity.page),
										true, activity.handler);
					}
					for (int i = 0; i < js.length(); i++) {
						activity.hotTags.add((TagItem) HttpApi.JsonMapper.Reflect(
								js.getJSONObject(i), TagItem.class));
					}

					activity.showHotTags(activity.hotTagsFlow);

					activity.hotTagsFlow.go2Show(1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.handleMessage(msg);
	}
}
