/*
 * Shows a placed order while it waits on the other party. It loads the order named by the "id"
 * extra, then updateViews sets the status text and, for status "0", runs a countdown that reports
 * expiry to the server. The handler dispatches replies by what: 1 and 4 reload the order and
 * redraw, 2 confirms a cancellation and 3 confirms the start of play. A status broadcast for the
 * same id or a new intent triggers another load. The countdown is cancelled before each restart
 * and in onDestroy.
 */
package com.quanoria.max99.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.easeui.domain.EaseUser;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderRequests;
import com.quanoria.max99.thirdparty.chat.ChatHelper;
import com.quanoria.max99.ui.model.OrderItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CountDownTimer2;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.OnFinishClickListener;

public class OrderWaitActivity extends BaseActivity implements View.OnClickListener{
	OrderWaitActivity activity;
	Button actionButton;
	Button finishButton;
	TextView timeView;
	String orderId;
	OrderItem order;
	/**
	 * At most one countdown runs, because updateViews cancels the previous one before starting or
	 * skipping a new one.
	 */
	CountDownTimer2 countDownTimer;

	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_order_wait);
		activity=this;
		findViewById(R.id.img_back).setOnClickListener(this);

		findViewById(R.id.tv_cancle).setOnClickListener(this);
		actionButton=(Button)findViewById(R.id.btn);
		actionButton.setOnClickListener(this);
		finishButton=(Button)findViewById(R.id.btn1);
		finishButton.setOnClickListener(this);
		timeView=(TextView)findViewById(R.id.tv_time);
		
		orderId=getIntent().getStringExtra("id");
		OrderRequests.getOrderInfo(activity, orderId, true, handler);
		IntentFilter filter=new IntentFilter("ORDER_STATUS_BROADCAST");
		registerReceiver(statusReceiver, filter);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(statusReceiver);
		if(countDownTimer!=null){
			countDownTimer.cancel();
		}
	}

	void updateViews(){
		actionButton.setText("联系MM/大神");
		if("0".equals(order.getStatus())){
			// exptime is in seconds, so 125 shows as "02:05".
			int exptime=Integer.valueOf(order.getExptime());
			timeView.setText(String.format("%02d", exptime/60)+":"+String.format("%02d", exptime%60));
			// stop a countdown left over from an earlier reload
			if(countDownTimer!=null){
				countDownTimer.cancel();
			}
			// Counts exptime*1000 ms and ticks once per second; on finish it tells the server the
			// order expired.
			countDownTimer=new CountDownTimer2(exptime*1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					timeView.setText(String.format("%02d", millisUntilFinished/1000/60)+":"+String.format("%02d", millisUntilFinished/1000%60));
				}

				@Override
				public void onFinish() {
					timeView.setText("订单超时,MM/大神无应答");
					OrderRequests.orderExpire(activity, orderId, true, handler);
				}
			}.start();
		}else{
			// Cancelling is only offered while the order is still status "0".
			findViewById(R.id.tv_cancle).setVisibility(View.GONE);
			if(countDownTimer!=null){
				countDownTimer.cancel();
			}
			if("1".equals(order.getStatus())){
				timeView.setText("卖家已接单,等待开始一起玩");
			}else if("2".equals(order.getStatus())){
				timeView.setText(order.getRejectdesc());
			}else if("5".equals(order.getStatus())){
				timeView.setText("商家准备开始计时，请您确认");
			}else{
				timeView.setText(order.getStatusDesc());
			}
		}

		// Only the buyer, matched by comparing buyuid with the stored user id, gets the
		// start-timing button and prompt, and the prompt reopens on every reload while the status
		// stays "5".
		if("5".equals(order.getStatus())&&order.getBuyuid().equals(new UserInfo(activity).getUidd())){
			actionButton.setText("开始计时");
		
			showStartTimingDialog();
		}
	}
	
	
	private void showStartTimingDialog() {
		CommonUtils.createDoubleButtonDialog(activity, "提示", "商家准备开始计时，请您确认。", " 开始计时",
				"稍后开始", new OnFinishClickListener() {

					@Override
					public void onFinishClick() {
						// Confirming sends togetherPlay, whose success arrives as what 3. "稍后开始"
						// does nothing, so the action button can reopen the dialog later.
						OrderRequests.togetherPlay(activity, orderId, true, handler);

					}// 确认

				}, new OnFinishClickListener() {

					@Override
					public void onFinishClick() {

					}// 取消
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
		break;
		case R.id.btn:
			// order stays null until the first info reply, so taps before then are ignored.
			if(order==null) break;
			if("5".equals(order.getStatus())){
				showStartTimingDialog();
			}else if("4".equals(order.getStatus())){
				startActivity(new Intent(activity,OrderingActivity.class).putExtra("id", orderId)); 
				finish();
			}else{
				// Statuses other than "5" and "4" open a chat with the seller.
				String userId=order.getSelleruid();
				startActivity(new Intent(activity,ChatActivity.class).putExtra("userId", userId));
			}
			
			break;
		case R.id.btn1:
			finishtomain();
			break;
		case R.id.tv_cancle:
			CommonUtils.createDoubleButtonDialog(activity, "提示", "确定取消订单？", "是", "否",
					new OnFinishClickListener() {

						@Override
						public void onFinishClick() {
							OrderRequests.buyRealityOrder(activity, orderId, true, handler);

						}// 确认

					}, new OnFinishClickListener() {
						@Override
						public void onFinishClick() {
						}// 取消
					});

			break;
		default:
			break;
		}
		
	}
	
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A null parse result leaves the screen as it was.
				order=(OrderItem) OrderRequests.getObjectInto(activity, (String)msg.obj, OrderItem.class);
				if(order!=null){
					updateViews();
				}
				break;
			case 2:
				if(OrderRequests.getMsg(activity, msg)){
					showToast("取消订单成功");
					activity.finish();
				}
				break;
			case 3:
				if(OrderRequests.getMsg(activity, msg)){
					showToast("开始一起玩成功");
					// Saves the buyer as a chat contact before moving on to OrderingActivity.
					EaseUser buser = new EaseUser(order.getBuyuid());
					//设置昵称和头像
					buser.setAvatar(order.getBuyimg());
					buser.setNick(order.getBuyname());
					ChatHelper.getInstance().saveContact(buser);
					startActivity(new Intent(activity,OrderingActivity.class).putExtra("id", orderId)); 
					finish();
				}
				break;
			case 4:
				if(OrderRequests.getMsg(activity, msg)){
					order=(OrderItem) OrderRequests.getObjectInto(activity, (String)msg.obj, OrderItem.class);
					if(order!=null){
						updateViews();
					}
				}
				break;
			default:
				break;
			}
		}; 
	};
	
	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getStringExtra("objecttype");
			String gameId = intent.getStringExtra("objectid");
			// Only broadcasts naming this screen's order trigger a reload.
			if (orderId.equals(gameId)) {
				OrderRequests.getOrderInfo(activity, orderId, true, handler);
			}
		}
	};
	

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused instance switches to the new order; the old countdown is cancelled when that
		// order's reply reaches updateViews.
		orderId=intent.getStringExtra("id");
		OrderRequests.getOrderInfo(activity, orderId, true, handler);
	}
	
	
}
