/*
 * Shows one match's detail page in a web view and lets the user like, collect, share, comment on,
 * apply to or cancel the match. onResume requests the detail for the intent's id, and the reply
 * arrives in the shared handler. The handler stores it in item, sets the like and collect icons
 * and loads the item's detail URL. Clicks act only once item is non-null; their like, collect and
 * cancel requests reply to the same handler, keyed by msg.what, where the local item flags are
 * flipped to match. A thumbnail is loaded separately for the share dialog.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.SaiRequest;
import com.quanoria.max99.ui.model.SaiItem;
import com.quanoria.max99.ui.widget.ProgressWebView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.OnFinishClickListener;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MatchDetailActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Holds this instance so inner handlers and listeners can pass it as the context; it is set
	 * first thing in onCreate.
	 */
	MatchDetailActivity activity;

	private ProgressWebView webView;

	/**
	 * Replaced by the intent's "id" extra in onCreate and passed as the match key to each request
	 * and to the comment screen.
	 */
	String matchId = "";

	ImageButton collButton, zanButton, commentButton, shareButton;
	TextView applyText, zanCountText, commentCountText;

	/**
	 * Null until the first detail reply, which is why every click branch checks it before use.
	 */
	SaiItem item;
	/**
	 * Stays null until the thumbnail load reports back, so a share before then passes a null
	 * bitmap to the dialog.
	 */
	Bitmap thumbBitmap;
	
	/**
	 * Receives this screen's network replies on the main thread: what 1 is the detail, 8 the like
	 * toggle, 6 the collect toggle and 9 the cancel request.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// 赛事详情
				case 1:
					if (msg.obj != null)
					{
						item = SaiRequest.GetDetailInfo(activity, msg);
						// Only the exact string "1" counts as liked or collected; any other value,
						// null included, shows the unset icons.
						boolean liked = "1".equals(item.getIsLike());
						boolean colled = "1".equals(item.getIsColl());
						zanCountText.setText(item.getLike_count());
						zanButton.setImageResource(liked ? R.drawable.ic_dt_zaned : R.drawable.ic_dt_zan);
						zanButton.setBackgroundResource(liked ? R.drawable.bg_yuan_orgle : R.drawable.bg_dtdetail_img);
						collButton.setImageResource(colled ? R.drawable.ic_dt_colled : R.drawable.ic_dt_coll);
						collButton.setBackgroundResource(colled ? R.drawable.bg_yuan_orgle : R.drawable.bg_dtdetail_img);

						// Reloads the page from the fresh detail URL each time a detail reply
						// arrives, which happens on every resume.
						handleBackPress();
					}
					break;
				// 点赞
				case 8:
					if (NewsRequests.getMsg(activity, msg))
					{
						// The reply only says the request succeeded, so the stored flag tells
						// which one was sent: "0" means an add. The count must parse as an
						// integer; for example "12" becomes "13" here, or "11" in the else branch.
						if (item.getIsLike().equals("0"))
						{
							showToast("点赞成功~");
							zanCountText.setText((Integer.valueOf(item.getLike_count()) + 1) + "");
							item.setLike_count((Integer.valueOf(item.getLike_count()) + 1) + "");
							zanButton.setImageResource(R.drawable.ic_dt_zaned);
							zanButton.setBackgroundResource(R.drawable.bg_yuan_orgle);
							item.setIsLike("1");
						}
						else
						{
							showToast("取消点赞成功~");
							zanCountText.setText((Integer.valueOf(item.getLike_count()) - 1) + "");
							item.setLike_count((Integer.valueOf(item.getLike_count()) - 1) + "");
							zanButton.setImageResource(R.drawable.ic_dt_zan);
							zanButton.setBackgroundResource(R.drawable.bg_dtdetail_img);
							item.setIsLike("0");
						}
					}
					break;
				// 收藏
				case 6:
					if (NewsRequests.getMsg(activity, msg))
					{
						// As with likes, a stored "0" means an add was sent; flipping the flag
						// makes the next tap send the opposite request.
						if (item.getIsColl().equals("0"))
						{
							showToast("收藏成功~");
							collButton.setImageResource(R.drawable.ic_dt_colled);
							collButton.setBackgroundResource(R.drawable.bg_yuan_orgle);
							item.setIsColl("1");
						}
						else
						{
							showToast("取消收藏成功~");
							collButton.setImageResource(R.drawable.ic_dt_coll);
							collButton.setBackgroundResource(R.drawable.bg_dtdetail_img);
							item.setIsColl("0");
						}
					}
					break;
				// 取消赛事
				case 9:
					if (msg.obj == null)
					{
						LogUtils.warn("MatchDetailActivity", "取消赛事失败...");
						return;
					}
					try
					{
						JSONObject object = new JSONObject((String) msg.obj);
						if (object == null)
							return;
						// getInt and getString throw JSONException when a key is missing, which
						// falls through to the warning after the catch.
						int status = object.getInt("status");
						String apply_url = object.getString("apply_url");
						// Success moves the item to state "1" with the returned apply_url, so the
						// next tap on the apply text opens that URL instead of the cancel dialog.
						if (status == 1 && !TextUtils.isEmpty(apply_url))
						{
							item.setState("1");
							item.setApply_url(apply_url);
							handleBackPress();
							return;
						}
						else
						{
							LogUtils.warn("MatchDetailActivity", "取消赛事失败...");
							return;
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					LogUtils.warn("MatchDetailActivity", "取消赛事失败...");
					break;
			}
		}
	};

	/**
	 * Needs item to be set; it is called only after a detail or cancel reply has filled it.
	 */
	void handleBackPress()
	{
		webView.loadUrl(item.getDetail_url());
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.img_coll:
				// Requests go out only when islogin passes; collect and like both choose add or
				// delete from the stored flag.
				if (item != null && CommonUtils.islogin(activity))
				{
					if ("0".equals(item.getIsColl()))
					{
						DynamicApi.AddCollSai(activity, matchId, "5", item.getThumb(), true, handler);
					}
					else
					{
						DynamicApi.DelColl(activity, matchId, "5", true, handler);
					}
				}
				break;
			case R.id.img_share:
				if (item != null)
				{
					new ShareDialog(activity, item.getTitle(), item.getSub(), item.getThumb(), item.getShare(), thumbBitmap).show();
				}
				break;
			case R.id.img_zan:
				if (item != null && CommonUtils.islogin(activity))
				{
					if ("0".equals(item.getIsLike()))
					{
						DynamicApi.AddZan(activity, matchId, "9", true, handler);
					}
					else
					{
						DynamicApi.DelZan(activity, matchId, "9", true, handler);
					}
				}
				break;
			case R.id.tv_baoming:
				if (item != null)
				{
					// State "1" with a non-empty apply URL opens it in WebSaiActivity, state "3"
					// asks for confirmation first, and other states do nothing.
					if ("1".equals(item.getState()) && !CommonUtils.StrIsNull(item.getApply_url()))
					{
						Intent intent = new Intent(activity, WebSaiActivity.class);
						intent.putExtra("url", item.getApply_url());
						startActivity(intent);
					}
					else if ("3".equals(item.getState()))
					{
						CommonUtils.createDoubleButtonDialog(activity, R.string.match_cancel_dialog_title,
								R.string.match_cancel_dialog_message, R.string.match_cancel_dialog_negative,
								R.string.match_cancel_dialog_positive, new OnFinishClickListener()
								{
									@Override
									public void onFinishClick()
									{

									}
								}, new OnFinishClickListener()
								{
									@Override
									public void onFinishClick()
									{
										// Runs from the dialog's second listener only; the
										// handler's what 9 branch parses the reply.
										SaiRequest.cancleMatch(activity, matchId, handler);
									}
								});
					}
				}
				break;
			case R.id.img_comment:
				if (item != null)
				{
					Intent intent = new Intent(activity, CommentListNewActivity.class);
					intent.putExtra("id", this.matchId);
					intent.putExtra("name", item.getTitle());
					intent.putExtra("type", "5");
					intent.putExtra("img", item.getThumb());
					intent.putExtra("content", item.getContent());
					startActivity(intent);
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventdetail2);
		activity = this;

		matchId = getIntent().getStringExtra("id");
		ImageView imgproogress = (ImageView) this.findViewById(R.id.img_loading);
		// The animation is started from a post so it runs once the view is attached, not during
		// onCreate.
		final AnimationDrawable loadingAnimation = (AnimationDrawable) imgproogress.getDrawable();
		imgproogress.post(new Runnable()
		{
			public void run()
			{
				loadingAnimation.start();
			}
		});
		webView = (ProgressWebView) this.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// With caching off, each load of the detail URL fetches the page from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		collButton = (ImageButton) findViewById(R.id.img_coll);
		shareButton = (ImageButton) findViewById(R.id.img_share);
		zanButton = (ImageButton) findViewById(R.id.img_zan);
		commentButton = (ImageButton) findViewById(R.id.img_comment);

		applyText = (TextView) findViewById(R.id.tv_baoming);
		zanCountText = (TextView) findViewById(R.id.tv_zan);
		commentCountText = (TextView) findViewById(R.id.tv_comment);

		applyText.setOnClickListener(activity);
		collButton.setOnClickListener(activity);
		shareButton.setOnClickListener(activity);
		zanButton.setOnClickListener(activity);
		commentButton.setOnClickListener(activity);
		
		BitmapLoader.loadBitmap(activity,getIntent().getStringExtra("thumb"),new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				thumbBitmap = (Bitmap) msg.obj;
			}
		});

		// When the web view posts to this handler, the view with id ll is hidden if the layout has
		// one.
		webView.setReqHandler(new Handler()
		{

			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				if (findViewById(R.id.ll) != null)
				{
					findViewById(R.id.ll).setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Fetching on every resume refreshes like, collect and state after returning from the
		// comment or apply screens.
		SaiRequest.GetDetail(activity, matchId, false, handler);
	}
}
