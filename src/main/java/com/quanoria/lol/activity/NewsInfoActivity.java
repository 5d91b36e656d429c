/*
 * Shows one news item, whose id comes from the intent, as a web page with like, collect, share and
 * comment controls. onCreate sends NewsReq.GetDetail, and every reply arrives at mHandler, which
 * switches on msg.what. Case 2 parses the item and doview fills the page. Case 10 requests hot
 * comments. Case 1 parses them into the static mList, and doplview inflates one row per comment
 * into ll. A bottom bar and a comment edit box take turns being visible. cid holds the id of the
 * comment being replied to and is sent with each new comment.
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.ui.model.NewPLItem;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.ui.widget.ProgressWebView;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

public class NewsInfoActivity extends BaseActivity implements OnClickListener {
	NewsInfoActivity mContext;
	ProgressWebView webview;
	String id = "", cid = "";
	TextView tv_zan, tv_duihua;
	NewItem mItem;
	Bitmap bm;
	ImageView img_like, img_zan;
	RelativeLayout rl1, rl2, rl3, rl4, rl5, rl_edit;
	LinearLayout ll, ll1, ll_bottom, ll_edit;
	/**
	 * Static, so it is shared by every instance of this activity. onCreate clears it, and the
	 * handler's case 1 replaces it with the parsed comment list.
	 */
	public static List<Object> mList = new ArrayList<Object>();
	EditText et;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsinfo);
		mContext = this;
		// Clearing here drops comments left over from a previously opened item before this item's
		// comments arrive.
		mList.clear();
		id = getIntent().getStringExtra("id");
		webview = (ProgressWebView) findViewById(R.id.webview);
		// The web view gets the same handler that receives all request results for this screen.
		webview.setnHandler(mHandler);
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
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Reacts to the keyboard's send action or to an Enter key event; a null event is
				// possible, hence the null check.
				if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// When the user is not logged in, false is returned, so the editor action is
					// not consumed.
					if (!Until.islogin(mContext))
						return handled;
					handled = true;
					// Empty input shows a toast and returns false; only a sent comment returns
					// true. The reply arrives as message 6.
					if (Until.StrIsNull(et.getText().toString())) {
						showToast("请输入评论内容~");
						handled = false;
					} else {
						// 发送
						NewsReq.PL(mContext, id, cid, et.getText().toString(), true, mHandler);
					}
				}
				return handled;
			}
		});

		// Starts the load chain: the detail reply reaches mHandler, which then fills the page in
		// doview.
		NewsReq.GetDetail(mContext, id, false, mHandler);
	}

	/**
	 * Fills the page from mItem, so it must run after mItem is set in the handler's case 2.
	 */
	private void doview() {
		webview.loadUrl(mItem.getAddr());
		tv_zan.setText(mItem.getLikeCount());
		tv_duihua.setText(mItem.getCommCount());
		// Only the exact string "0" shows the not-collected icon; any other value, including null,
		// shows the collected one.
		if ("0".equals(mItem.getIsColl())) {
			img_like.setImageResource(R.drawable.ic_start1);
		} else {
			img_like.setImageResource(R.drawable.ic_started);
		}
		if ("0".equals(mItem.getIsLike())) {
			img_zan.setImageResource(R.drawable.ic_zan1);
		} else {
			img_zan.setImageResource(R.drawable.ic_liked);
		}
		// The thumbnail is kept in bm only for the share dialog; until it arrives, bm is still
		// null when sharing.
		AsynImageLoader.loadBitmap(mContext, mItem.getThumb(), new Handler() {// 加载图片;
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						bm = (Bitmap) msg.obj;
					}
				});
	}

	/**
	 * Builds comment rows from mList. With no comments, the whole comment section ll1 is hidden
	 * and no "more" row is added.
	 */
	private void doplview() {
		if (mList.size() > 0) {
			for (int i = 0; i < mList.size(); i++) {
				final NewPLItem vItem = (NewPLItem) mList.get(i);
				View view = View.inflate(mContext, R.layout.item_newspl, null);
				TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
				final TextView tv_zan1 = (TextView) view.findViewById(R.id.tv_zan);
				CircleImageView img1 = (CircleImageView) view.findViewById(R.id.img1);
				tv_title.setText(vItem.getNickname());
				tv_time.setText(vItem.getAddtime());
				tv_zan1.setText(vItem.getLikecount());
				tv_info.setText(vItem.getContent());
				// The tag is the avatar URL plus the row index, for example "…/a.png" with i = 2
				// gives "…/a.png2". mHandlerImg looks up the view with this tag inside ll.
				img1.setTag(vItem.getAvatar() + i);
				AsynImageLoader.loadBitmap(mContext, vItem.getAvatar(), true, i, mHandlerImg);
				ll.addView(view);
				tv_zan1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (!Until.islogin(mContext))
							return;
						// On success the count becomes the stored count plus one, for example "5"
						// to "6". It is computed from vItem and not from the text shown, so
						// repeated successes still show 6.
						NewsReq.Zanpl(mContext, id, vItem.getId(), true, new Handler() {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								if (NewsReq.getMsg(mContext, msg)) {
									showToast("点赞成功~");
									tv_zan1.setText(Integer.valueOf(vItem.getLikecount())  + 1 + "");
								}
							}
						});

					}
				});
				// Tapping a row opens a small popup with reply and like actions, anchored at the
				// like-count view's screen position and shifted left.
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						View viewpop = View.inflate(mContext, R.layout.pop_reply, null);
						final PopupWindow pop = new PopupWindow(viewpop, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
						// Setting a background drawable together with outside-touchable lets a
						// touch outside the popup dismiss it.
						pop.setBackgroundDrawable(new BitmapDrawable());
						pop.setAnimationStyle(R.style.popwin_anim_style);// 设置动画
						pop.setOutsideTouchable(true);
						pop.setFocusable(true);//响应键盘弹出
						int[] location = new int[2];
						tv_zan1.getLocationOnScreen(location);
						pop.showAtLocation(tv_zan1, Gravity.NO_GRAVITY, location[0] + tv_zan1.getWidth() - 250, location[1]);

						viewpop.findViewById(R.id.tv_reply).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if (!Until.islogin(mContext))
									return;
								pop.dismiss();
								// Remembers which comment is being answered. The next send from
								// the edit box passes this cid.
								cid = vItem.getId();
								ll_edit.setVisibility(View.VISIBLE);
								ll_bottom.setVisibility(View.GONE);
								et.setHint("回复 " + vItem.getNickname() + ":");
								et.setFocusable(true);
								et.setFocusableInTouchMode(true);
								et.requestFocus();
								// The keyboard is shown after a 300 ms delay, once the edit box
								// has been made visible and focused.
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
								// This popup action dismisses before the login check, unlike the
								// reply action.
								pop.dismiss();
								if (!Until.islogin(mContext))
									return;
								NewsReq.Zanpl(mContext, id, vItem.getId(), true, new Handler() {
									@Override
									public void handleMessage(Message msg) {
										super.handleMessage(msg);
										if (NewsReq.getMsg(mContext, msg)) {
											showToast("点赞成功~");
											tv_zan1.setText(Integer.valueOf(vItem.getLikecount())  + 1 + "");
										}
									}
								});
							}
						});
					}
				});
			}
			// A trailing "more" row after the comments opens the full comment list for this item.
			View view = View.inflate(mContext, R.layout.view_more, null);
			ll.addView(view);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent i = new Intent(mContext, CommentListActivity.class);
					i.putExtra("id", id);
					startActivity(i);
				}
			});
		} else {
			ll1.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Closes the comment editor: the bottom bar is restored and the keyboard hidden.
		case R.id.rl_edit:
			ll_edit.setVisibility(View.GONE);
			ll_bottom.setVisibility(View.VISIBLE);
			hiddeKey(et);
			break;
		case R.id.rl1:
			finish();
			break;
		case R.id.rl2:
			// 点赞
			if (!Until.islogin(mContext))
				return;
			// The result returns as message 7.
			NewsReq.Zan(mContext, id, true, mHandler);
			break;
		case R.id.rl3:
			// 评论列表
			Intent i = new Intent(mContext, CommentListActivity.class);
			i.putExtra("id", id);
			startActivity(i);
			break;
		case R.id.rl4:
			// 收藏
			if (!Until.islogin(mContext))
				return;
			// The result returns as message 8.
			NewsReq.coll(mContext, id, true, mHandler);
			break;
		case R.id.rl5:
			// Sharing needs the loaded item, so it does nothing until the detail has arrived.
			if (mItem == null)
				break;
			ShareDialog shareDialog = new ShareDialog(mContext, mItem.getTitle(), mItem.getSub(), mItem.getThumb(), mItem.getShare(), bm);
			shareDialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Receives every request result for this screen; msg.what selects how msg.obj is handled.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 10:
				// Comments are loaded by a separate request once this message arrives.
				NewsReq.GetHotPL(mContext, id, false, mHandler);
				break;
			case 1:
				mList = NewsReq.getList(mContext, (String) msg.obj, NewPLItem.class);
				doplview();
				break;
			case 2:
				mItem = NewsReq.GetDetailInfo(mContext, msg);
				doview();
				break;
			case 6:
				// On a successful comment, the input is cleared and the editor is swapped back to
				// the bottom bar.
				if (NewsReq.getMsg(mContext, msg)) {
					showToast("评论成功~");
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
					// The new count is mItem's count plus one, so it relies on mItem having been
					// loaded.
					tv_zan.setText(Integer.valueOf(mItem.getLikeCount()) + 1 + "");
				}
				break;
			case 8:
				if (NewsReq.getMsg(mContext, msg)) {
					showToast("收藏成功~");
					img_like.setImageResource(R.drawable.ic_started);
				}
				break;
			}
		}
	};
	/**
	 * Puts a downloaded avatar into the comment row whose tag equals the message data's "name"
	 * value. A missing view is ignored.
	 */
	Handler mHandlerImg = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ImageView img = (ImageView) ll.findViewWithTag(msg.getData().get("name"));
			if (img != null) {
				img.setImageBitmap((Bitmap) msg.obj);
			}

		}
	};
}
