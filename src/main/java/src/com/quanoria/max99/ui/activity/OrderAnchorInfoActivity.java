/*
 * Shows one order from the side of the player who takes it. onCreate reads the order id, requests
 * the order with OrderApi.getOrderInfo and registers statusReceiver for "ORDER_STATUS_BROADCAST".
 * exitOnDoubleBack draws orderItem, switching buttons, labels and layouts on the status codes "0"
 * to "5", and runs a countdown for status "0". onClick chooses a dialog or a next screen from the
 * same status. onNewIntent and onRestart fetch the order again, and onDestroy unregisters the
 * receiver and cancels the timer.
 */
package com.quanoria.max99.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.easeui.domain.EaseUser;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.thirdparty.chat.ChatHelper;
import com.quanoria.max99.ui.model.OrderItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.ui.widget.CountDownHelper;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageCache;

public class OrderAnchorInfoActivity extends BaseActivity implements View.OnClickListener {

	TextView createTimeText;
	OrderAnchorInfoActivity activity;
	String orderId;
	/**
	 * Receives every getOrderInfo reply made by this screen.
	 */
	Handler responseHandler = new OrderAnchorInfoHandler(this);
	OrderItem orderItem;
	TextView userTitleText;
	/**
	 * Holds at most one live countdown; each render and onDestroy cancel it before it is replaced
	 * or dropped.
	 */
	CountDownHelper countDownTimer;
	TextView statusText;
	TextView acceptedTimeText;
	TextView beginTimeText;
	TextView priceText;
	Button actionButton;
	TextView buyerNameText;
	TextView typeText;
	TextView orderNoText;
	TextView moneyText;
	CircleImageView avatarView;
	TextView statusHintText;
	TextView beginLabel;
	TextView durationLabel;
	TextView endLabel;
	TextView rejectText;
	RelativeLayout startLayout;
	RelativeLayout endLayout;
	TextView hoursText;

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
	 * because unregistering a receiver that was never registered throws IllegalArgumentException.
	 */
	private BroadcastReceiver statusReceiver = new OrderStatusReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_anchor_info);
		activity = this;
		userTitleText = (TextView) findViewById(R.id.anchorinfo_title);
		userTitleText.setText("用户");
		findViewById(R.id.button_close).setOnClickListener(this);

		findViewById(R.id.linearlayout_button_left).setOnClickListener(this);
		actionButton = (Button) findViewById(R.id.button_button);
		actionButton.setOnClickListener(this);

		statusText = (TextView) findViewById(R.id.status_text);
		createTimeText = (TextView) findViewById(R.id.create_time_text);
		acceptedTimeText = (TextView) findViewById(R.id.accepted_time_text);
		beginTimeText = (TextView) findViewById(R.id.begin_time_text);
		priceText = (TextView) findViewById(R.id.price_text);
		buyerNameText = (TextView) findViewById(R.id.buyer_name);
		typeText = (TextView) findViewById(R.id.order_type_text);
		statusHintText = (TextView) findViewById(R.id.order_status_hint_text);
		orderNoText = (TextView) findViewById(R.id.order_no_text);
		durationLabel = (TextView) findViewById(R.id.paly_duration_label);
		moneyText = (TextView) findViewById(R.id.money_text);
		beginLabel = (TextView) findViewById(R.id.begin_label);
		endLabel = (TextView) findViewById(R.id.end_label);
		rejectText = (TextView) findViewById(R.id.reject_text);
		hoursText = (TextView) findViewById(R.id.hours_text);
		endLayout = (RelativeLayout) findViewById(R.id.end_time_layout);
		startLayout = (RelativeLayout) findViewById(R.id.start_time_layout);

		avatarView = (CircleImageView) findViewById(R.id.image_icon);

		findViewById(R.id.linearlayout_buyer_icon).setOnClickListener(new BuyerProfileClickListener(this));

		orderId = getIntent().getStringExtra("id");

		OrderApi.getOrderInfo(activity, orderId, true, responseHandler);

		IntentFilter myFilter = new IntentFilter("ORDER_STATUS_BROADCAST");
		registerReceiver(statusReceiver, myFilter);
	}

	/**
	 * Requires orderItem to be non-null and may run many times, so each branch sets the visibility
	 * of the buttons and layouts it depends on.
	 */
	final void exitOnDoubleBack() {

		// The avatar bitmap arrives later, through AvatarImageHandler, rather than being returned
		// here.
		ImageCache.loadBitmap(activity, orderItem.getBuyimg(), new AvatarImageHandler(this));

		statusText.setText(orderItem.getStatusDesc());
		// Both dividers are hidden first so that only the status "3" branch and a rejection reason
		// can show them again.
		findViewById(R.id.status_divider).setVisibility(View.GONE);
		findViewById(R.id.reject_divider).setVisibility(View.GONE);
		orderNoText.setText(orderItem.getOrderno());
		buyerNameText.setText(orderItem.getBuyname());

		if ("0".equals(orderItem.getType())) {
			typeText.setText("线上陪玩");
		} else {
			typeText.setText("线下陪玩");
		}

		createTimeText.setText(orderItem.getCreatetime());
		acceptedTimeText.setText(orderItem.getAcceptedtime());
		beginTimeText.setText(orderItem.getBegintime());
		priceText.setText(orderItem.getPrice() + "金币/小时");
		hoursText.setText(orderItem.getHours() + "小时");
		// Cancels the timer from an earlier render so that a refetch never leaves two countdowns
		// updating the same views.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		// Status "0": the order is waiting to be accepted, and getExptime gives the seconds left.
		if ("0".equals(orderItem.getStatus())) {
			// 已下单,等待接单
			int timer = Integer.valueOf(orderItem.getExptime());
			// A non-positive remaining time is shown as a cancelled order with no actions.
			if (timer <= 0) {
				findViewById(R.id.linearlayout_button_left).setVisibility(View.GONE);
				actionButton.setVisibility(View.GONE);
				statusHintText.setText("订单已取消");
				endLayout.setVisibility(View.GONE);
				startLayout.setVisibility(View.GONE);
			} else {
				// The seconds are shown as mm:ss; for example, 125 seconds gives "02:05".
				statusHintText.setText("用户已下单,等待确认接单(" + String.format("%02d", timer / 60) + ":" + String.format("%02d", (timer % 60)) + ")秒后自动取消");
				// Counts down for timer seconds in milliseconds, ticking every 1000 ms; 125
				// seconds gives a total of 125000 ms.
				countDownTimer = new OrderCountdownTimer(this, (timer * 1000), 1000L).start();
				findViewById(R.id.linearlayout_button_left).setVisibility(View.VISIBLE);
				actionButton.setText("确定接单");
				endLayout.setVisibility(View.GONE);
				startLayout.setVisibility(View.GONE);
			}

		} else if ("1".equals(orderItem.getStatus())) {
			// 已确认接单,等待一起玩
			findViewById(R.id.linearlayout_button_left).setVisibility(View.VISIBLE);
			actionButton.setText("开始 “一起玩”");
			statusHintText.setText("已确认订单,等待 “开始一起玩”");
			endLayout.setVisibility(View.GONE);
			startLayout.setVisibility(View.VISIBLE);
		} else if ("2".equals(orderItem.getStatus())) {
			findViewById(R.id.linearlayout_button_left).setVisibility(View.GONE);
			actionButton.setVisibility(View.GONE);
			statusHintText.setText("订单已取消");
			endLayout.setVisibility(View.GONE);
			startLayout.setVisibility(View.GONE);

			// 显示拒绝理由
			if (!CommonUtils.StrIsNull(orderItem.getRejectdesc())) {
				rejectText.setText(orderItem.getRejectdesc());
				findViewById(R.id.reject_divider).setVisibility(View.VISIBLE);
			}

		} else if ("3".equals(orderItem.getStatus())) {
			findViewById(R.id.status_divider).setVisibility(View.VISIBLE); // 中间分隔线

			findViewById(R.id.linearlayout_button_left).setVisibility(View.GONE);
			actionButton.setVisibility(View.GONE);
			endLayout.setVisibility(View.VISIBLE);
			startLayout.setVisibility(View.VISIBLE);
			durationLabel.setText("一起玩时间");
			statusHintText.setText("订单已完成");
			beginTimeText.setText(orderItem.getBillingtime());
			moneyText.setText(orderItem.getMoney() + "金币");
			beginLabel.setText("开始时间");
			createTimeText.setText(orderItem.getBegintime());
			endLabel.setText("结束时间");
			acceptedTimeText.setText(orderItem.getEndtime());

		} else if ("4".equals(orderItem.getStatus())) {
			findViewById(R.id.linearlayout_button_left).setVisibility(View.GONE);
			endLayout.setVisibility(View.VISIBLE);
			startLayout.setVisibility(View.VISIBLE);
			statusHintText.setText("“一起玩” 进行中");
			actionButton.setText("立即查看");
			actionButton.setVisibility(View.VISIBLE);
		} else if ("5".equals(orderItem.getStatus())) {
			// 成功下单,开始玩
			findViewById(R.id.linearlayout_button_left).setVisibility(View.VISIBLE);
			endLayout.setVisibility(View.GONE);
			startLayout.setVisibility(View.VISIBLE);
			statusHintText.setText("“一起玩” 成功,等待用户开始计时");
			actionButton.setText("联系用户");
			actionButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(statusReceiver);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_close:
			finish();
			break;

		// Cancelling always asks for confirmation first; the decision is handled by
		// RefuseOrderDialogListener and RefuseCancelListener.
		case R.id.linearlayout_button_left:
			CommonUtils.createDoubleButtonDialog(activity, "提示", "确定取消订单？", "是", "否", new RefuseOrderDialogListener(this), new RefuseCancelListener(this));
			break;
		case R.id.button_button:
			// Ignores taps that arrive before the first order reply has set orderItem.
			if (orderItem == null) {
				return;
			}
			if ("0".equals(orderItem.getStatus())) {
				CommonUtils.createDoubleButtonDialog(activity, "提示", "确定接单?", "确定", "取消", new AcceptOrderDialogListener(this), new AcceptCancelListener(this));
			} else if ("1".equals(orderItem.getStatus())) {
				CommonUtils.createDoubleButtonDialog(activity, "提示", "确定开始一起玩?", "确定", "取消", new AnchorConfirmDialogListener(this), new AnchorConfirmCancelListener(this));
			} else if ("5".equals(orderItem.getStatus())) {
				// The buyer is saved through ChatHelper, with the buyer's id, avatar and name,
				// before the chat screen opens with that id.
				EaseUser user = new EaseUser(orderItem.getBuyuid());
				user.setAvatar(orderItem.getBuyimg());
				user.setNick(orderItem.getBuyname());
				ChatHelper.getInstance().saveContact(user);

				startActivity(new Intent(activity, ChatActivity.class).putExtra("userId", orderItem.getBuyuid()));

			} else {
				EaseUser user = new EaseUser(orderItem.getBuyuid());
				user.setAvatar(orderItem.getBuyimg());
				user.setNick(orderItem.getBuyname());
				ChatHelper.getInstance().saveContact(user);

				startActivity(new Intent(activity, OrderingActivity.class).putExtra("id", orderId));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent, so the refetch uses the new
		// order id.
		setIntent(intent);
		orderId = getIntent().getStringExtra("id");
		OrderApi.getOrderInfo(activity, orderId, true, responseHandler);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Fetches the order again whenever the screen returns to the foreground, so a status
		// changed elsewhere is redrawn.
		OrderApi.getOrderInfo(activity, orderId, true, responseHandler);
	}
}
