/*
 * Parses JSON reply strings posted as message.obj and updates the user info fragment. A what of 1
 * refreshes profile data and the praise marker, and 2 stores review fields and opens either an
 * agreement page or a result page. A what of 3 or 4 opens a web page for a returned URL. The cases
 * share fragment fields: case 2 reads the agreement that case 1 stored, so it uses whatever value
 * the fragment held if case 1 has not run. JSON parse errors are printed and otherwise ignored.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.quanoria.max99.common.StorageUtils;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.activity.ShjgActivity;
import com.quanoria.max99.ui.activity.ShxyActivity;
import com.quanoria.max99.ui.activity.WebSaiActivity;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoNewMessageHandler extends Handler {
    final UserInfoNewFragment fragment;

    UserInfoNewMessageHandler(final UserInfoNewFragment fragment) {
        this.fragment = fragment;
    }

    // Messages without a payload or arriving after the fragment was detached skip the base handler.
    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 1:
                if (message.obj != null && this.fragment.getActivity() != null) {
                    try {
                        // The payload is cast to String, so the sender has to post the raw reply
                        // text; any other type throws ClassCastException, which the JSONException
                        // catch does not handle.
                        final JSONObject jsonObject = new JSONObject((String) message.obj);
                        // Status is numeric here and any value above zero counts as success, so 2
                        // passes; cases 3 and 4 accept only the text "1".
                        if (jsonObject.getInt("status") > 0) {
                            final JSONObject jsonObject2 = jsonObject.getJSONObject("res");
                            // A missing or null isPraise leaves the marker as it was; this code
                            // only ever makes it visible.
                            if (!jsonObject2.isNull("isPraise") && "1".equals(jsonObject2.getString("isPraise"))) {
                                // The static counter grows by one for every reply flagged this
                                // way, so repeated refreshes keep adding to it.
                                StorageUtils.praiseCount++;
                                this.fragment.imgPointMsg.setVisibility(View.VISIBLE);
                            }
                            if (!jsonObject2.isNull("agreement")) {
                                // Case 2 reads this value later as the url when isVia is
                                // "3".
                                this.fragment.agreement = jsonObject2.getString("agreement");
                            }
                            // refinfo receives the whole res object before doView redraws the
                            // fragment.
                            UserRequest.refinfo(this.fragment.getActivity(), jsonObject2, false);
                            this.fragment.doView();
                            break;
                        }
                        // On failure a toast appears only when an error text is present; otherwise
                        // the reply is dropped silently.
                        if (!jsonObject.isNull("error")) {
                            Toast.makeText(this.fragment.getActivity(), jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                        }
                        break;
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        break;
                    }
                }
                return;
            case 2:
                if (message.obj != null && this.fragment.getActivity() != null) {
                    try {
                        final JSONObject jsonObject3 = new JSONObject((String) message.obj);
                        if (jsonObject3.getInt("status") > 0) {
                            final JSONObject jsonObject4 = jsonObject3.getJSONObject("res");
                            // Each field is overwritten only when its key is present and non-null,
                            // so a key missing from this reply keeps the value from an earlier
                            // one.
                            if (!jsonObject4.isNull("isVia")) {
                                this.fragment.isVia = jsonObject4.getString("isVia");
                            }
                            if (!jsonObject4.isNull("logo")) {
                                this.fragment.logo = jsonObject4.getString("logo");
                            }
                            if (!jsonObject4.isNull("des")) {
                                this.fragment.des = jsonObject4.getString("des");
                            }
                            if (!jsonObject4.isNull("share")) {
                                this.fragment.share = jsonObject4.getString("share");
                            }
                            if (!jsonObject4.isNull("title")) {
                                this.fragment.title = jsonObject4.getString("title");
                            }
                            // Compares the stored isVia, which may come from an earlier reply; "3"
                            // opens ShxyActivity with the agreement text from case 1.
                            if ("3".equals(this.fragment.isVia)) {
                                this.fragment.startActivity(new Intent(this.fragment.getActivity(), ShxyActivity.class).putExtra("url", this.fragment.agreement));
                                break;
                            }
                            // Any other isVia, including null, opens ShjgActivity with all five
                            // stored fields as extras.
                            final Intent intent = new Intent(this.fragment.getActivity(), ShjgActivity.class);
                            intent.putExtra("isVia", this.fragment.isVia);
                            intent.putExtra("logo", this.fragment.logo);
                            intent.putExtra("des", this.fragment.des);
                            intent.putExtra("share", this.fragment.share);
                            intent.putExtra("title", this.fragment.title);
                            this.fragment.startActivity(intent);
                            break;
                        }
                        if (!jsonObject3.isNull("error")) {
                            Toast.makeText(this.fragment.getActivity(), jsonObject3.getString("error"), Toast.LENGTH_LONG).show();
                        }
                        break;
                    } catch (JSONException ex2) {
                        ex2.printStackTrace();
                        break;
                    }
                }
                return;
            case 3:
                if (message.obj != null && this.fragment.getActivity() != null) {
                    try {
                        final JSONObject jsonObject5 = new JSONObject((String) message.obj);
                        // Status is read as a string here; getString throws JSONException when the
                        // key is absent, and the catch below handles it.
                        if ("1".equals(jsonObject5.getString("status"))) {
                            // A success reply without myGameUrl does nothing.
                            if (!jsonObject5.isNull("myGameUrl")) {
                                final Intent intent2 = new Intent(this.fragment.getActivity(), WebSaiActivity.class);
                                intent2.putExtra("url", jsonObject5.getString("myGameUrl"));
                                this.fragment.startActivity(intent2);
                            }
                            break;
                        }
                        break;
                    } catch (JSONException e5) {
                        e5.printStackTrace();
                        break;
                    }
                }
                return;
            case 4:
                if (message.obj != null && this.fragment.getActivity() != null) {
                    try {
                        final JSONObject jsonObject6 = new JSONObject((String) message.obj);
                        // Same flow as case 3, but keyed on myTeamUrl.
                        if ("1".equals(jsonObject6.getString("status"))) {
                            if (!jsonObject6.isNull("myTeamUrl")) {
                                final Intent intent3 = new Intent(this.fragment.getActivity(), WebSaiActivity.class);
                                intent3.putExtra("url", jsonObject6.getString("myTeamUrl"));
                                this.fragment.startActivity(intent3);
                            }
                            break;
                        }
                        break;
                    } catch (JSONException e6) {
                        e6.printStackTrace();
                        break;
                    }
                }
                return;
        }
        // Reached for unlisted what values and after every break, including parse failures and
        // failed statuses.
        super.handleMessage(message);
    }
}
