/*
 * Shows an anchor's business dashboard: order count, total income, avatar, an optional identity
 * badge, an online/offline switch and seven rows that open other screens. All of it is filled from
 * the locally stored UserInfo. onCreate inflates the layout, stores itself in activity, loads
 * userInfo, then calls initViews before handleBackPress, because the latter writes into views the
 * former looks up. Toggling the switch sends a login or logout request through AnchorRequests with
 * the shared handler. The handler's replies then update the switch icon or roll the switch back.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.AnchorRequests;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.ui.widget.SwitchButton;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;

public class BusinessCenterActivity extends BaseActivity implements
		View.OnClickListener {
	TextView orderCountView;
	TextView incomeView;
	ImageView identityView;
	CircleImageView avatarView;
	UserInfo userInfo;
	SwitchButton switchButton;
	/**
	 * Set to this in onCreate and used as the Context for loaders, requests and intents, so it is
	 * null until onCreate runs.
	 */
	BusinessCenterActivity activity;

	private void initViews() {
		orderCountView = (TextView) findViewById(R.id.tv_info);
		incomeView = (TextView) findViewById(R.id.tv_name);
		avatarView = (CircleImageView) findViewById(R.id.img_user);
		identityView = (ImageView) findViewById(R.id.img_v);
		avatarView.setBorderColor(getResources().getColor(R.color.white));
		avatarView.setBorderWidth(3);

		this.switchButton = ((SwitchButton) findViewById(R.id.sb));

		findViewById(R.id.rl_1).setOnClickListener(this);
		findViewById(R.id.rl_2).setOnClickListener(this);
		findViewById(R.id.rl_3).setOnClickListener(this);
		findViewById(R.id.rl_4).setOnClickListener(this);
		findViewById(R.id.rl_5).setOnClickListener(this);
		findViewById(R.id.rl_6).setOnClickListener(this);
		findViewById(R.id.rl_7).setOnClickListener(this);
	}

	/**
	 * Fills the views from userInfo and wires the switch, so it needs initViews to have run first.
	 * Each image loads through BitmapLoader, which hands its Bitmap in msg.obj to a Handler that
	 * sets it on the view.
	 */
	private void handleBackPress() {
		this.orderCountView.setText("接单数:" + this.userInfo.getOrdernum());
		this.incomeView.setText("总收入:" + CommonUtils.toDouble(this.userInfo.getGold()));
		// With no identity URL the badge is hidden and no load is started.
		if (CommonUtils.StrIsNull(this.userInfo.getIdentityUrl())) {
			this.identityView.setVisibility(View.GONE);
		} else {
			this.identityView.setVisibility(View.VISIBLE);
			BitmapLoader.loadBitmap(this.activity,
					this.userInfo.getIdentityUrl(), new Handler() {
						public void handleMessage(Message paramAnonymousMessage) {
							super.handleMessage(paramAnonymousMessage);
							BusinessCenterActivity.this.identityView
									.setImageBitmap((Bitmap) paramAnonymousMessage.obj);
						}
					});
		}
		BitmapLoader.loadBitmap(this.activity, this.userInfo.getAvatar(), new Handler() {
			public void handleMessage(Message paramAnonymousMessage) {
				super.handleMessage(paramAnonymousMessage);
				BusinessCenterActivity.this.avatarView.setImageBitmap((Bitmap) paramAnonymousMessage.obj);
			}
		});
		this.switchButton.setbitmap(this.activity, R.drawable.bg_sw_bottom);
		// The switch state is the inverse of being online: islogin "0" shows the offline icon with
		// the switch checked, and any other value shows the online icon unchecked.
		if ("0".equals(this.userInfo.getIslogin())) {
			this.switchButton.setmBtnNormal(this.activity,
					R.drawable.ic_sw_offline);
			this.switchButton.setChecked(true);
		} else {
			this.switchButton.setmBtnNormal(this.activity,
					R.drawable.ic_sw_online);
			this.switchButton.setChecked(false);
		}
		this.switchButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(
							CompoundButton paramAnonymousCompoundButton,
							boolean paramAnonymousBoolean) {
						// Checking asks for logout and unchecking asks for login. The reply goes
						// to handler, whose cases 2 and 3 treat it as a login or logout result.
						if (paramAnonymousBoolean) {
							AnchorRequests.anchorLoginOut(
									BusinessCenterActivity.this.activity,
									true, BusinessCenterActivity.this.handler);
						} else {
							AnchorRequests
									.anchorLogin(
											BusinessCenterActivity.this.activity,
											true,
											BusinessCenterActivity.this.handler);
						}

					}
				});
	}

	/**
	 * Receives AnchorRequests replies, and AnchorRequests.getMsg decides success. Case 2 is
	 * handled as a login result and case 3 as a logout result; any other what value is ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message paramMessage) {
			super.handleMessage(paramMessage);
			switch (paramMessage.what) {
			case 2:
				if (AnchorRequests.getMsg(
						BusinessCenterActivity.this.activity, paramMessage)) {
					BusinessCenterActivity.this.switchButton.setmBtnNormal(
							BusinessCenterActivity.this.activity,
							R.drawable.ic_sw_online);
					Toast.makeText(BusinessCenterActivity.this.activity,
							"上线成功", Toast.LENGTH_LONG).show();
				} else {
					// After a failed login the switch is put back to checked. The listener is
					// first swapped for a no-op, because otherwise setChecked(true) would call
					// anchorLoginOut as if the user had toggled. The normal listener is then
					// restored.
					BusinessCenterActivity.this.switchButton.setmBtnNormal(
							BusinessCenterActivity.this.activity,
							R.drawable.ic_sw_offline);
					BusinessCenterActivity.this.switchButton
							.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								public void onCheckedChanged(
										CompoundButton paramAnonymous2CompoundButton,
										boolean paramAnonymous2Boolean) {
								}
							});
					BusinessCenterActivity.this.switchButton
							.setChecked(true);
					BusinessCenterActivity.this.switchButton
							.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								public void onCheckedChanged(
										CompoundButton paramAnonymous2CompoundButton,
										boolean paramAnonymous2Boolean) {
									if (paramAnonymous2Boolean) {
										AnchorRequests
												.anchorLoginOut(
														BusinessCenterActivity.this.activity,
														true,
														BusinessCenterActivity.this.handler);
									} else {
										AnchorRequests
												.anchorLogin(
														BusinessCenterActivity.this.activity,
														true,
														BusinessCenterActivity.this.handler);
									}

								}
							});
				}
				break;
			case 3:
				if (AnchorRequests.getMsg(
						BusinessCenterActivity.this.activity, paramMessage)) {
					BusinessCenterActivity.this.switchButton.setmBtnNormal(
							BusinessCenterActivity.this.activity,
							R.drawable.ic_sw_offline);
					Toast.makeText(BusinessCenterActivity.this.activity,
							"下线成功", Toast.LENGTH_LONG).show();
				} else {
					// A failed logout mirrors case 2: the switch returns to unchecked with the
					// listener muted, so the rollback sends no login request.
					BusinessCenterActivity.this.switchButton.setmBtnNormal(
							BusinessCenterActivity.this.activity,
							R.drawable.ic_sw_online);
					BusinessCenterActivity.this.switchButton
							.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								public void onCheckedChanged(
										CompoundButton paramAnonymous2CompoundButton,
										boolean paramAnonymous2Boolean) {
								}
							});
					BusinessCenterActivity.this.switchButton
							.setChecked(false);
					BusinessCenterActivity.this.switchButton
							.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								public void onCheckedChanged(
										CompoundButton paramAnonymous2CompoundButton,
										boolean paramAnonymous2Boolean) {
									if (paramAnonymous2Boolean) {
										AnchorRequests
												.anchorLoginOut(
														BusinessCenterActivity.this.activity,
														true,
														BusinessCenterActivity.this.handler);
									} else {
										AnchorRequests
												.anchorLogin(
														BusinessCenterActivity.this.activity,
														true,
														BusinessCenterActivity.this.handler);
									}

								}
							});
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View paramView) {
		// Each row opens one screen; any other id does nothing.
		switch (paramView.getId()) {
		case R.id.rl_1:
			Intent intent = new Intent(this.activity,
					UserInfoActivity.class);
			// ChatActivity stores a chat partner's uid in targetUid, so clearing it here keeps an
			// earlier value from carrying over to UserInfoActivity.
			AppConfig.targetUid = "";
			intent.putExtra("new", "1");
			startActivity(intent);
			break;
		case R.id.rl_2:
			startActivity(new Intent(this.activity, OrderListActivity.class)
					.putExtra("type", "1"));
			break;
		case R.id.rl_3:
			startActivity(new Intent(this.activity,
					OrderAnchorHelpActivity.class));
			break;
		case R.id.rl_4:
			startActivity(new Intent(this.activity, AccountListActivity.class)
					.putExtra("type", "1"));
			break;
		case R.id.rl_5:
			// Opens a web page in AboutActivity whose URL ends with the uid read from a fresh
			// UserInfo. The name extra supplies the page title.
			startActivity(new Intent(this.activity, AboutActivity.class)
					.putExtra(
							"url",
							new StringBuilder(
									"http://app2.service.example/index.php?m=Home&c=Web&a=anchorToCash&uid=")
									.append(new UserInfo(this.activity)
											.getUidd()).toString()).putExtra(
							"name", "提现"));
			break;
		case R.id.rl_6:
			Intent localIntent = new Intent(this.activity, AboutActivity.class);
			localIntent
					.putExtra("url",
							"http://app2.service.example/index.php?m=Home&c=Web&a=anchorHandbook")
					.putExtra("name", "用户手册");
			startActivity(localIntent);
			break;
		case R.id.rl_7:
			startActivity(new Intent(this.activity, MyGameActivity.class));
			break;
		}
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// The layout must be inflated before initViews, or its findViewById calls would find
		// nothing.
		setContentView(R.layout.fragment_shopinfo);
		this.activity = this;
		this.userInfo = new UserInfo(this);
		initViews();
		handleBackPress();
	}
}
