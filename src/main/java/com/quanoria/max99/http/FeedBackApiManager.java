/*
 * Sends feedback requests to the server: it loads question categories, loads a user's earlier
 * questions, and submits a new question. Each method encrypts every parameter separately with
 * DesCipher, together with a platform value and a timestamp in seconds, then enqueues a Retrofit
 * call on the shared AppApiService. The callback parses the JSON reply. A "status" of 1 posts the
 * parsed payload on EventBus, and any other status posts a CommonInfo with the server's message.
 * Network, I/O and JSON failures are only logged or printed, so subscribers get no event in those
 * cases.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.http.model.FeedBackCatData;
import com.quanoria.max99.http.model.FeedBackDetialData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.JsonUtils;
import com.quanoria.max99.util.LogUtils;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 用户反馈相关接口
 */
public class FeedBackApiManager {

    /**
     * 获取反馈问题类型
     */
    public void getQuestionCat() {
        // Uses the no-argument service getter, so these requests never take a preview path.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        final String platform = DesCipher.DesEncrypt("2");
        final long time = System.currentTimeMillis() / 1000;
        // Seconds since the epoch, encrypted as a decimal string: for example 1234567890123 ms
        // becomes "1234567890".
        final String t = DesCipher.DesEncrypt("" + time);

        String url = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Api&c=Question&a=getQuestionCat";
        LogUtils.debug(url);

        // Only platform and time are sent; the three literals pick the Question controller and its
        // getQuestionCat action.
        Call<ResponseBody> call = apiService.getQuestionCat("Api", "Question", "getQuestionCat", platform, t);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Response<ResponseBody> arg0, Retrofit arg1) {
                // A null response or body produces no event at all.
                if (arg0 != null && arg0.body() != null) {
                    String content;
                    try {
                        content = arg0.body().string();
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                JSONObject jo = new JSONObject(content);
                                int status = jo.getInt("status");
                                if (status == 1) {
                                    // The inner try limits a bad or non-array "data" to this
                                    // branch: the error is printed and no event is posted.
                                    try {
                                        JSONArray data = jo.getJSONArray("data");
                                        // JsonUtils turns the array text into FeedBackCatData
                                        // objects; the list is posted without further conversion.
                                        List<FeedBackCatData> catList = JsonUtils
                                                .getListFromJSON(FeedBackCatData.class,
                                                        data.toString());
                                        // Subscribers receive a plain List, so telling it apart
                                        // from other list events depends on what the subscriber
                                        // checks.
                                        EventBus.getDefault()
                                                .post(catList);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                else {
                                    String data = jo.getString("data");
                                    CommonInfo result = new CommonInfo(false, data);
                                    EventBus.getDefault()
                                            .post(result);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures are logged under this class's tag only; callers are not notified.
                LogUtils.err("FeedBackApiManager", t.getMessage());

            }
        });
    }

    /**
     * 获取用户反馈记录
     */
    public void getUserQuestion(final String aid) {
        // aid is encrypted with no empty check and sent in the last-id position, so the server
        // pages the user's records from that id.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        final String platform = DesCipher.DesEncrypt("2");
        final long time = System.currentTimeMillis() / 1000;
        final String t = DesCipher.DesEncrypt(time + "");
        final String lastId = DesCipher.DesEncrypt(aid);

        String url = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Api&c=Content&a=contentList";
        LogUtils.debug(url);

        // The argument order (platform, time, last id) must match getUserQuestion in
        // AppApiService.
        Call<ResponseBody> call = apiService.getUserQuestion("Api", "Question", "getUserQuestion", platform,
                t, lastId);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Response<ResponseBody> arg0, Retrofit arg1) {
                if (arg0 != null && arg0.body() != null) {
                    String content;
                    try {
                        content = arg0.body().string();
                        // The raw reply is logged before parsing, which helps when the JSON shape
                        // does not match FeedBackDetialData.
                        LogUtils.debug(content);
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                JSONObject jo = new JSONObject(content);
                                int status = jo.getInt("status");
                                if (status == 1) {
                                    try {
                                        JSONArray data = jo.getJSONArray("data");
                                        // Each array element becomes a FeedBackDetialData; the
                                        // list is posted as is.
                                        List<FeedBackDetialData> feedDetList = JsonUtils
                                                .getListFromJSON(FeedBackDetialData.class,
                                                        data.toString());
                                        EventBus.getDefault()
                                                .post(feedDetList);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                else {
                                    String data = jo.getString("data");
                                    CommonInfo result = new CommonInfo(false, data);
                                    EventBus.getDefault()
                                            .post(result);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtils.err("FeedBackApiManager", t.getMessage());

            }
        });
    }

    /**
     * 保存反馈记录
     */
    public void saveQuestion(final String cid, final String aid, final String q_type,
                             final String title, final String content, final String email, final String qq,
                             final String tel) {
        // Submits one feedback entry. All eight caller fields are encrypted one by one and sent
        // together, and the reply is posted as a String on success or as a CommonInfo otherwise.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        final String platform = DesCipher.DesEncrypt("2");
        final long time = System.currentTimeMillis() / 1000;
        final String t = DesCipher.DesEncrypt(time + "");
        final String aCid = DesCipher.DesEncrypt(cid);
        final String aAid = DesCipher.DesEncrypt(aid);
        final String type = DesCipher.DesEncrypt(q_type);
        final String apitltle = DesCipher.DesEncrypt(title);
        final String apContent = DesCipher.DesEncrypt(content);
        final String apiEmail = DesCipher.DesEncrypt(email);
        final String apQQ = DesCipher.DesEncrypt(qq);
        final String apiTel = DesCipher.DesEncrypt(tel);

        String url = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Api&c=Content&a=contentList";
        LogUtils.debug(url);

        // The ten parameters after the action literal must stay in this order: platform, time,
        // cid, aid, type, title, content, email, qq, tel.
        Call<ResponseBody> call = apiService.saveQuestion("Api", "Question", "saveQuestion", platform,
                t, aCid, aAid, type, apitltle, apContent, apiEmail, apQQ, apiTel);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Response<ResponseBody> arg0, Retrofit arg1) {
                if (arg0 != null && arg0.body() != null) {
                    String content;
                    try {
                        content = arg0.body().string();
                        LogUtils.debug(content);
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                JSONObject jo = new JSONObject(content);
                                int status = jo.getInt("status");
                                if (status == 1) {
                                    try {
                                        // On success the server's "data" text is posted as a bare
                                        // String, so any String subscriber receives it.
                                        String data = jo.getString("data");
                                        EventBus.getDefault()
                                                .post(data);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                else {
                                    String data = jo.getString("data");
                                    CommonInfo result = new CommonInfo(false, data);
                                    EventBus.getDefault()
                                            .post(result);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed submission is only logged, so the UI gets no success or failure event.
                LogUtils.err("FeedBackApiManager", t.getMessage());

            }
        });
    }
}
