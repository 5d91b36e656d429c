/*
 * Shows one order from the seller side and drives its actions. onCreate reads the order id from
 * the intent and asks OrderRequests for the order. Every reply lands in handler, which parses it
 * into orderItem and calls handleBackPress to redraw the screen. The redraw picks texts, buttons
 * and sections by the status string, and for status "0" runs a countdown whose end asks the server
 * to expire the order. Button clicks send accept or start requests through the same handler, or
 * open chat, the ordering screen or the refuse screen, and a status broadcast, onNewIntent and
 * onRestart each request the order again.
 */
package com.quanoria.max99.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.easeui.domain.EaseUser;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderRequests;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.thirdparty.chat.ChatHelper;
import com.quanoria.max99.ui.model.OrderItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.ui.widget.CountDownTimer2;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.OnFinishClickListener;

public class OrderAnchorInfoActivity extends BaseActivity implements
		View.OnClickListener {

	TextView titleLabel;
	TextView orderNoText, priceText, beginTimeText, createTimeText,
			acceptedTimeText, buyerNameText;
	TextView onlineText, statusText, timeLabel1, timeLabel2, timeDescText,
			moneyDescText, durationText, headerText;
	RelativeLayout timeLayout, confirmLayout;
	CircleImageView avatarView;
	OrderAnchorInfoActivity activity;
	/**
	 * Latest parsed order; it stays null until the first successful reply, which is why both click
	 * paths return early on null.
	 */
	OrderItem orderItem;
	/**
	 * At most one countdown is kept: handleBackPress cancels the previous one before each redraw
	 * and onDestroy cancels it, so repeated reloads do not leave several timers running that would
	 * each call orderExpire when they finish.
	 */
	CountDownTimer2 countDownTimer;
	/**
	 * Set from the "id" extra in onCreate and replaced in onNewIntent; the broadcast check and
	 * every request use it.
	 */
	String orderId;
	TextView infoText;
	Button actionButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info);
		activity = this;
		titleLabel = (TextView) findViewById(R.id.tv_u);
		titleLabel.setText("用户");
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.tv_cancle).setOnClickListener(this);
		actionButton = (Button) findViewById(R.id.btn);
		actionButton.setOnClickListener(this);
		headerText = (TextView) findViewById(R.id.tv_title);
		createTimeText = (TextView) findViewById(R.id.tv_time1);
		acceptedTimeText = (TextView) findViewById(R.id.tv_time2);
		beginTimeText = (TextView) findViewById(R.id.tv_time3);
		priceText = (TextView) findViewById(R.id.tv_money);
		buyerNameText = (TextView) findViewById(R.id.tv_name);
		onlineText = (TextView) findViewById(R.id.tv_online);
		statusText = (TextView) findViewById(R.id.tv_status);
		orderNoText = (TextView) findViewById(R.id.tv_number);
		timeDescText = (TextView) findViewById(R.id.tv_timedes);
		moneyDescText = (TextView) findViewById(R.id.tv_moneydes);
		timeLabel1 = (TextView) findViewById(R.id.tv_tt1);
		timeLabel2 = (TextView) findViewById(R.id.tv_tt2);
		infoText = (TextView) findViewById(R.id.tv_info);
		durationText = (TextView) findViewById(R.id.tv_shichang);
		timeLayout = (RelativeLayout) findViewById(R.id.ll_jishi);
		confirmLayout = (RelativeLayout) findViewById(R.id.ll_qrdd);
		avatarView = (CircleImageView) findViewById(R.id.img);
		findViewById(R.id.rl_user).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (orderItem == null) {
							return;
						}
						// The target user goes through the static AppConfig.targetUid, not an intent
						// extra, so it must be set before startActivity.
						AppConfig.targetUid = orderItem.getBuyuid();
						Intent intent = new Intent(activity,
								UserInfoActivity.class);
						intent.putExtra("old", "1");
						startActivity(intent);
					}
				});
		orderId = getIntent().getStringExtra("id");
		// Nothing order-specific is drawn until this reply reaches handler; until then orderItem
		// is null.
		OrderRequests.getOrderInfo(activity, orderId, true, handler);

		IntentFilter intentFilter = new IntentFilter("ORDER_STATUS_BROADCAST");
		// Registered here and unregistered in onDestroy, so status broadcasts are handled for the
		// whole life of the activity, including while it is stopped.
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		if (countDownTimer != null) {
			// Stops the countdown so its onFinish does not send orderExpire after the screen is
			// gone.
			countDownTimer.cancel();
		}
	}

	// 1: order loaded, 2: order accepted, 3: play started, 4: order expired
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A null parse result leaves the screen as it was.
				orderItem = (OrderItem) OrderRequests.getObjectInto(activity,
						(String) msg.obj, OrderItem.class);
				if (orderItem != null) {
					handleBackPress();
				}
				break;
			case 2:
				// getMsg gates the success path: only when it returns true is the toast shown and
				// the returned order parsed and redrawn.
				if (OrderRequests.getMsg(activity, msg)) {
					showToast("接单成功");
					orderItem = (OrderItem) OrderRequests.getObjectInto(
							activity, (String) msg.obj, OrderItem.class);
					if (orderItem != null) {
						handleBackPress();
					}
				}
				break;
			case 3:
				if (OrderRequests.getMsg(activity, msg)) {
					showToast("开始一起玩成功,等待用户开始计时");
					orderItem = (OrderItem) OrderRequests.getObjectInto(
							activity, (String) msg.obj, OrderItem.class);
					if (orderItem != null) {
						handleBackPress();
					}
				}
				break;

			case 4:
				// On success the redraw shows whatever status the server now reports for the
				// order.
				if (OrderRequests.getMsg(activity, msg)) {
					orderItem = (OrderItem) OrderRequests.getObjectInto(
							activity, (String) msg.obj, OrderItem.class);
					if (orderItem != null) {
						handleBackPress();
					}
				}
				break;
			default:
				break;
			}
		}
	};

	// Reloads the order when a status broadcast concerns it
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			CommonUtils.Log("收到广播");
			String objectType = intent.getStringExtra("objecttype");
			String objectId = intent.getStringExtra("objectid");
			// Broadcasts about other orders are ignored; a matching one re-requests the order, and
			// the reply redraws through handler.
			if (orderId.equals(objectId)) {
				OrderRequests.getOrderInfo(activity, orderId, true, handler);
			}
		}
	};

	/**
	 * Redraws the whole screen from orderItem after each successful parse. Fields common to all
	 * statuses are set first, then the status branch sets labels, buttons and sections. rl_money
	 * and rl_info are hidden first, so only the branches that need them (status "3", and status
	 * "2" with a reason) show them again.
	 */
	void handleBackPress() {
		// The avatar loads asynchronously; the inner handler sets the bitmap whenever it arrives.
		BitmapLoader.loadBitmap(activity, orderItem.getBuyimg(),
				new Handler() {
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						avatarView.setImageBitmap((Bitmap) msg.obj);
					}
				});
		headerText.setText(orderItem.getStatusDesc());
		findViewById(R.id.rl_money).setVisibility(View.GONE);
		findViewById(R.id.rl_info).setVisibility(View.GONE);
		orderNoText.setText(orderItem.getOrderno());
		buyerNameText.setText(orderItem.getBuyname());
		if ("0".equals(orderItem.getType())) {
			onlineText.setText("线上陪玩");
		} else {
			onlineText.setText("线下陪玩");
		}
		createTimeText.setText(orderItem.getCreatetime());
		acceptedTimeText.setText(orderItem.getAcceptedtime());
		beginTimeText.setText(orderItem.getBegintime());
		// Price is in hundredths and integer division drops the rest: "1550" shows as 15 per hour.
		// A non-numeric price makes Integer.valueOf throw.
		priceText.setText(Integer.valueOf(orderItem.getPrice()) / 100 + "元/小时");
		durationText.setText(orderItem.getHours() + "小时");
		// Cancelled before the status branch so a redraw never leaves an older countdown running
		// beside a new one.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if ("0".equals(orderItem.getStatus())) {
			// Seconds left before automatic cancellation; zero or less means time has already run
			// out, so the order is shown as cancelled with no actions.
			int remainSeconds = Integer.valueOf(orderItem.getExptime());
			if (remainSeconds <= 0) {
				findViewById(R.id.tv_cancle).setVisibility(View.GONE);
				actionButton.setVisibility(View.GONE);
				statusText.setText("订单已取消");
				timeLayout.setVisibility(View.GONE);
				confirmLayout.setVisibility(View.GONE);
			} else {
				// Minutes and seconds are zero-padded: 125 seconds gives 02:05.
				statusText.setText("用户已下单,等待确认接单("
						+ String.format("%02d", remainSeconds / 60) + ":"
						+ String.format("%02d", remainSeconds % 60) + ")秒后自动取消");
				// Ticks once a second for remainSeconds seconds; each tick rebuilds the same text
				// from millisUntilFinished, e.g. 61000 ms gives 01:01.
				countDownTimer = new CountDownTimer2(remainSeconds * 1000, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						statusText.setText("用户已下单,等待确认接单("
								+ String.format("%02d", millisUntilFinished / 1000 / 60)
								+ ":"
								+ String.format("%02d",
										millisUntilFinished / 1000 % 60)
								+ ")秒后自动取消");
					}

					@Override
					public void onFinish() {
						statusText.setText("订单超时,MM/大神 无应答");
						// Asks the server to expire the order; the timeout text stays until the
						// reply redraws the screen.
						OrderRequests.orderExpire(activity, orderId, true,
								handler);
					}
				}.start();
				findViewById(R.id.tv_cancle).setVisibility(View.VISIBLE);
				actionButton.setText("确定接单");
				timeLayout.setVisibility(View.GONE);
				confirmLayout.setVisibility(View.GONE);
			}
		} else if ("1".equals(orderItem.getStatus())) {
			// Status "1": cancel stays available and the button now starts play, handled by the
			// "1" branch in onClick.
			findViewById(R.id.tv_cancle).setVisibility(View.VISIBLE);
			actionButton.setText("开始 “一起玩”");
			statusText.setText("已确认订单,等待 “开始一起玩”");
			timeLayout.setVisibility(View.GONE);
			confirmLayout.setVisibility(View.VISIBLE);

		} else if ("2".equals(orderItem.getStatus())) {
			// Status "2": all actions are hidden, and the reason section appears only when the
			// server sent a non-empty reason.
			findViewById(R.id.tv_cancle).setVisibility(View.GONE);
			actionButton.setVisibility(View.GONE);
			statusText.setText("订单已取消");
			timeLayout.setVisibility(View.GONE);
			confirmLayout.setVisibility(View.GONE);
			if (!CommonUtils.StrIsNull(orderItem.getRejectdesc())) {
				infoText.setText(orderItem.getRejectdesc());
				findViewById(R.id.rl_info).setVisibility(View.VISIBLE);
			}
		} else if ("3".equals(orderItem.getStatus())) {
			// Status "3": the time rows are relabelled as start and end, reusing createTimeText
			// and acceptedTimeText, and the money row shows the settled amount, also in
			// hundredths.
			findViewById(R.id.rl_money).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_cancle).setVisibility(View.GONE);
			actionButton.setVisibility(View.GONE);
			timeLayout.setVisibility(View.VISIBLE);
			confirmLayout.setVisibility(View.VISIBLE);
			timeDescText.setText("一起玩时间");
			statusText.setText("订单已完成");
			beginTimeText.setText(orderItem.getBillingtime());
			moneyDescText.setText(Integer.valueOf(orderItem.getMoney()) / 100
					+ "元");
			timeLabel1.setText("开始时间");
			createTimeText.setText(orderItem.getBegintime());
			timeLabel2.setText("结束时间");
			acceptedTimeText.setText(orderItem.getEndtime());
		} else if ("4".equals(orderItem.getStatus())) {
			// Status "4": the button opens OrderingActivity through the final else in onClick.
			findViewById(R.id.tv_cancle).setVisibility(View.GONE);
			timeLayout.setVisibility(View.VISIBLE);
			confirmLayout.setVisibility(View.VISIBLE);
			statusText.setText("“一起玩” 进行中");
			actionButton.setText("立即查看");
			actionButton.setVisibility(View.VISIBLE);
		} else if ("5".equals(orderItem.getStatus())) {
			// Status "5": the button opens chat with the buyer through the "5" branch in onClick.
			findViewById(R.id.tv_cancle).setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.GONE);
			confirmLayout.setVisibility(View.VISIBLE);
			statusText.setText("“一起玩” 成功,等待用户开始计时");
			actionButton.setText("联系用户");
			actionButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			this.finish();
			break;
		case R.id.tv_cancle:
			// Confirming only opens OrderRefuseActivity with the order id; the order changes
			// there, and onRestart reloads it when the user comes back.
			CommonUtils.createDoubleButtonDialog(activity, "提示", "确定取消订单？",
					"是", "否", new OnFinishClickListener() {

						@Override
						public void onFinishClick() {
							startActivity(new Intent(activity,
									OrderRefuseActivity.class).putExtra("id",
									orderId));
						}
					}, new OnFinishClickListener() {

						@Override
						public void onFinishClick() {
						}
					});
			break;
		case R.id.btn:
			// Clicks before the first order reply do nothing.
			if (orderItem == null) {
				return;
			}
			if ("0".equals(orderItem.getStatus())) {
				CommonUtils.createDoubleButtonDialog(activity, "提示", "确定接单?",
						"确定", "取消", new OnFinishClickListener() {

							@Override
							public void onFinishClick() {
								// The reply goes to handler; on success the returned order is
								// redrawn.
								OrderRequests.acceptOrder(activity, orderId,
										true, handler);
							}
						}, new OnFinishClickListener() {

							@Override
							public void onFinishClick() {
							}
						});

			} else if ("1".equals(orderItem.getStatus())) {
				CommonUtils.createDoubleButtonDialog(activity, "提示",
						"确定开始一起玩?", "确定", "取消", new OnFinishClickListener() {

							@Override
							public void onFinishClick() {
								OrderRequests.anchorConfirmed(activity, orderId,
										true, handler);
							}
						}, new OnFinishClickListener() {

							@Override
							public void onFinishClick() {

							}
						});
			} else if ("5".equals(orderItem.getStatus())) {
				// The buyer is stored as a chat contact with avatar and nickname before the chat
				// screen opens.
				EaseUser user = new EaseUser(orderItem.getBuyuid());
				user.setAvatar(orderItem.getBuyimg());
				user.setNick(orderItem.getBuyname());
				ChatHelper.getInstance().saveContact(user);
				startActivity(new Intent(activity, ChatActivity.class).putExtra(
						"userId", orderItem.getBuyuid()));
			} else {
				// A visible button reaching here has status "4", since statuses "2" and "3" and an
				// expired "0" hide it; it also stores the buyer as a contact, then opens the
				// ordering screen for this order.
				EaseUser user = new EaseUser(orderItem.getBuyuid());
				user.setAvatar(orderItem.getBuyimg());
				user.setNick(orderItem.getBuyname());
				ChatHelper.getInstance().saveContact(user);
				startActivity(new Intent(activity, OrderingActivity.class)
						.putExtra("id", orderId));
			}
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so the new id replaces orderId; the
		// receiver and later requests then follow the new order.
		setIntent(intent);
		orderId = getIntent().getStringExtra("id");
		OrderRequests.getOrderInfo(activity, orderId, true, handler);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads on every return to this screen, e.g. back from the refuse, chat or ordering
		// screens.
		OrderRequests.getOrderInfo(activity, orderId, true, handler);
	}
}
