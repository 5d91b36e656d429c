package com.quanoria.lol.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quanoria.max99.ui.activity.LoginActivity;
import com.quanoria.lol.activity.MainFragmentActivity;
import com.quanoria.max99.ui.activity.MsgActivity;
import com.quanoria.max99.ui.activity.MyCollActivity;
import com.quanoria.lol.activity.SearchActivity;
import com.quanoria.max99.ui.activity.SettingActivity;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.lol.network.MsgReq;
import com.quanoria.lol.network.SettingReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.ICallback;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.R;
import com.quanoria.max99.ui.fragment.EventFragment;
import com.quanoria.max99.ui.fragment.SettingFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuFragment extends Fragment implements View.OnClickListener {

	public RadioButton ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8;
	// 用户登录后显示用户昵称
	public static TextView tv_name;
	// 用户头像、登录注册消息、去设置界面
	public static ImageView img_user;
	public ImageView img_email, img_setting, img_start;
	private View layout;
	UserInfo mInfo;
	public ImageView img_msg_red;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = (LinearLayout) inflater.inflate(R.layout.activity_ce,
				container, false);
		ll1 = (RadioButton) layout.findViewById(R.id.ll1);
		ll1.setOnClickListener(this);
		ll2 = (RadioButton) layout.findViewById(R.id.ll2);
		ll2.setOnClickListener(this);
		ll3 = (RadioButton) layout.findViewById(R.id.ll3);
		ll3.setOnClickListener(this);
		ll4 = (RadioButton) layout.findViewById(R.id.ll4);
		ll4.setOnClickListener(this);
		ll5 = (RadioButton) layout.findViewById(R.id.ll5);
		ll5.setOnClickListener(this);
		ll6 = (RadioButton) layout.findViewById(R.id.ll6);
		ll6.setOnClickListener(this);
		ll7 = (RadioButton) layout.findViewById(R.id.ll7);
		ll7.setOnClickListener(this);
		ll8 = (RadioButton) layout.findViewById(R.id.ll8);
		ll8.setOnClickListener(this);
		layout.findViewById(R.id.tv_search).setOnClickListener(this);
		img_user = (ImageView) layout.findViewById(R.id.img_user);
		img_email = (ImageView) layout.findViewById(R.id.img_email);
		img_setting = (ImageView) layout.findViewById(R.id.img_setting);
		img_start = (ImageView) layout.findViewById(R.id.img_start);
		img_email.setOnClickListener(this);
		img_setting.setOnClickListener(this);
		img_start.setOnClickListener(this);
		tv_name = (TextView) layout.findViewById(R.id.tv_name);
		img_user.setOnClickListener(this);
		mInfo = new UserInfo(getActivity());
		img_msg_red = (ImageView) layout.findViewById(R.id.img_msg_red);
		img_msg_red.setVisibility(View.GONE);
		// res must be present, or getJSONObject throws and nothing below runs. A state of 1 hides
		// ll3 and ll4. A status above 0 offers an upgrade that opens versionurl, and the cancel
		// button does nothing.
		SettingReq.update(getActivity(), false, new Handler() {
			public void handleMessage(Message msg) {
				if (msg.obj != null) {
					try {
						JSONObject obj = new JSONObject((String) msg.obj);
						JSONObject res = obj.getJSONObject("res");
						if (!res.isNull("state")) {
							int state = res.getInt("state");
							if (state == 1) {
								ll3.setVisibility(View.GONE);
								ll4.setVisibility(View.GONE);
							}
						}
						if (obj.getInt("status") > 0 && getActivity() != null) {
							String strmsg = res.getString("content");
							String title = res.getString("title");
							final String url = res.getString("versionurl");
							Until.ShowDialogTwoButton(getActivity(), title,
									strmsg, "马上升级", "取消", new ICallback() {

										@Override
										public void onFlishOnclik() {
											Until.starturl(getActivity(), url);
										}
									}, new ICallback() {

										@Override
										public void onFlishOnclik() {
										}
									});
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
		});
		return layout;
	}

	/**
	 * Kept as the strings the server returned and passed to MsgActivity as s1, s2 and s3.
	 */
	String commCount = "0";
	String likeCount = "0";
	String noticeCount = "0";

	@Override
	public void onResume() {
		super.onResume();
		// Only runs when a user id is stored: loads the avatar and nickname, then asks whether
		// there are new messages.
		if (!Until.StrIsNull(mInfo.getUidd())) {
			AsynImageLoader.loadBitmap(getActivity(), mInfo.getAvatar(),
					new Handler() {
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							img_user.setImageBitmap((Bitmap) msg.obj);
						};
					});
			tv_name.setText(mInfo.getNickname());

			MsgReq.ishasmsg(getActivity(), false, new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.obj != null) {
						try {
							JSONObject json = new JSONObject((String) msg.obj);
							int status = json.getInt("status");
							if (status > 0) {
								JSONObject res = json.getJSONObject("res");
								commCount = res.getString("commCount");
								likeCount = res.getString("likeCount");
								noticeCount = res.getString("noticeCount");
								// The red dot is shown when any count is not "0". It is never
								// hidden here, only when the message screen is opened.
								if (commCount.equals("0")
										&& likeCount.equals("0")
										&& noticeCount.equals("0")) {

								} else {
									img_msg_red.setVisibility(View.VISIBLE);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	/**
	 * Ids 2 to 4 open NewsFragment with types 1 to 3. Any id outside 1 to 9 falls back to a new
	 * MainFragment. The menu buttons only use ids 1 to 8.
	 */
	public Fragment getFragment(int id) {
		Fragment newcontent = null;
		// 根据序号返回要切换到的Fragment
		switch (id) {
		case 1:
			newcontent = new MainFragment();
			break;
		case 2:
			newcontent = NewsFragment.newInstance(1);
			break;
		case 3:
			newcontent = NewsFragment.newInstance(2);
			break;
		case 4:
			newcontent = NewsFragment.newInstance(3);
			break;
		case 5:
			newcontent = EventFragment.newInstance();
			break;
		case 6:
			newcontent = FindFragment.newInstance();
			break;
		case 7:
			newcontent = ShopFragment.newInstance();
			break;
		case 8:
			newcontent = ResearchFragment.newInstance();
			break;
		case 9:
			newcontent = SettingFragment.newInstance();
			break;
		default:
			newcontent = new MainFragment();
			break;
		}
		return newcontent;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search: {
			Intent i = new Intent(getActivity(), SearchActivity.class);
			startActivity(i);
			break;
		}

		case R.id.img_user: {
			// Without a stored user id the avatar opens login, otherwise the profile screen.
			if (Until.StrIsNull(mInfo.getUidd())) {
				Intent i = new Intent(getActivity(), LoginActivity.class);
				startActivity(i);
				getActivity().overridePendingTransition(
						R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
			} else {
				Intent i = new Intent(getActivity(), UserInfoActivity.class);
				startActivity(i);

			}
			break;
		}
		// 我的收藏界面
		case R.id.img_start: {
			// Until.islogin decides whether the screen opens. Nothing opens when it returns false.
			if (Until.islogin(getActivity())) {
				Intent i = new Intent(getActivity(), MyCollActivity.class);
				startActivity(i);
				getActivity().overridePendingTransition(
						R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
			}
			break;
		}
		// 消息界面
		case R.id.img_email: {
			if (Until.islogin(getActivity())) {
				Intent i = new Intent(getActivity(), MsgActivity.class);
				i.putExtra("s1", commCount);
				i.putExtra("s2", likeCount);
				i.putExtra("s3", noticeCount);
				// The dot is cleared when the message screen opens, before the counts have been
				// read there.
				img_msg_red.setVisibility(View.GONE);
				startActivity(i);
				getActivity().overridePendingTransition(
						R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
			}
			break;
		}
		// 设置
		case R.id.img_setting: {
			Intent i = new Intent(getActivity(), SettingActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.abc_slide_in_bottom,
					R.anim.abc_slide_out_top);
			break;
		}
		// 切换的列表界面
		case R.id.ll1:
			((MainFragmentActivity) getActivity())
					.switchContent(getFragment(1));
			break;
		case R.id.ll2:
			((MainFragmentActivity) getActivity())
					.switchContent(getFragment(2));
			break;
		case R.id.ll3:
			((MainFragmentActivity) getActivity())
					.switchContent(getFragment(3));
			break;
		case R.id.ll4:
			((MainFragmentActivity) getActivity())
					.switchContent(getFragment(4));
			break;
		case R.id.ll5:
			((MainFragmentActivity) getActivity())
					.switchContent(getFragment(5));
			break;
		case R.id.ll6:
			((MainFragmentActivity) getActivity())
					.switchContent(getFragment(6));
			break;
		case R.id.ll7:
			((MainFragmentActivity) getActivity())
					.switchContent(getFragment(7));
			break;
		case R.id.ll8:
			((MainFragmentActivity) getActivity())
					.switchContent(getFragment(8));
			break;
		}
	}

	/**
	 * 设置用户登录注销后头像、昵称的显示
	 */
	public static void loginout() {
		img_user.setImageResource(R.drawable.ic_user_weidl);
		tv_name.setText("登录/注册");
	}
}
