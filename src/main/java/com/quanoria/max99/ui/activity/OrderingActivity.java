/*
 * Shows a running order: the other party's avatar, name and order count, an hours/minutes timer
 * with a seconds ring, and an embedded chat. onResume cancels any running timer and requests the
 * order; the reply reaches handler case 1, which parses an OrderItem and calls doView. While the
 * status is "4", doView starts either a counting-up Timer or a CountDownTimer2 countdown,
 * depending on keeptype. For any other status it opens a detail page and finishes. Both timers
 * share elapsedSeconds and are cancelled on resume, on a matching status broadcast and in
 * onDestroy. Ending and renewing the order go through dialogs whose replies arrive as messages 2
 * and 5.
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
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.easeui.EaseConstant;
import com.easemob.easeui.ui.EaseChatFragment;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderRequests;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.thirdparty.face.DensityUtil;
import com.quanoria.max99.ui.model.OrderItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.ui.widget.CircleProgressBar;
import com.quanoria.max99.ui.widget.CountDownTimer2;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.OnFinishClickListener;

import java.util.Timer;
import java.util.TimerTask;

public class OrderingActivity extends BaseActivity {
	CircleProgressBar progressBar;
	EaseChatFragment chatFragment;
	public OrderingActivity activity;
	String chatUsername;
	String orderId;
	CircleImageView avatarView;
	TextView nameText;
	TextView countText;
	TextView hourText;
	TextView minuteText;
	TextView moneyText;
	TextView endText;
	TextView payText;
	LinearLayout calcLayout;
	TextView arrowText;
	RelativeLayout topLayout;
	Timer timer;
	/**
	 * Seconds of service. It holds the time served when counting up and the time left when
	 * counting down; the ring shows its value mod 60.
	 */
	int elapsedSeconds = 0;
	CountDownTimer2 countDown;

	// 监听订单状态广播，停止计时并重新获取订单信息
	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				intent.getStringExtra("objecttype");
				String id = intent.getStringExtra("objectid");
				// Broadcasts for other orders are ignored; any exception, including a null
				// orderId, is caught and only printed.
				if (orderId.equals(id)) {
					if (timer != null) {
						timer.cancel();
					}
					if (countDown != null) {
						countDown.cancel();
					}
					// The reply arrives as message 1, so doView rebuilds the timer from fresh
					// server values.
					OrderRequests.getOrderInfo(context, orderId, false, handler);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Null until the first reply is parsed; the end button checks this before acting.
	 */
	OrderItem order;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A null parse result leaves the screen unchanged.
				order = (OrderItem) OrderRequests.getObjectInto(activity, (String) msg.obj, OrderItem.class);
				if (order != null) {
					doView();
				}
				break;
			case 2:
				// 主动结束订单
				if (OrderRequests.getMsg(activity, msg)) {
					showToast("结束订单成功");
					startActivity(new Intent(activity, OrderInfoActivity.class).putExtra("id", orderId));
					finish();
				}
				break;
			case 5:
				String res = OrderRequests.getRes(activity, msg);
				// A non-empty result is shown in a one-button dialog whose button does nothing
				// beyond closing it.
				if (!CommonUtils.StrIsNull(res)) {
					CommonUtils.createOneButtonDialog(activity, "提示", res, "确定",
							new OnFinishClickListener() {
								@Override
								public void onFinishClick() {

								}
							});
				}
				break;
			}

		}

	};

	/**
	 * The dialog shows the minutes currently in minuteText. Choosing yes sends the renewal
	 * request; its reply arrives as message 5.
	 */
	private void handleBackPress() {
		CommonUtils.createDoubleButtonDialog(activity, "提示", "您的订单将在"
				+ minuteText.getText() + "分钟后结束，您是否续单？", "是", "否",
				new OnFinishClickListener() {
					@Override
					public void onFinishClick() {
						// 续单
						OrderRequests.modifyOrderKeepType(activity, orderId, true,
								handler);
					}
				}, new OnFinishClickListener() {
					@Override
					public void onFinishClick() {

					}
				});
	}

	/**
	 * Runs after every order fetch, so it must rebuild state from the order each time. It relies
	 * on the caller having cancelled any earlier timer, because it assigns new ones.
	 */
	public void doView() {
		try {

			// The seller gets no end or user panels. Any other user sees the complaint link, end
			// and user panels, and the money spent.
			if (new UserInfo(activity).getUidd().equals(order.getSelleruid())) {
				findViewById(R.id.rl_end).setVisibility(View.GONE);
				findViewById(R.id.rl_user).setVisibility(View.GONE);

			} else {
				findViewById(R.id.tv_cancle).setVisibility(View.VISIBLE);
				findViewById(R.id.rl_end).setVisibility(View.VISIBLE);
				findViewById(R.id.rl_user).setVisibility(View.VISIBLE);
				moneyText.setText("已消费金额:"
						+ Integer.valueOf(order.getMoney()) / 100 + "元");
			}
			nameText.setText(order.getBuyname() + "");
			// BitmapLoader delivers the bitmap in msg.obj to this inner handler, which sets it on
			// the avatar.
			BitmapLoader.loadBitmap(activity, order.getBuyimg(), new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					avatarView.setImageBitmap((Bitmap) (msg.obj));

				}
			});
			countText.setText("下单" + order.getOrdernum() + "次");

			if ("4".equals(order.getStatus())) {
				// 根据keeptype读取不同的时间
				// 1:timekeeping（已服务时间），正计时
				// 其他:keeptime（剩余服务时间），倒计时
				if ("1".equals(order.getKeeptype())) {
					// 向后
					elapsedSeconds = Integer.valueOf(order.getTimekeeping());
					hourText.setText(String.format("%02d", elapsedSeconds / 60
							/ 60));
					minuteText.setText(String.format("%02d",
							(elapsedSeconds / 60) % 60));

					progressBar.setType(1);
					progressBar.setProgress(elapsedSeconds % 60, null);

					timer = new Timer();
					RefreshTask task = new RefreshTask();
					// The first increment comes after one second, then once every second.
					timer.schedule(task, 1000, 1000);
				} else {

					elapsedSeconds = Integer.valueOf(order.getKeeptime());
					hourText.setText(String.format("%02d", elapsedSeconds / 60
							/ 60));
					minuteText.setText(String.format("%02d",
							(elapsedSeconds / 60) % 60));

					progressBar.setProgress(elapsedSeconds % 60, null);

					// onTick decrements the shared counter instead of using millisUntilFinished,
					// so the display follows elapsedSeconds just as the counting-up path does.
					countDown = new CountDownTimer2(elapsedSeconds * 1000,
							1000) {
						public void onTick(long millisUntilFinished) {
							elapsedSeconds--;
							hourText.setText(String
									.format("%02d", elapsedSeconds / 60 / 60));
							minuteText.setText(String.format("%02d",
									(elapsedSeconds / 60) % 60));
							progressBar.setProgress(elapsedSeconds % 60, null);
						}

						public void onFinish() {
							// 开启分钟计费
							OrderRequests.openMinuteCharging(activity, orderId, order.getBuyuid(), false, handler);
						}
					}.start();
				}

				// keeptype为2且当前用户是买家时，询问是否续单
				if ("2".equals(order.getKeeptype())
						&& order.getBuyuid().equals(
								new UserInfo(activity).getUidd())) {
					handleBackPress();
				}
			} else {
				// 订单已结束，分别转到买家页与主播页
				if (order.getBillingtime().contains(":")) {
					// The billing time is split on ":" into hours and minutes; without a colon,
					// both fields keep their earlier text.
					hourText.setText(order.getBillingtime().split(":")[0]);
					minuteText.setText(order.getBillingtime().split(":")[1]);
				}
				endText.setText("已结束");
				// The buyer is sent to OrderInfoActivity; anyone else is sent to
				// OrderAnchorInfoActivity.
				if (order.getBuyuid().equals(new UserInfo(activity).getUidd())) {
					startActivity(new Intent(activity, OrderInfoActivity.class)
							.putExtra("id", orderId));
				} else {
					startActivity(new Intent(activity,
							OrderAnchorInfoActivity.class).putExtra("id",
							orderId));
				}
				finish();
			}

			// The chat is created only once; later doView calls reuse it. The chat partner is the
			// other party: the seller for the buyer, the buyer for the seller.
			if (chatFragment == null) {

				chatUsername = order.getSelleruid();
				if (order.getSelleruid().equals(
						new UserInfo(activity).getUidd())) {
					chatUsername = order.getBuyuid();
				}
				chatFragment = new EaseChatFragment();
				// The partner id is written into the intent extras so the fragment arguments carry
				// it as "userId".
				getIntent().putExtra("userId", chatUsername);
				chatFragment.setArguments(getIntent().getExtras());
				getSupportFragmentManager().beginTransaction()
						.add(R.id.fragment, chatFragment).commit();
				// A fragment transaction commit runs asynchronously, so hiding the title bar is
				// delayed 100 ms until the fragment has been added.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						chatFragment.hideTitleBar();// 隐藏标题栏。
					}
				}, 100);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs on the Timer's background thread, so the counter update and view changes are posted to
	 * the UI thread.
	 */
	class RefreshTask extends TimerTask {
		public void run() {

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					elapsedSeconds++;
					// 更新界面上的时间
					hourText.setText(String.format("%02d", elapsedSeconds / 60
							/ 60));
					minuteText.setText(String.format("%02d",
							(elapsedSeconds / 60) % 60));
					progressBar.setProgress(elapsedSeconds % 60, null);
				}
			});
		}
	}

	/**
	 * Asks for confirmation, then sends the end request; a successful reply (message 2) opens
	 * OrderInfoActivity and closes this screen.
	 */
	public void end() {
		CommonUtils.createDoubleButtonDialog(this, "提示", "确定要结束当前订单吗?",
				"确定", "取消", new OnFinishClickListener() {
					@Override
					public void onFinishClick() {
						// 主动结束订单
						OrderRequests.orderEnd(activity, orderId,
								order.getBuyuid(), true, handler);
					}
				}, new OnFinishClickListener() {
					@Override
					public void onFinishClick() {
					}
				});

	}

	public String getToChatUsername() {
		return chatUsername;
	}

	/**
	 * The back key is passed only to the chat fragment; before the chat exists, it does nothing.
	 */
	@Override
	public void onBackPressed() {
		if (chatFragment != null)
			chatFragment.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_ing);
		activity = this;

		// The dp-to-px conversion runs only while the value is still 18, so later launches don't
		// scale the converted size again.
		if (AppConfig.emojiSize == 18) {
			AppConfig.emojiSize = DensityUtil.dip2px(this, AppConfig.emojiSize);
			EaseConstant.GIFSIZE = DensityUtil.dip2px(this, 25.0F);
		}

		progressBar = (CircleProgressBar) findViewById(R.id.cp);
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		avatarView = (CircleImageView) findViewById(R.id.img_user);
		nameText = (TextView) findViewById(R.id.tv_name);
		countText = (TextView) findViewById(R.id.tv_count);
		hourText = (TextView) findViewById(R.id.tv_hr);
		minuteText = (TextView) findViewById(R.id.tv_min);
		moneyText = (TextView) findViewById(R.id.tv_money);
		payText = (TextView) findViewById(R.id.tv_pay);
		payText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(activity, PayActivity.class));
			}
		});
		endText = (TextView) findViewById(R.id.tv_end);
		endText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ending is offered only after the order has loaded and while its status is "4".
				if (order != null && "4".equals(order.getStatus())) {
					end();
				}
			}
		});
		topLayout = (RelativeLayout) findViewById(R.id.ll_top);
		calcLayout = (LinearLayout) findViewById(R.id.ll_jsq);
		arrowText = (TextView) findViewById(R.id.tv_arraw);
		topLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden first, and the panel is shown 100 ms later. While the
				// keyboard gap remains, the layout listener below would hide the panel again.
				if (calcLayout.getVisibility() == View.GONE) {

					if (chatFragment != null) {
						chatFragment.hideKeyboard();
					}
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							calcLayout.setVisibility(View.VISIBLE);
							arrowText.setText("隐藏");

						}
					}, 100);
				} else {
					calcLayout.setVisibility(View.GONE);
					arrowText.setText("展开");
				}
			}
		});
		findViewById(R.id.ll).getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// A root-to-content height gap above 100 dp is treated as the soft
						// keyboard being open, and the timer panel is hidden.
						int heightDiff = findViewById(R.id.ll).getRootView()
								.getHeight() - findViewById(R.id.ll).getHeight();
						if (heightDiff > DensityUtil.dip2px(OrderingActivity.this, 100)) {
							calcLayout.setVisibility(View.GONE);
							arrowText.setText("点击显示计时");
						}
					}
				});
		findViewById(R.id.tv_cancle).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 申诉
						Intent it = new Intent(activity,
								OrderHelpActivity.class);
						it.putExtra("id", order.getId());
						it.putExtra("no", order.getOrderno());
						startActivity(it);
					}
				});

		// Must be set before onResume, which uses it for the first fetch.
		orderId = getIntent().getStringExtra("id");
		IntentFilter intentFilter = new IntentFilter(
				"ORDER_STATUS_BROADCAST");
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		registerReceiver(statusReceiver, intentFilter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		if (countDown != null) {
			countDown.cancel();
		}
		unregisterReceiver(statusReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (timer != null) {
			timer.cancel();
		}
		if (countDown != null) {
			countDown.cancel();
		}
		// Each resume refetches the order, and doView recreates the cancelled timer from the
		// server's values.
		OrderRequests.getOrderInfo(this, orderId, false, handler);
	}
}
