/*
 * Shows one research article whose id comes from the launching intent, with like, collect, share
 * and comment actions. onCreate requests the detail, and mHandler's message 2 parses it into
 * mItem. doview then loads the page into the web view and sets the counts and icons. Message 10
 * requests the hot comments, which come back as message 1 and are built into rows by doplview.
 * Comments are sent with id and cid; cid stays empty until a reply target is picked from a row.
 * mList is static and shared by every instance, so onCreate clears it first.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.ui.activity.BaseActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.quanoria.max99.ui.model.NewPLItem;
import com.quanoria.max99.ui.model.ResearchItem;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.network.ResearchReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.ui.widget.ProgressWebView;
import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.CommentListActivity;
import com.quanoria.max99.ui.activity.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class ResearchInfoActivity extends BaseActivity implements OnClickListener {

	ResearchInfoActivity mContext;
	RelativeLayout rl1, rl2, rl3, rl4, rl5, rl_edit;
	LinearLayout ll, ll1, ll_bottom, ll_edit;
	ProgressWebView webview;
	ResearchItem mItem;
	TextView tv_zan, tv_duihua;
	ImageView img_like, img_zan;
	EditText et;
	/**
	 * Replaced as a whole by message 1 with the parsed NewPLItem objects.
	 */
	public static List<Object> mList = new ArrayList<Object>();
	String id = "";
	/**
	 * Id of the comment being replied to. It is set by the reply popup in doplview and sent with
	 * every comment after that.
	 */
	String cid = "";
	/**
	 * Article thumbnail for the share dialog; it stays null until AsynImageLoader delivers it.
	 */
	Bitmap bm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsinfo);
		mContext = this;
		mList.clear();
		id = getIntent().getStringExtra("id");
		webview = (ProgressWebView) findViewById(R.id.webview);
		// The web view is given mHandler, so any messages it sends go through the same switch as
		// the network replies.
		webview.setReqHandler(mHandler);
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		tv_zan = (TextView) findViewById(R.id.tv_zan);
		tv_duihua = (TextView) findViewById(R.id.tv_duihua);
		img_like = (ImageView) findViewById(R.id.img_like);
		img_zan = (ImageView) findViewById(R.id.img_zan);
		ll = (LinearLayout) findViewById(R.id.ll);
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		ll_edit = (LinearLayout) findViewById(R.id.ll_edit);
		rl1 = (RelativeLayout) findViewById(R.id.rl1);
		rl2 = (RelativeLayout) findViewById(R.id.rl2);
		rl3 = (RelativeLayout) findViewById(R.id.rl3);
		rl4 = (RelativeLayout) findViewById(R.id.rl4);
		rl5 = (RelativeLayout) findViewById(R.id.rl5);
		rl_edit = (RelativeLayout) findViewById(R.id.rl_edit);
		rl_edit.setOnClickListener(mContext);
		rl1.setOnClickListener(mContext);
		rl2.setOnClickListener(mContext);
		rl3.setOnClickListener(mContext);
		rl4.setOnClickListener(mContext);
		rl5.setOnClickListener(mContext);
		et = (EditText) findViewById(R.id.et);
		et.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning true consumes the send or Enter key. It stays false when Until.islogin
				// fails or the text is empty, and then nothing is sent.
				boolean result = false;
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					result = true;
					if (Until.islogin(mContext)) {
						if (!Until.StrIsNull(et.getText().toString())) {
							// cid is empty for a top-level comment and holds a comment id once
							// Reply was chosen. The result arrives as message 6.
							ResearchReq.PL(mContext, id, cid, et.getText().toString(), true, mHandler);
						} else {
							showToast("请输入评论内容~");
							result = false;
						}
					} else {
						result = false;
					}
				}
				return result;
			}
		});
		// The reply arrives as message 2, which calls doview; mItem is null until then.
		ResearchReq.GetDetail(mContext, id, false, mHandler);
	};

	private void doview() {
		webview.loadUrl(mItem.getAddr());
		tv_zan.setText(mItem.getLikecount());
		tv_duihua.setText(mItem.getCommentscount());
		// IsColl and IsLike use "0" for not yet collected or liked; any other value shows the
		// filled icon.
		if (mItem.getIsColl().equals("0")) {
			img_like.setImageResource(R.drawable.ic_start1);
		} else {
			img_like.setImageResource(R.drawable.ic_started);
		}
		if (mItem.getIsLike().equals("0")) {
			img_zan.setImageResource(R.drawable.ic_zan1);
		} else {
			img_zan.setImageResource(R.drawable.ic_liked);
		}
		// The thumbnail is not shown; it is only kept in bm for sharing.
		AsynImageLoader.loadBitmap(mContext, mItem.getThumb(), new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				bm = (Bitmap) msg.obj;
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closes the comment bar and brings back the bottom action bar.
		case R.id.rl_edit:
			ll_edit.setVisibility(View.GONE);
			ll_bottom.setVisibility(View.VISIBLE);
			hiddeKey(et);
			break;
		case R.id.rl1:
			finish();
			break;
		case R.id.rl2:
			if (Until.islogin(mContext)) {
				ResearchReq.Zan(mContext, id, true, mHandler);
			}
			break;
		case R.id.rl3:
			Intent i = new Intent(mContext, CommentListActivity.class);
			i.putExtra("id", id);
			// The "more" footer in doplview sends these same extras.
			i.putExtra("type", 2);
			startActivity(i);
			break;
		case R.id.rl4:
			if (Until.islogin(mContext)) {
				ResearchReq.coll(mContext, id, true, mHandler);
			}
			break;
		case R.id.rl5:
			// Sharing needs the loaded detail. bm is passed as is and may still be null if the
			// thumbnail has not arrived.
			if (mItem != null) {
				new ShareDialog(mContext, mItem.getTitle(), mItem.getSub(), mItem.getThumb(), mItem.getShare(), bm).show();
			}
			break;

		default:
			break;
		}
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mList = NewsReq.getList(mContext, (String) msg.obj, NewPLItem.class);
				doplview();
				break;
			case 2:
				mItem = ResearchReq.GetDetailInfo(mContext, msg);
				doview();
				break;
			case 6:
				if (NewsReq.getMsg(mContext, msg)) {
					showToast("评论成功~");
					// A sent comment clears the text and goes back to the bottom bar; cid keeps
					// its value.
					et.setText("");
					ll_edit.setVisibility(View.GONE);
					ll_bottom.setVisibility(View.VISIBLE);
					hiddeKey(et);
				}
				break;
			case 7:
				if (NewsReq.getMsg(mContext, msg)) {
					showToast("点赞成功~");
					img_zan.setImageResource(R.drawable.ic_liked);
					// Shows the loaded likecount plus one, so "12" becomes "13". The value comes
					// from mItem, not from the label, so repeated successes still show 13.
					tv_zan.setText(new StringBuilder(String.valueOf(Integer.valueOf(mItem.getLikecount()) + 1)).toString());
				}
				break;
			case 8:
				if (NewsReq.getMsg(mContext, msg)) {
					showToast("收藏成功~");
					img_like.setImageResource(R.drawable.ic_started);
				}
				break;
			case 10:
				ResearchReq.GetHotPL(mContext, id, false, mHandler);
				break;
			default:
				break;
			}
		}
	};

	private void doplview() {
		// Rows are added after whatever ll already holds. An empty list hides ll1 instead and adds
		// no footer.
		if (mList.size() > 0) {
			for (int i = 0; i < mList.size(); i++) {
				final NewPLItem vItem = (NewPLItem) mList.get(i);
				View view = LinearLayout.inflate(mContext, R.layout.item_newspl, null);
				TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
				final TextView tv_zan1 = (TextView) view.findViewById(R.id.tv_zan);
				ImageView img1 = (ImageView) view.findViewById(R.id.img1);
				tv_title.setText(vItem.getNickname());
				tv_time.setText(vItem.getAddtime());
				tv_zan1.setText(vItem.getLikecount());
				tv_info.setText(vItem.getContent());
				// The tag is the avatar string with the row index appended: avatar "a.png" at
				// index 3 gives "a.png3". mHandlerImg finds the ImageView by this tag, so the
				// loader's "name" value must equal it.
				img1.setTag(new StringBuilder(String.valueOf(vItem.getAvatar())).append(i).toString());
				AsynImageLoader.loadBitmap(mContext, vItem.getAvatar(), true, i, mHandlerImg);
				ll.addView(view);
				tv_zan1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (Until.islogin(mContext)) {
							ResearchReq.Zanpl(mContext, id, vItem.getId(), true, new Handler() {
								@Override
								public void handleMessage(Message msg) {
									super.handleMessage(msg);
									if (NewsReq.getMsg(mContext, msg)) {
										showToast("点赞成功~");
										// Same plus-one rule as the article like, based on this
										// row's loaded count.
										tv_zan1.setText(new StringBuilder(String.valueOf(Integer.valueOf(vItem.getLikecount()) + 1)).toString());
									}
								}
							});
						}
					}
				});
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						View viewpop = LinearLayout.inflate(mContext, R.layout.pop_reply, null);
						// -2 is WRAP_CONTENT, so the popup takes the size of pop_reply.
						final PopupWindow pop = new PopupWindow(viewpop, -2, -2, false);
						pop.setBackgroundDrawable(new BitmapDrawable());
						pop.setAnimationStyle(R.style.popwin_anim_style);
						pop.setOutsideTouchable(true);
						pop.setFocusable(true);
						int[] location = new int[2];
						tv_zan1.getLocationOnScreen(location);
						// The left edge sits 250 px left of the like label's right edge, at the
						// label's top. For a label at x 600 with width 100, the popup opens at x
						// 450.
						pop.showAtLocation(tv_zan1, Gravity.NO_GRAVITY, location[0] + tv_zan1.getWidth() - 250, location[1]);
						viewpop.findViewById(R.id.tv_reply).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								pop.dismiss();
								// Makes the next sent comment a reply to this row's comment.
								cid = vItem.getId();
								ll_edit.setVisibility(View.VISIBLE);
								ll_bottom.setVisibility(View.GONE);
								et.setHint("回复 " + vItem.getNickname() + ":");
								et.setFocusable(true);
								et.setFocusableInTouchMode(true);
								et.requestFocus();
								// The keyboard is shown 300 ms later, posted on mHandler, after
								// the edit bar is made visible and the field requests focus.
								mHandler.postDelayed(new Runnable() {
									public void run() {
										showKey(et);
									}
								}, 300);
							}
						});
						viewpop.findViewById(R.id.tv_zan).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								pop.dismiss();
								if (Until.islogin(mContext)) {
									ResearchReq.Zanpl(mContext, id, vItem.getId(), true, new Handler() {
										@Override
										public void handleMessage(Message msg) {
											super.handleMessage(msg);
											if (NewsReq.getMsg(mContext, msg)) {
												showToast("点赞成功~");
												tv_zan1.setText(new StringBuilder(String.valueOf(Integer.valueOf(vItem.getLikecount()) + 1)).toString());
											}
										}
									});
								}
							}
						});
					}
				});
			}
			// Footer that opens the full comment list with the same extras as rl3.
			View view = LinearLayout.inflate(mContext, R.layout.view_more, null);
			ll.addView(view);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent i = new Intent(mContext, CommentListActivity.class);
					i.putExtra("id", id);
					i.putExtra("type", 2);
					startActivity(i);
				}
			});
		} else {
			ll1.setVisibility(View.GONE);
		}
	}

	Handler mHandlerImg = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Looks up the tag set in doplview; if no row carries it, the bitmap is dropped.
			ImageView img = (ImageView) ll.findViewWithTag(msg.getData().get("name"));
			if (img != null) {
				img.setImageBitmap((Bitmap) msg.obj);
			}
		}
	};

}
