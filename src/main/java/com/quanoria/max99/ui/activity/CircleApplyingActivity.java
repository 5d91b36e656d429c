/*
 * Shows a circle's applying page: banner, web content, support count, and a button that follows
 * the circle or, once followed, shares it. The circle comes either as a parcelable in the intent
 * or, lacking that, as a bare id. afterInit reads them, and init then asks CircleApiManager for
 * details using those fields. Replies arrive through EventBus, registered between onStart and
 * onStop, at the onEvent overloads. A CircleDetailInfo fills the page and a CommonInfo reports a
 * follow result.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.CircleApiManager;
import com.quanoria.max99.ui.model.CircleDetailInfo;
import com.quanoria.max99.ui.model.CircleInfo;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

/**
 * 圈子入驻页面
 * 
 */
public class CircleApplyingActivity extends MBaseActivity implements View.OnClickListener {

	private CircleInfo mCircleInfo;			// 圈子信息
	private CircleDetailInfo mCircleDetailInfo; // 圈子详情信息
	private ImageView mBannerView;			// 顶部横幅
	private WebView mWebView;				// 圈子网页
	private Button mSupportButton; 			// 支持按钮
	private TextView mSupportCountView;		// 支持数显示框
	private UserInfo mUserInfo;				// 当前登录用户信息
	private Context mContext;
	private String mCircleId;				// 无圈子信息时由Intent传入的圈子id
	private Resources mResources;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_circle_applying;
	}

	@Override
	protected void afterInit() {
		mContext = this;
		mResources = getResources();
		mCircleInfo = getIntent().getParcelableExtra("circleinfo");
		// With a parcelable the title is set now; with only an id, the title and banner wait for
		// the detail event.
		if (mCircleInfo != null) setTitle(mCircleInfo.getCircle_name());
		else mCircleId = getIntent().getStringExtra("circle_id");
		mBannerView = (ImageView) findViewById(R.id.iv_circle_banner);
		mWebView = (WebView) findViewById(R.id.webview);
		mSupportButton = (Button) findViewById(R.id.btn_support);
		mSupportCountView = (TextView) findViewById(R.id.tv_support_count);
		mUserInfo = new UserInfo(this);
		mSupportButton.setOnClickListener(this);
		LogUtils.debug(">>> circle id : " + (mCircleInfo != null ? mCircleInfo.getCircle_id() : mCircleId));
		
		if (mCircleInfo != null) {
			ImageLoader.getInstance().displayImage(mCircleInfo.getBg_url(),mBannerView);
		}
	}

	@Override
	protected void init() {
		// Relies on fields set in afterInit. It sends the parcelable's id when present, else the
		// intent id, plus the uid, or an empty string if mUserInfo is null.
		new CircleApiManager().loadCircleInfo(mCircleInfo != null ? String.valueOf(mCircleInfo
				.getCircle_id()) : mCircleId,mUserInfo == null ? "" : mUserInfo.getUidd());
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Events posted after onStop reach no handler here, because the screen is registered only
		// while started.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_support:
			// Does nothing when logged out or before the detail event has arrived. UserInfo is
			// re-read so that a login made since afterInit is used.
			if(CommonUtils.islogin(this)){
			 mUserInfo =  new UserInfo(this);
			if (mCircleDetailInfo != null) {
				if (!mCircleDetailInfo.isFollow()) {
					new CircleApiManager().followCircle(mCircleDetailInfo.getCircleId(),
							mUserInfo.getUidd(), "");
				} else {
					// 发送分享
					LogUtils.debug(mCircleDetailInfo.toString());
					// Sharing waits for the logo so the dialog can be built with its bitmap.
					ImageLoader.getInstance().loadImage(mCircleDetailInfo.getLogoUrl(), new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String s, View view, Bitmap bitmap) {
							ShareDialog shareDialog = new ShareDialog(CircleApplyingActivity.this, mCircleDetailInfo.getShareTitle(),
									mCircleDetailInfo.getShareDescribe(), mCircleDetailInfo.getLogoUrl(),
									mCircleDetailInfo.getShareUrl(), bitmap);
							shareDialog.setLayout(R.layout.dialog_share_circle);
							shareDialog.show();
						}

						@Override
						public void onLoadingFailed(String s, View view, FailReason failReason) {
							// A logo that fails to load still leaves the circle to share, without it.
							onLoadingComplete(s, view, null);
						}
					});
				}
				}
			}
			break;
		}
	}
	
	/**
	 * Fills the page from loaded details. The title and banner are set here only when the screen
	 * was opened with an id, since otherwise afterInit already set them.
	 */
	public void onEvent(CircleDetailInfo circleDetailInfo) {
		mCircleDetailInfo = circleDetailInfo;
		if (mCircleDetailInfo != null) {
			LogUtils.debug(">>> mCircleDetailInfo : " + mCircleDetailInfo.toString());
			if(!TextUtils.isEmpty(mCircleId)){
				setTitle(mCircleDetailInfo.getName());
				ImageLoader.getInstance().displayImage(mCircleDetailInfo.getBgUrl(), mBannerView);
			}
		
			if (mCircleDetailInfo.isFollow()) {
				mSupportButton.setText(mResources.getString(R.string.circle_support_more));
			} else {
				mSupportButton.setText(mResources.getString(R.string.circle_support));
			}
			String supportCountStr = mResources.getString(R.string.circle_support_count);
			int supportCount = circleDetailInfo.getSupportNum() ;
			// The format string gets the support count and a fixed second argument of "300".
			mSupportCountView.setText(String.format(supportCountStr, supportCount, "300"));
			mWebView.loadUrl(mCircleDetailInfo.getWebViewUrl());
		}
	}

	/**
	 * Handles a follow result. The message is toasted in every case. On success the cached detail
	 * is marked followed, so the next click shares instead of following, and the count view is
	 * hidden.
	 */
	public void onEvent(CommonInfo commonInfo) {
		LogUtils.debug(commonInfo.toString());
		showToast(commonInfo.getMessage());
		if (commonInfo.isSuccess()) {
			mCircleDetailInfo.setIsFollow(true);
			mSupportButton.setText(mResources.getString(R.string.circle_support_more));
			mSupportCountView.setVisibility(View.GONE);
		}
	}

}
