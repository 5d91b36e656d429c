/*
 * Handles the replies to the profile requests, choosing the work by msg.what: 1 stores and renders
 * zone data, 2 loads the user profile, 4 picks an order screen, and 7 and 8 apply follow and
 * unfollow results. The cases share fragment state: case 4 reads userItem from case 2 and userZone
 * from case 1, and the follow cases update userItem in place. Other what values are ignored.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.http.api.JsonMapper;
import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.activity.OrderActivity;
import com.quanoria.max99.ui.activity.OrderPhoneActivity;
import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.max99.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OtherInfo1MessageHandler extends Handler {
    final OtherInfo1Fragment fragment;

    OtherInfo1MessageHandler(OtherInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The getActivity() check skips the reply when the fragment has no activity, which
                // getZone is given.
                if (msg.obj != null && fragment.getActivity() != null) {
                    try {
                        // The raw response text is kept in zoneJson so the modify button can pass
                        // it on as the "str" extra.
                        fragment.zoneJson = (String) msg.obj;
                        // A JSONException from getZone leaves zoneJson set but userZone unchanged,
                        // and doview1 is not called.
                        fragment.userZone = UserRequest.getZone(fragment.getActivity(), (String) msg.obj);
                        fragment.doview1();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (msg.obj != null) {
                    try {
                        JSONObject obj = new JSONObject((String) msg.obj);
                        // Only a positive status is accepted; a status of 0 or less, or a missing
                        // key, leaves userItem as it was.
                        if (obj.getInt("status") > 0) {
                            // JsonMapper.Reflect maps the "res" object onto a new UserItem, which
                            // doview then renders.
                            fragment.userItem = (UserItem) JsonMapper.Reflect(obj.getJSONObject("res"), UserItem.class);
                            fragment.doview();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4:
                // An empty result from OrderApi.getRes leads to OrderPhoneActivity, anything else
                // to OrderActivity; both get the same uid, offline and online price and game
                // extras. userZone and userItem must already be set, as they are read without null
                // checks.
                if (CommonUtils.StrIsNull(OrderApi.getRes(fragment.getActivity(), msg))) {
                    Intent intent = new Intent(fragment.getActivity(), OrderPhoneActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", fragment.userItem.getId());
                    bundle.putString("offline", fragment.userZone.getOfflineprice());
                    bundle.putString("online", fragment.userZone.getPrice());
                    bundle.putString("game", fragment.userZone.getGame().toString());
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(fragment.getActivity(), OrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", fragment.userItem.getId());
                    bundle.putString("offline", fragment.userZone.getOfflineprice());
                    bundle.putString("online", fragment.userZone.getPrice());
                    bundle.putString("game", fragment.userZone.getGame().toString());
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                }
                break;
            case 7:
                if (msg.obj != null) {
                    try {
                        JSONObject obj = new JSONObject((String) msg.obj);
                        // On success the new follow state is taken from the server's "res" value,
                        // not set to a fixed one.
                        if (obj.getInt("status") > 0) {
                            Toast.makeText(QuanoriaApplication.getInstance(), "关注成功",
                                    Toast.LENGTH_LONG).show();
                            fragment.userItem.setIsAtt(obj.getString("res"));

                            // A state of "2" picks one follow icon, any other value the other.
                            if ("2".equals(fragment.userItem.getIsAtt())) fragment.followImage.setImageResource(2130838030);
                            else fragment.followImage.setImageResource(2130838031);

                            // The fan count is kept as a string: "12" is parsed, incremented and
                            // stored back as "13".
                            fragment.userItem.setFans_count((Integer.valueOf(fragment.userItem.getFans_count()) + 1) + "");
                        } else {
                            // On failure the server's "error" text is shown as a toast and nothing
                            // else changes.
                            Toast.makeText(QuanoriaApplication.getInstance(), obj.getString("error"),
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 8:
                if (msg.obj != null) {
                    try {
                        JSONObject obj = new JSONObject((String) msg.obj);
                        if (obj.getInt("status") > 0) {
                            Toast.makeText(QuanoriaApplication.getInstance(), "取消关注成功",
                                    Toast.LENGTH_LONG).show();
                            // Unfollow always resets the state to "1", the value
                            // OtherInfo1FollowClickListener reads as not following, so the next
                            // click sends addFans.
                            fragment.userItem.setIsAtt("1");
                            fragment.followImage.setImageResource(2130838029);
                            // The count drops by one, e.g. "13" becomes "12".
                            fragment.userItem.setFans_count((Integer.valueOf(fragment.userItem.getFans_count()) - 1) + "");
                        } else {
                            Toast.makeText(QuanoriaApplication.getInstance(), obj.getString("error"),
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

        }

        super.handleMessage(msg);
    }
}
