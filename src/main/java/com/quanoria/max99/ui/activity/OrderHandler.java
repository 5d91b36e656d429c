/*
 * Handles replies for the order placing screen. What 1 is the place-order reply: success opens
 * OrderWaitActivity with the new order id, a balance-shortage error offers a recharge dialog, and
 * any other error is shown as a toast. What 2 carries the coupon summary, which updates the coupon
 * fields and recomputes the price labels from hours times pricePerHour. What 5, once getMsg
 * passes, moves on to OrderYzmActivity.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderHandler extends Handler {
    final OrderActivity activity;

    OrderHandler(OrderActivity a) {
        this.activity = a;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        JSONObject obj = new JSONObject((String) msg.obj);
                        // A status above 0 means the order was placed, and res then holds the new
                        // order id as a string.
                        if (obj.getInt("status") > 0) {
                            String orderId = obj.getString("res");
                            Intent intent = new Intent(this.activity.activity, OrderWaitActivity.class);
                            intent.putExtra("id", orderId);
                            this.activity.startActivity(intent);
                            this.activity.finish();
                            return;
                        } else if (obj.isNull("error")) {
                            return;
                        } else {
                            // The error text is matched against the Chinese phrase for
                            // insufficient balance. On a match, the dialog's confirm button opens
                            // PayActivity through RechargeDialogListener and its cancel button
                            // does nothing.
                            if (obj.getString("error").contains("余额不足")) {
                                CommonUtils.createDoubleButtonDialog(this.activity.activity, "提示", "您的余额不足，是否立即充值?", "立即充值", "稍后再去", new RechargeDialogListener(this), new RechargeCancelListener(this));
                                return;
                            } else {
                                Toast.makeText(this.activity.activity, obj.getString("error"), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                // The body is parsed again here for the coupon fields only after getMsg has
                // passed.
                if (UserRequest.getMsg(this.activity.activity, msg)) {
                    try {
                        JSONObject obj2 = new JSONObject((String) msg.obj);
                        if (obj2.getInt("status") > 0) {
                            JSONObject orderObj = obj2.getJSONObject("res");
                            // Each field is copied only when present, so a missing key keeps the
                            // value from an earlier reply or from the screen's initial state.
                            if (!orderObj.isNull("yesCount")) {
                                this.activity.yesCount = orderObj.getString("yesCount");
                            }
                            if (!orderObj.isNull("noCount")) {
                                this.activity.noCount = orderObj.getString("noCount");
                            }
                            if (!orderObj.isNull("rebateMoney")) {
                                this.activity.rebateMoney = orderObj.getString("rebateMoney");
                            }
                            if (!orderObj.isNull("rpkrecord_id")) {
                                this.activity.redPacketRecordId = orderObj.getString("rpkrecord_id");
                            }
                            this.activity.redPacketCountText.setText(this.activity.yesCount + "张可用");
                            // With no coupons, the full price is shown and the chosen coupon is cleared.
                            if (this.activity.yesCount.equals("0")) {
                                this.activity.redPacketText.setText("无可用代金券");
                                this.activity.redPacketRecordId = "";
                                this.activity.rebateMoney = "";
                                this.activity.totalAmountText.setText("");
                                this.activity.redPacketAmountText.setText("");
                                this.activity.totalText.setText((this.activity.hours * this.activity.pricePerHour) + "金币");
                                return;
                            }
                            // Otherwise the chosen coupon's value is shown both as its own amount
                            // and as a deduction from the full price.
                            this.activity.redPacketText.setText(this.activity.rebateMoney + "金币");
                            this.activity.totalAmountText.setText("总金额 " + (this.activity.hours * this.activity.pricePerHour) + " - ");
                            this.activity.redPacketAmountText.setText("代金券 " + this.activity.rebateMoney);
                            // rebateMoney must parse as an integer. For example, 2 hours at 30
                            // minus 10 gives "50金币".
                            this.activity.totalText.setText(((this.activity.hours * this.activity.pricePerHour) - Integer.valueOf(this.activity.rebateMoney).intValue()) + "金币");
                            return;
                        }
                        return;
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                if (UserRequest.getMsg(this.activity.activity, msg)) {
                    Intent intent2 = new Intent(this.activity.activity, OrderYzmActivity.class);
                    // Every extra of the intent that opened this screen is forwarded unchanged to
                    // OrderYzmActivity.
                    intent2.putExtras(this.activity.getIntent().getExtras());
                    this.activity.startActivity(intent2);
                    this.activity.finish();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
