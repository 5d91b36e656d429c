/*
 * Lists the user's tags in a grid and lets the user delete them or go add new ones. Each onResume
 * asks DynamicApi for the tag list using the user id from UserInfo. tagListHandler parses the
 * reply into the shared list field and refreshes TagListAdapter, which reads that same list for
 * its count and its cells. Tapping a cell asks for confirmation and calls deleteUserTag; on
 * success the item is dropped from list locally instead of being fetched again. Because loading
 * happens in onResume, returning from AddTagActivity reloads the grid.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.OnFinishClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagListModifyActivity extends BaseActivity {

	TagListModifyActivity activity;
	GridView gridView;
	String tagText = "";

	/**
	 * Shared backing store: tagListHandler fills it, the delete callback trims it, and the adapter
	 * reads it, so every change must be followed by notifyDataSetChanged.
	 */
	List<TagItem> list = new ArrayList<TagItem>();

	TagListAdapter adapter;

	TextView titleView, rightView;

	/**
	 * Sets the header title and shows and labels the right-hand text view, which onCreate wires to
	 * open AddTagActivity.
	 */
	public void doview() {
		titleView.setText("管理我的话题标签");
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("添加");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taglist);
		activity = this;

		titleView = (TextView) findViewById(R.id.tv_name);
		rightView = (TextView) findViewById(R.id.tv_right);
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new TagListAdapter(activity);
		gridView.setAdapter(adapter);

		findViewById(R.id.img_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Position indexes list directly because the adapter draws its cells from list in
				// the same order; the item is final so the dialog and delete callbacks can capture
				// it.
				final TagItem item = list.get(position);

				CommonUtils.createDoubleButtonDialog(activity, "提示",
						"确定删除标签 #" + item.getName() + "# 吗?", "确定", "取消",
						new OnFinishClickListener() {
							@Override
							public void onFinishClick() {
								DynamicApi.deleteUserTag(activity, item.getId(),
										true, new Handler() {
											public void handleMessage(
													android.os.Message msg) {
												super.handleMessage(msg);
												if (DynamicApi.getMsg(
														TagListModifyActivity.this,
														msg)) {
													showToast("删除标签成功");
													// Removes the captured object rather than a
													// position, and the grid updates without another
													// fetch.
													list.remove(item);
													adapter.notifyDataSetChanged();
												}
											}
										});
							}
						}, new OnFinishClickListener() {
							@Override
							public void onFinishClick() {
							}
						});
			}

		});
		
		// A tag added on that screen shows up here because onResume fetches the list again on
		// return.
		rightView.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					startActivity(new Intent(activity,AddTagActivity.class));
				}
			});
		doview();
	}

	/**
	 * Receives the getTagList reply, expected as a JSON string in msg.obj under what == 1.
	 */
	Handler tagListHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:// get tag list
				if (msg.obj != null) {
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						// The list is cleared before the status check, so a reply with status 0 or
						// below leaves the grid empty rather than showing old tags. On a
						// JSONException the list keeps whatever was added before the failure.
						list.clear();
						if (json.getInt("status") > 0) {
							JSONArray array = json.getJSONArray("res");
							for (int i = 0; i < array.length(); i++) {
								JSONObject item = array.getJSONObject(i);
								// BaseRequest.Reflect turns each JSON object of the res array into
								// a TagItem.
								TagItem tag = (TagItem) BaseRequest.Reflect(
										item, TagItem.class);
								list.add(tag);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// A null msg.obj skips both parsing and this refresh, leaving the grid as it
					// was.
					adapter.notifyDataSetChanged();
				}
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The user id is read again on each resume.
		String userid = new UserInfo(this).getUidd();
		DynamicApi.getTagList(activity, userid, true, tagListHandler);
	}

	public class TagListAdapter extends BaseAdapter {
		private Context context;

		public TagListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Only a new cell is inflated and given a holder. A recycled cell reuses the holder
			// stored in its tag, which avoids repeating the findViewById calls.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_taglist, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_tag);
				holder.iconView = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			TagItem item = list.get(position);
			holder.nameView.setText(item.getName());
			// Set on every bind, since a recycled cell keeps whatever visibility it last had.
			holder.iconView.setVisibility(View.VISIBLE);
			return convertView;
		}

		public final class ViewHolder {
			public TextView nameView;
			public ImageView iconView;
		}

	}
}
