/*
 * Handles replies on the recharge screen. A pay-order reply (1) is parsed into payItem and,
 * depending on payType, goes either to ThirdPartyPay with the order number and cash, or to a
 * WechatPayRequest with the cash times 100. ThirdPartyPay is given payHandler, so its results come
 * back through this handler. A balance reply (3) reads res.money, stores it as the user's gold and
 * shows it in a toast.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.AccountApi;
import com.quanoria.max99.http.api.PayHttp;
import com.quanoria.max99.thirdparty.pay.ThirdPartyPay;
import com.quanoria.max99.thirdparty.wechatpay.WechatPayRequest;
import com.quanoria.max99.ui.model.PayItem;
import com.quanoria.max99.ui.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class PayHandler extends Handler {
    final PayActivity activity;

    PayHandler(PayActivity payactivity) {
        activity = payactivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (message.obj != null) {
                    activity.payItem = (PayItem) PayHttp.getObjectInto(activity.activity, (String) message.obj, PayItem.class);
                    if (activity.payItem != null)
                        if (activity.payType == 1) {
                            ThirdPartyPay thirdpartypay = new ThirdPartyPay(activity.activity);
                            thirdpartypay.pay("金币充值", "金币充值", activity.payItem.getCash(), activity.payItem.getOrderno(), activity.payHandler);
                        } else if (activity.payType == 0) {
                            WechatPayRequest wechatpayrequest = new WechatPayRequest(activity.activity, activity.payItem.getOrderno(),
                                    (Integer.valueOf(activity.payItem.getCash()).intValue() * 100) + "");
                        }
                }

                break;

            case 3:
                if (AccountApi.getMsg(activity.activity, message)) {
                    try {
                        JSONObject jsonobject = new JSONObject((String) message.obj);
                        // Expects a body like {"res":{"money":"..."}}; a missing key throws
                        // JSONException, which is printed, and the toast is skipped.
                        String s = jsonobject.getJSONObject("res").getString("money");
                        // The new balance is recorded through a UserInfo built on the activity.
                        UserInfo userinfo = new UserInfo(activity.activity);
                        userinfo.setGold(s);
                        activity.showToast("金币充值成功," + "当前金币:" + s);
                    } catch (JSONException jsonexception) {
                        jsonexception.printStackTrace();
                    }
                }
            default:
                break;
        }
    }
}
