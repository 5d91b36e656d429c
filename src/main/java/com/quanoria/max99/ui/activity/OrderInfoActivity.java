/*
 * Shows one order's details and drives the customer's actions on it: cancelling while it waits,
 * confirming the seller's start of timing, rating it after it ends, and opening the help screen.
 * onCreate binds the views, sends OrderRequests.getOrderInfo and registers a receiver for
 * ORDER_STATUS_BROADCAST. Server replies land in orderHandler, which stores the parsed OrderItem
 * in orderItem and calls handleBackPress to redraw the screen from it. The receiver and
 * onNewIntent fetch the order again, so the screen follows status changes. onDestroy cancels the
 * countdown and unregisters the receiver.
 */
package com.quanoria.max99.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.easeui.domain.EaseUser;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderRequests;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.ui.model.OrderItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.ui.widget.CountDownTimer2;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.OnFinishClickListener;

/**
 * 订单信息
 */
public class OrderInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This holds the latest parsed order. It is null until the first reply is parsed, so the
     * user-row and action-button clicks check it first.
     */
    OrderItem orderItem;
    OrderInfoActivity activity;
    TextView titleText;
    TextView createTimeText;
    TextView acceptedTimeText;
    TextView beginTimeText;
    TextView priceText;
    TextView durationText;
    TextView statusText;
    TextView onlineText;
    TextView sellerNameText;
    TextView orderNoText;
    /**
     * This is read from the intent's id extra and replaced in onNewIntent.
     */
    String orderId;
    TextView cancelText;
    TextView rejectText;
    TextView timeDescText;
    TextView moneyDescText;
    RelativeLayout timerLayout;
    RelativeLayout confirmLayout;
    TextView startTimeLabel;
    TextView endTimeLabel;
    CircleImageView avatarImage;
    Button actionButton;
    /**
     * Only a waiting order (status "0") starts this countdown. It is kept so that a redraw or
     * onDestroy can cancel it.
     */
    CountDownTimer2 countDownTimer;

    /**
     * Each case that parses a reply into orderItem then calls handleBackPress, so the screen shows
     * the last order received.
     */
    Handler orderHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    orderItem = (OrderItem) OrderRequests.getObjectInto(activity, (String) msg.obj, OrderItem.class);
                    if (orderItem != null) {
                        handleBackPress();// 刷新
                    }
                    break;
                case 2:
                    // Code 2 treats a true getMsg as a completed cancellation and closes this
                    // screen.
                    if (OrderRequests.getMsg(activity, msg)) {
                        showToast("取消订单成功");
                        finish();
                    }
                    break;
                case 3:
                    // Code 3 opens OrderingActivity for this order, then redraws from the same
                    // reply body, so coming back here shows the new status.
                    if (OrderRequests.getMsg(activity, msg)) {
                        showToast("一起玩进行中");
                        EaseUser easeUser = new EaseUser(orderItem.getSelleruid());
                        easeUser.setAvatar(orderItem.getSellerimg());
                        easeUser.setNick(orderItem.getSelleruid());
                        startActivity(new Intent(activity, OrderingActivity.class).putExtra("id", orderId));
                        orderItem = (OrderItem) OrderRequests.getObjectInto(activity, (String) msg.obj, OrderItem.class);
                        if (orderItem != null) {
                            handleBackPress();// 刷新
                        }
                    }
                    break;

                case 4:// 检验是否超时
                    // Only a reply that getMsg accepts is parsed. A rejected reply leaves the
                    // previous order and screen in place.
                    if (OrderRequests.getMsg(activity, msg)) {
                        orderItem = (OrderItem) OrderRequests.getObjectInto(activity, (String) msg.obj, OrderItem.class);
                        if (orderItem != null) {
                            handleBackPress();// 刷新
                        }
                    }
                    break;
            }
        }

        ;
    };

    private BroadcastReceiver orderStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            CommonUtils.Log("收到广播");
            intent.getStringExtra("objecttype");
            String objectId = intent.getStringExtra("objectid");

            // Broadcasts for other orders are ignored. A matching one triggers a fresh fetch whose
            // reply redraws the screen.
            if (orderId.equals(objectId)) {
                // 刷新
                OrderRequests.getOrderInfo(activity, orderId, true, orderHandler);
            }

        }
    };

    /**
     * Request code 10 is the rating screen started from the action button. An OK result hides the
     * button until the next redraw sets it again from iscomment.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                actionButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This reuses the screen for another order. The new intent replaces getIntent() before the id
     * is read, so later reads see the new id.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        orderId = getIntent().getStringExtra("id");
        // 刷新
        OrderRequests.getOrderInfo(activity, orderId, true, orderHandler);
    }

    /**
     * Redraws the whole screen from orderItem. It first resets the shared parts by hiding the
     * money row, the reject row and the action button. It then fills the fields that don't depend
     * on status. A branch for each status "0" to "5" shows or hides the rest and sets cancelText,
     * which onClick reads to choose between cancelling and help. Any other status gets only the
     * common fields.
     */
    void handleBackPress() {
        // The avatar arrives later through this handler, and msg.obj is taken as the loaded
        // Bitmap.
        BitmapLoader.loadBitmap(activity, orderItem.getSellerimg(), new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                avatarImage.setImageBitmap((Bitmap) msg.obj);
            }

            ;
        });
        titleText.setText(orderItem.getStatusDesc());
        findViewById(R.id.rl_money).setVisibility(View.GONE);
        findViewById(R.id.rl_info).setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        // 固定
        orderNoText.setText(orderItem.getOrderno());
        sellerNameText.setText(orderItem.getSellername());
        // Type "0" is shown as online, and any other value as offline.
        if ("0".equals(orderItem.getType())) {
            onlineText.setText("线上陪玩");
        } else {
            onlineText.setText("线下陪玩");
        }
        createTimeText.setText(orderItem.getCreatetime());
        acceptedTimeText.setText(orderItem.getAcceptedtime());
        beginTimeText.setText(orderItem.getBegintime());
        // The price is in cents and divided as an int, so "2550" shows 25元/小时. A non-numeric price
        // throws NumberFormatException.
        priceText.setText(Integer.valueOf(orderItem.getPrice()) / 100 + "元/小时");
        durationText.setText(orderItem.getHours() + "小时");
        if ("0".equals(orderItem.getStatus())) {
            // exptime is read as seconds, since the timer below runs for exptime*1000 ms.
            int exptime = Integer.valueOf(orderItem.getExptime());
            statusText.setText("等待接单中(" + String.format("%02d", exptime / 60) + ":"
                    + String.format("%02d", exptime / 60) + ")秒后自动取消");
            // Counts down exptime seconds, ticking once a second. A tick at 125000 ms left shows
            // "02:05". When it finishes, orderExpire is sent, and its reply re-renders the screen.
            // A re-render cancels the previous countdown, so only one timer sends orderExpire.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer2(exptime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    statusText
                            .setText("等待接单中(" + String.format("%02d", millisUntilFinished / 1000 / 60) + ":"
                                    + String.format("%02d", millisUntilFinished / 1000 % 60) + ")秒后自动取消");
                }

                @Override
                public void onFinish() {
                    statusText.setText("订单超时,MM/大神 无应答");
                    OrderRequests.orderExpire(activity, orderId, true, orderHandler);
                }
            }.start();
            // onClick checks for the label 取消订单 set here to offer cancellation. Every other status
            // sets 帮助, and the same view then opens help.
            findViewById(R.id.tv_cancle).setVisibility(View.VISIBLE);
            statusText.setText("等待接单中");
            timerLayout.setVisibility(View.GONE);
            confirmLayout.setVisibility(View.GONE);
            cancelText.setText("取消订单");
        } else if ("1".equals(orderItem.getStatus())) {
            statusText.setText("已确认订单,等待 “开始一起玩”");
            timerLayout.setVisibility(View.GONE);
            cancelText.setText("帮助");
        } else if ("2".equals(orderItem.getStatus())) {
            statusText.setText("订单已取消");
            timerLayout.setVisibility(View.GONE);
            confirmLayout.setVisibility(View.GONE);
            cancelText.setText("帮助");
            // The reject row appears only when a reject reason exists. Otherwise it stays hidden
            // from the reset above.
            if (!CommonUtils.StrIsNull(orderItem.getRejectdesc())) {
                rejectText.setText(orderItem.getRejectdesc());
                findViewById(R.id.rl_info).setVisibility(View.VISIBLE);
            }
        } else if ("3".equals(orderItem.getStatus())) {
            // A finished order reuses the two time rows as start and end times and the third row
            // for the billed time.
            findViewById(R.id.rl_money).setVisibility(View.VISIBLE);
            timerLayout.setVisibility(View.VISIBLE);
            confirmLayout.setVisibility(View.VISIBLE);
            timeDescText.setText("一起玩时间");
            statusText.setText("订单已完成");
            beginTimeText.setText(orderItem.getBillingtime());
            // 算钱
            moneyDescText.setText(Integer.valueOf(orderItem.getMoney()) / 100 + "元/小时");
            // A non-zero rpk_money turns the line into a deduction, with the difference taken
            // before dividing: money 5000 and rpk_money 1000 show "50-10=40元".
            if (!"0".equals(orderItem.getRpk_money())) {
                moneyDescText.setText(Integer.valueOf(orderItem.getMoney()) / 100 + "-" + Integer.valueOf(orderItem.getRpk_money()) / 100 + "="
                        + (Integer.valueOf(orderItem.getMoney()) - Integer.valueOf(orderItem.getRpk_money())) / 100
                        + "元");
            }
            cancelText.setText("帮助");
            startTimeLabel.setText("开始时间");
            createTimeText.setText(orderItem.getBegintime());
            endTimeLabel.setText("结束时间");
            acceptedTimeText.setText(orderItem.getEndtime());
            // iscomment "0" shows the rating button, and onClick checks the same two values to
            // open OrderCommentActivity.
            if ("0".equals(orderItem.getIscomment())) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("评价");
            } else {
                actionButton.setVisibility(View.GONE);
                actionButton.setText("查看详情");
            }
        } else if ("4".equals(orderItem.getStatus())) {
            statusText.setText("“一起玩” 进行中");
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("查看详情");
            cancelText.setText("帮助");
        } else if ("5".equals(orderItem.getStatus())) {// 商家准备开始计时
            statusText.setText("商家准备开始计时，请您确认。");
            timerLayout.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("开始计时");
            cancelText.setText("帮助");
            // The confirm dialog opens on every redraw in this status, including redraws caused by
            // broadcasts.
            showStartTimerDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        activity = this;
        findViewById(R.id.img_back).setOnClickListener(this);

        cancelText = (TextView) findViewById(R.id.tv_cancle);
        cancelText.setOnClickListener(this);

        actionButton = (Button) findViewById(R.id.btn);
        actionButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_title);
        createTimeText = (TextView) findViewById(R.id.tv_time1);
        acceptedTimeText = (TextView) findViewById(R.id.tv_time2);
        beginTimeText = (TextView) findViewById(R.id.tv_time3);
        priceText = (TextView) findViewById(R.id.tv_money);
        sellerNameText = (TextView) findViewById(R.id.tv_name);
        onlineText = (TextView) findViewById(R.id.tv_online);
        statusText = (TextView) findViewById(R.id.tv_status);
        orderNoText = (TextView) findViewById(R.id.tv_number);
        timeDescText = (TextView) findViewById(R.id.tv_timedes);
        moneyDescText = (TextView) findViewById(R.id.tv_moneydes);
        rejectText = (TextView) findViewById(R.id.tv_info);
        startTimeLabel = (TextView) findViewById(R.id.tv_tt1);
        endTimeLabel = (TextView) findViewById(R.id.tv_tt2);
        durationText = (TextView) findViewById(R.id.tv_shichang);
        timerLayout = (RelativeLayout) findViewById(R.id.ll_jishi);
        confirmLayout = (RelativeLayout) findViewById(R.id.ll_qrdd);
        avatarImage = (CircleImageView) findViewById(R.id.img);
        findViewById(R.id.rl_user).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The seller is passed through AppConfig.targetUid rather than as an intent extra.
                // orderItem is read at click time.
                if (orderItem == null) {
                    return;
                }
                AppConfig.targetUid = orderItem.getSelleruid();
                Intent intent = new Intent(activity, UserInfoActivity.class);
                intent.putExtra("new", "1");
                startActivity(intent);
            }
        });

        orderId = getIntent().getStringExtra("id");
        // This is the first fetch. Its reply does the first render, and until then orderItem is
        // null.
        OrderRequests.getOrderInfo(activity, orderId, true, orderHandler);
        IntentFilter orderStatusChangeFilter = new IntentFilter("ORDER_STATUS_BROADCAST");
        // The receiver is registered here and unregistered in onDestroy.
        registerReceiver(orderStatusReceiver, orderStatusChangeFilter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_cancle:
                // The branch follows the label set by handleBackPress, which is 取消订单 only for a
                // waiting order.
                if (cancelText.getText().toString().equals("取消订单")) { // 待接单时取消订单
                    CommonUtils.createDoubleButtonDialog(activity, "提示", "确定取消订单？", "是", "否",
                            new OnFinishClickListener() {

                                @Override
                                public void onFinishClick() {
                                    // The cancel result comes back through orderHandler.
                                    OrderRequests.buyRealityOrder(activity, orderId, true, orderHandler);
                                }
                            }, new OnFinishClickListener() {

                                @Override
                                public void onFinishClick() {
                                }
                            });
                } else {
                    // Passes the id and order number that OrderHelpActivity reads as its id and no
                    // extras.
                    Intent helpIntent = new Intent(activity, OrderHelpActivity.class);
                    helpIntent.putExtra("id", orderItem.getId());
                    helpIntent.putExtra("no", orderItem.getOrderno());
                    startActivity(helpIntent);
                }

                break;
            case R.id.btn: // 商家准备开始计时
                if (orderItem == null) {
                    return;
                }
                // Status "5" asks for confirmation before timing starts. A finished, unrated order
                // opens the rating screen with request code 10. Any other status opens
                // OrderingActivity.
                if ("5".equals(orderItem.getStatus())) {
                    confirmStartTimer();
                } else {
                    // 正常一起玩进度界面
                    if (orderItem.getStatus().equals("3") && orderItem.getIscomment().equals("0")) {
                        startActivityForResult(
                                new Intent(activity, OrderCommentActivity.class).putExtra("id", orderItem.getId()), 10);
                    } else {// 去一起玩
                        EaseUser easeUser = new EaseUser(orderItem.getSelleruid());
                        easeUser.setAvatar(orderItem.getSellerimg());
                        easeUser.setNick(orderItem.getSellername());
                        startActivity(new Intent(activity, OrderingActivity.class).putExtra("id", orderId));
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * Same dialog and request as confirmStartTimer. This one is opened by handleBackPress for
     * status "5", and the other by the action button. Confirming sends togetherPlay with
     * orderHandler.
     */
    private void showStartTimerDialog() {
        CommonUtils.createDoubleButtonDialog(activity, "提示", "商家准备开始计时，请您确认。", " 开始计时", "稍后开始", new OnFinishClickListener() {

            @Override
            public void onFinishClick() {
                OrderRequests.togetherPlay(activity, orderId, true, orderHandler);
            }
        }, new OnFinishClickListener() {

            @Override
            public void onFinishClick() {
            }
        });
    }

    /**
     * Opened from the action button in status "5". In both dialogs the 稍后开始 listener does nothing.
     */
    private void confirmStartTimer() {// 再次确认“开始计时”
        CommonUtils.createDoubleButtonDialog(activity, "提示", "商家准备开始计时，请您确认。", " 开始计时", "稍后开始", new OnFinishClickListener() {

            @Override
            public void onFinishClick() {
                OrderRequests.togetherPlay(activity, orderId, true, orderHandler);
            }
        }, new OnFinishClickListener() {

            @Override
            public void onFinishClick() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops its onFinish from sending orderExpire after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unregisterReceiver(orderStatusReceiver);
    }

}
