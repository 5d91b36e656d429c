/*
 * Shows a video topic's items in a grid and opens each one either in VideoPlayActivity or as a
 * nested video topic. handleBackPress reads the videoid and videotype extras and sets up the grid
 * adapter. Each onResume sends the topic request through NewsRequests, and the handler stores the
 * parsed videoList and passes it to the adapter. Clicks read videoList at the tapped position, the
 * same list the grid is drawn from.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.ui.adapter.CommonAdapter;
import com.quanoria.max99.ui.adapter.ViewHolder;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.util.ActivityUtil;
import com.quanoria.max99.util.LogUtils;

import java.util.List;

public class TopVideoListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	TopVideoListActivity activity;
	private String videoId, videoType;
	private GridView gridView;
	CommonAdapter<Object> adapter;
	/**
	 * Null until the first reply; onItemClick reads positions from it.
	 */
	List<Object> videoList;

	private void handleBackPress() {
		Intent intent = this.getIntent();
		videoId = intent.getStringExtra("videoid");
		videoType = intent.getStringExtra("videotype");

		gridView = (GridView) findViewById(R.id.gv_vedio_topic);
		// convert casts each item to NewItem and fills the left-hand cell of item_videos_topic
		// with title, thumbnail by URL, click count and like count.
		adapter = new CommonAdapter<Object>(this, R.layout.item_videos_topic) {

			@Override
			public void convert(ViewHolder helper, Object item) {
				NewItem newItem = (NewItem) item;
				helper.setText(R.id.tv_title_left, newItem.getTitle());
				helper.setImageByUrl(R.id.iv_left, newItem.getThumb());
				helper.setText(R.id.tv_count_left, newItem.getClick());
				helper.setText(R.id.tv_comment_left, newItem.getLikeCount());
			}

		};
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	private void loadVideos() {
		NewsRequests.fetchNewsTopicDetail(this, videoId, videoType, false, handler);
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Only what == 2 is handled, with the reply JSON as a string in msg.obj.
			case 2:// 新闻列表
				if (msg.obj != null) {
					String ret = (String) msg.obj;
					MainInfo mainInfo = NewsRequests.getInfo(TopVideoListActivity.this.activity, ret, NewItem.class);
					if (mainInfo != null) {
						videoList = mainInfo.getMlist();
						// Debug logging is skipped for a null or empty list, but the list still
						// reaches the adapter either way.
						if (videoList != null && videoList.size() > 0) {
							for (Object item : videoList) {
								if (item instanceof NewItem) {
									LogUtils.debug(">>> news item : " + ((NewItem) item).toString());
								}
							}
						}
						adapter.setList(videoList);
					}
				}
				break;
			}
		};
	};

	public void back(View view) {
		onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity is assigned first so the handler's getInfo call has it once replies come in.
		activity = this;
		setContentView(R.layout.activity_topvideolist);
		handleBackPress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume refreshes the grid each time the screen comes back to the
		// foreground.
		loadVideos();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NewItem item = (NewItem) videoList.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("videotype", item.getObjecttype());
		// An istopic of "0" plays the video: objectid "7" goes to VideoPlayActivity as id "7". Any
		// other value, null included, opens another TopVideoListActivity with videoid "7", and
		// videotype is carried in both cases.
		if ("0".equals(item.getIstopic())) {
			bundle.putString("id", item.getObjectid());
			ActivityUtil.gotoActivityWithData(this, VideoPlayActivity.class, bundle,false);
		} else {
			bundle.putString("videoid", item.getObjectid());
			ActivityUtil.gotoActivityWithData(this, TopVideoListActivity.class, bundle,false);
		}
	}
}
