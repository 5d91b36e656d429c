/*
 * Applies the profile request replies to OtherInfoFragment, chosen by msg.what: 1 fills the tag
 * and dynamic lists, 2 loads the user, and 7 and 8 apply follow and unfollow results to the user
 * and its counters. Each reply is a JSON string in msg.obj and is acted on only when its status is
 * positive. A JSONException is printed and leaves the fragment as it was, apart from list items
 * already added. Other what values are ignored.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.http.api.JsonMapper;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.ui.model.UserItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OtherInfoDataHandler extends Handler {
    final OtherInfoFragment fragment;

    OtherInfoDataHandler(OtherInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        JSONObject obj = new JSONObject((String) msg.obj);
                        if (obj.getInt("status") > 0) {
                            // Both arrays are read before any item is added, so a reply missing
                            // either key adds nothing.
                            JSONArray arry = obj.getJSONObject("res").getJSONArray("tagList");
                            JSONArray array = obj.getJSONObject("res").getJSONArray("dynamicList");
                            // Items are appended to the existing lists and nothing here clears
                            // them, so a second reply adds its items after the first; an entry
                            // that fails to parse leaves the items before it in place.
                            for (int i = 0; i < arry.length(); i++) {
                                TagItem mTagItem = (TagItem) JsonMapper.Reflect(arry.getJSONObject(i), TagItem.class);
                                fragment.tagItems.add(mTagItem);
                            }
                            for (int i = 0; i < array.length(); i++) {
                                DtItem mDongTaiItem = (DtItem) JsonMapper.Reflect(array.getJSONObject(i),
                                        DtItem.class);
                                fragment.dtItems.add(mDongTaiItem);
                            }

                            // fillTagsAndDynamics runs only after both lists are filled.
                            fragment.fillTagsAndDynamics();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (msg.obj != null) {
                    try {
                        JSONObject obj = new JSONObject((String) msg.obj);
                        if (obj.getInt("status") > 0) {
                            // The "res" object is mapped onto a new UserItem that replaces user,
                            // and doview renders it.
                            fragment.user = (UserItem) JsonMapper.Reflect(obj.getJSONObject("res"), UserItem.class);
                            fragment.doview();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 7:
                if (msg.obj != null) {
                    try {
                        JSONObject obj = new JSONObject((String) msg.obj);
                        if (obj.getInt("status") > 0) {
                            Toast.makeText(QuanoriaApplication.getInstance(), "关注成功",
                                    Toast.LENGTH_LONG).show();
                            // The follow state comes from the server's "res" value; "2" picks one
                            // icon and any other value the other.
                            fragment.user.setIsAtt(obj.getString("res"));

                            if ("2".equals(fragment.user.getIsAtt())) fragment.followImage.setImageResource(2130838030);
                            else fragment.followImage.setImageResource(2130838031);

                            // Counts are strings: a fan count of "12" becomes "13", and infoText
                            // is rebuilt from the friend count and the new fan count.
                            fragment.user.setFans_count((Integer.valueOf(fragment.user.getFans_count()) + 1) + "");
                            fragment.infoText.setText("关注    " + fragment.user.getFriend_count() + "    |    粉丝    "
                                    + fragment.user.getFans_count());
                        } else {
                            // A non-positive status shows the server's "error" text and changes
                            // nothing.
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
                            // Unfollow sets the state to "1", which OtherInfoFollowClickListener
                            // reads as not following, so the next click sends addFans.
                            fragment.user.setIsAtt("1");
                            fragment.followImage.setImageResource(2130838029);
                            // The fan count drops by one, e.g. "13" to "12", and the same infoText
                            // line is rebuilt.
                            fragment.user.setFans_count((Integer.valueOf(fragment.user.getFans_count()) - 1) + "");
                            fragment.infoText.setText("关注    " + fragment.user.getFriend_count() + "    |    粉丝    "
                                    + fragment.user.getFans_count());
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
