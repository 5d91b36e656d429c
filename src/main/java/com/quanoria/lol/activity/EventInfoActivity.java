/*
 * Shows one event's details, loaded asynchronously by the id passed in the intent, and lets the
 * user bookmark it or reach its sign-up link. onCreate binds the views and starts the detail
 * request. Replies arrive on mHandler: what 1 fills mItem and then doview paints it, and what 8
 * confirms a bookmark. The sign-up popup and bookmark icon both read mItem, so they rely on the
 * detail reply having arrived first.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.ui.activity.BaseActivity;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoria.max99.ui.model.EventItem;
import com.quanoria.lol.network.NearReq;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.R;

@SuppressLint("NewApi")
public class EventInfoActivity extends BaseActivity implements View.OnClickListener {

	EventInfoActivity mContext;
	RelativeLayout rl_back, rl_coll;
	TextView tv_baoming, tv_title, tv_time, tv_dingwei, tv_content;
	ImageView img,img_coll;

	String id = "";

	EventItem mItem;

	/**
	 * Runs on the main thread, so it can touch views directly; the message codes match the
	 * requests sent from onCreate (1) and the bookmark click (8).
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mItem = NearReq.GetDetailInfo(mContext, msg);
				doview();
				break;
			case 8:
				if(NewsReq.getMsg(mContext, msg)){
					showToast("收藏成功~");
					// The icon only turns to the filled star when the server reports success; on
					// failure it stays as it was.
					img_coll.setImageResource(R.drawable.ic_started);
				}
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventdetail);
		mContext = this;
		// The id is kept because the bookmark request in onClick reuses it.
		id = getIntent().getStringExtra("id");
		tv_baoming = (TextView) findViewById(R.id.tv_baoming);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_dingwei = (TextView) findViewById(R.id.tv_dingwei);
		tv_content = (TextView) findViewById(R.id.tv_content);
		img = (ImageView) findViewById(R.id.img);
		img_coll = (ImageView) findViewById(R.id.img_coll);
		rl_coll = (RelativeLayout) findViewById(R.id.rl_coll);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_coll.setOnClickListener(mContext);
		rl_back.setOnClickListener(mContext);
		tv_baoming.setOnClickListener(mContext);
		// The distance extra is forwarded unchanged, and the reply comes back as message 1 on
		// mHandler.
		NearReq.GetDetail(mContext, id, getIntent()
				.getStringExtra("distance"), true, mHandler);
	}

	private void doview() {
		// An isColl of "0" means not bookmarked; any other value, including null, shows the filled
		// star.
		if("0".equals(mItem.getIsColl()))
			img_coll.setImageResource(R.drawable.ic_start1);
		else
			img_coll.setImageResource(R.drawable.ic_started);
		tv_title.setText(mItem.getTitle());
		tv_time.setText(mItem.getStartday() + "  -  " + mItem.getEndday());
		// The line is built as address, " | ", then a distance text derived from the event's
		// longitude and latitude.
		tv_dingwei.setText(mItem.getAddress()
				+ " | "
				+ Until.getDistance(mContext, mItem.getLongitude(),
						mItem.getLatitude()));

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_baoming:
			showpopcheck();
			break;
		case R.id.rl_coll:
			NearReq.coll(mContext, id, true, mHandler);
			break;
		}
	}

	/**
	 * Builds a full-screen popup showing the event URL with two actions: tv_cancle opens the URL,
	 * and tv_regist copies it to the clipboard.
	 */
	public void showpopcheck() {

		View view = LayoutInflater.from(this).inflate(R.layout.pop_baoming,
				null);
		final PopupWindow pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		// A background drawable is set so that setOutsideTouchable and focus can dismiss the popup
		// on outside touches or the back key.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		TextView tv_link = (TextView) view.findViewById(R.id.tv_link);
		tv_link.setText(mItem.getUrl());
		// LinkMovementMethod makes any links in the text clickable.
		tv_link.setMovementMethod(LinkMovementMethod.getInstance());
		view.findViewById(R.id.tv_cancle).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						pop.dismiss();
						Until.starturl(mContext, mItem.getUrl());
					}
				});
		view.findViewById(R.id.tv_regist).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						pop.dismiss();
						ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						clip.setText(mItem.getUrl());
						showToast("复制成功");
					}
				});

		pop.showAsDropDown(view);
	}
}
