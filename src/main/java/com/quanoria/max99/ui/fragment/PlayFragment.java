/*
 * Hosts a two-tab pager of child fragments with a tab strip, an online/offline toggle for users
 * whose identity is "2", and a banner for a current play order. Every server reply lands in one
 * handler keyed by what: 1 for the online-status check, 2 for going online, 3 for going offline, 4
 * for play-order status. onlineStatus is the shared state: "0" means offline, and updateOnlineIcon
 * redraws the toggle from it. onResume polls play status whenever the user has a uid, and tapping
 * the banner opens an order screen chosen by whether the current user is the buyer. The root view
 * is built once and reused.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.PlayRequests;
import com.quanoria.max99.http.api.AnchorRequests;
import com.quanoria.max99.ui.activity.OrderAnchorInfoActivity;
import com.quanoria.max99.ui.activity.OrderInfoActivity;
import com.quanoria.max99.ui.adapter.PlayPagerAdapter;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.PagerSlidingTabStrip;
import com.quanoria.max99.ui.widget.ViewPagerEx;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.OnFinishClickListener;
import com.quanoria.max99.util.PrefsHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class PlayFragment extends Fragment {

	PagerSlidingTabStrip tabStrip;
	ViewPagerEx viewPager;
	PlayPagerAdapter pagerAdapter;
	ImageButton onlineButton;
	View rootView;
	PrefsHelper progressHelper;
	UserInfo userInfo;
	/**
	 * "0" is offline; any other value is treated as online by updateOnlineIcon and onLine.
	 */
	String onlineStatus = "0";

	/**
	 * Filled by case 4 when isplay is "1"; the banner tap does nothing while orderId is empty.
	 */
	String orderId = "";
	String buyerUid = "";

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Reply to the status check: the icon is updated, and when offline the user is
				// asked whether to go online; "no" leaves the status unchanged.
				onlineStatus = AnchorRequests.getRes(getActivity(), msg);
				updateOnlineIcon();
				if ("0".equals(onlineStatus)) {

					CommonUtils.createDoubleButtonDialog(getActivity(), "提示", "是否上线接单", "是", "否", new OnFinishClickListener() {

						@Override
						public void onFinishClick() {

							AnchorRequests.anchorLogin(getActivity(), true, handler);
						}
					}, new OnFinishClickListener() {

						@Override
						public void onFinishClick() {
						}
					});
				}
				break;
			case 2:
				// Status changes only when getMsg reports success; otherwise the icon is left as
				// it was.
				if (AnchorRequests.getMsg(getActivity(), msg)) {
					Toast.makeText(getActivity(), "上线成功", Toast.LENGTH_LONG).show();
					onlineStatus = "1";
					updateOnlineIcon();
				}
				break;

			case 3:
				if (AnchorRequests.getMsg(getActivity(), msg)) {
					Toast.makeText(getActivity(), "下线成功", Toast.LENGTH_LONG).show();
					onlineStatus = "0";
					updateOnlineIcon();
				}
				break;
			case 4:
				// Expects JSON with status above 0 and a res object. isplay "1" stores the order
				// id and buyer uid and shows the banner, any other isplay hides it, and a missing
				// isplay leaves the banner and stored ids as they were. A parse error is printed
				// and the message ignored.
				if (msg.obj != null) {
					try {
						JSONObject jb=new JSONObject((String) msg.obj);
						int code = jb.getInt("status");
						if (code > 0) {
							JSONObject res = jb.getJSONObject("res");
							if (!res.isNull("isplay")) {
								if (res.getString("isplay").equals("1")) {
									orderId = res.getString("orderId");
									buyerUid = res.getString("buyuid");
									rootView.findViewById(R.id.rl).setVisibility(View.VISIBLE);
								} else {
									rootView.findViewById(R.id.rl).setVisibility(View.GONE);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					

				}
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Offline icon only for exactly "0"; every other status, including null, shows the online
	 * icon.
	 */
	void updateOnlineIcon() {
		if ("0".equals(onlineStatus)) {
			onlineButton.setImageResource(R.drawable.ic_play_offline);
		} else {
			onlineButton.setImageResource(R.drawable.ic_play_online);
		}
	}

	public static PlayFragment newInstance() {
		PlayFragment f = new PlayFragment();
		return f;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Setup runs once; later calls reuse the cached view.
		if (rootView == null) {
			progressHelper = new PrefsHelper(getActivity());

			userInfo = new UserInfo(getActivity());
			rootView = inflater.inflate(R.layout.fragment_play, null);
			tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
			viewPager = (ViewPagerEx) rootView.findViewById(R.id.pager);
			onlineButton = (ImageButton) rootView.findViewById(R.id.img_right);
			onlineButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					onLine();
				}
			});
			// The child fragment manager keeps the tab pages nested inside this fragment.
			pagerAdapter = new PlayPagerAdapter(getChildFragmentManager());

			viewPager.setAdapter(pagerAdapter);
			tabStrip.setViewPager(viewPager);

			tabStrip.setSelectTextColor(getResources().getColor(R.color.tab_indicator_color));
			tabStrip.setTextColor(getResources().getColor(R.color.tab_indicator_color1));
			tabStrip.setIndicatorColor(getResources().getColor(R.color.blue));
			tabStrip.setIndicatorHeight(3);
			tabStrip.setUnderlineHeight(0);
			tabStrip.setDividerColor(getResources().getColor(R.color.white));

			tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {
					// Page 0 logs one analytics label and any other page the second.
					if (arg0 == 0) {
						MobclickAgent.onEvent(getActivity(), "PlayTogetherTopCategoryClick", "美女");
					} else {
						MobclickAgent.onEvent(getActivity(), "PlayTogetherTopCategoryClick", "大神");
					}
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});

			// Only identity "2" sees the toggle and triggers the server status check; everyone
			// else has it hidden.
			if ("2".equals(userInfo.getIdentity())) {
				onlineButton.setVisibility(View.VISIBLE);

				AnchorRequests.checkAnchorIsLogin(getActivity(), false, handler);
			} else {
				onlineButton.setVisibility(View.GONE);
			}

			rootView.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A user who is not the buyer gets the anchor-side order screen, the buyer
					// gets the buyer-side one; both receive the order id as "id".
					if (!CommonUtils.StrIsNull(orderId)) {
						if (!userInfo.getUidd().equals(buyerUid)) {
							startActivity(new Intent(getActivity(), OrderAnchorInfoActivity.class).putExtra("id", orderId));
						} else {
							startActivity(new Intent(getActivity(), OrderInfoActivity.class).putExtra("id", orderId));
						}
					}
				}
			});
		}

		// The cached view may still be attached to a previous container and must be removed before
		// it is returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	/**
	 * The prompt text is picked now, but the action is decided from onlineStatus when "yes" is
	 * tapped, so a status change while the dialog is open decides which request is sent.
	 */
	public void onLine() {
		String message = "是否开始上线接单？";
		if (!"0".equals(onlineStatus)) {
			message = "是否下线？";
		}
		CommonUtils.createDoubleButtonDialog(getActivity(), "提示", message, "是", "否", new OnFinishClickListener() {

			@Override
			public void onFinishClick() {
				if ("0".equals(onlineStatus)) {
					AnchorRequests.anchorLogin(getActivity(), true, handler);
				} else {
					AnchorRequests.anchorLoginOut(getActivity(), true, handler);
				}
			}
		}, new OnFinishClickListener() {

			@Override
			public void onFinishClick() {
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// 一起玩消息提示
		if (!CommonUtils.StrIsNull(userInfo.getUidd()))
			PlayRequests.isTogetherPlayByUid(getActivity(), false, handler);
	}

}
