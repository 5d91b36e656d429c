/*
 * Sends favourite and unfavourite requests for a content object and reports the result only
 * through EventBus, so callers must subscribe to see it. Each method DES-encrypts every parameter,
 * enqueues an asynchronous call, and parses the JSON reply by its "status" field. Status 1 posts a
 * BaseContentInfo tagged 1002 for collect or 1003 for cancel. Status 0 posts a CommonErrorData.
 * Other status codes, unreadable bodies and network failures post nothing.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.ui.model.BaseContentInfo;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.StringUtils;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CollectionApi {

    /**
     * 收藏
     * @param userId
     *            用户ID，可为空
     * @param objectId
     *            收藏对象ID
     * @param objectType
     *            收藏对象类型
     */
    public void collect(String userId,final String objectId,final String objectType){
        // Checked before any request, so a missing object id or type throws at once and nothing is
        // sent.
        if(StringUtils.isEmpty(objectId)||StringUtils.isEmpty(objectType))
            throw new IllegalArgumentException("objectId and objectType can not be null");

        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        // The channel id is always the string "2", encrypted the same way as the other parameters.
        String appId = DesCipher.DesEncrypt("2");//app应用渠道id 默认2
        // The timestamp is in whole seconds; for example 12345678 ms divided by 1000 gives "12345"
        // before encryption.
        String nowTime = DesCipher.DesEncrypt(System.currentTimeMillis()/1000+"");
        // An empty or missing userId is sent as an empty string rather than being encrypted.
        String uId = StringUtils.isEmpty(userId) ? "" : DesCipher.DesEncrypt(userId);//收藏者id非必传
        String contentId = DesCipher.DesEncrypt(objectId);
        String contentModel = DesCipher.DesEncrypt(objectType);//收藏对象必传

        // The first three arguments select module "Home", controller "Collection" and action
        // "collection" on the server.
        Call<ResponseBody> call = apiService.collect(
                "Home", "Collection",
                "collection",
                appId,nowTime,uId,contentId,contentModel);
        // Logs only the URL template with placeholders, not the encrypted values actually sent.
        LogUtils.debug("http://app2.demoapp.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Collection&a=collection");
        // enqueue returns immediately, so collect finishes before any response is handled.
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Response<ResponseBody> arg0, Retrofit retrofit) {
                // A non-success HTTP code or a null body skips all parsing, and no event is
                // posted.
                boolean isSuccess = arg0.isSuccess();
                try {
                    if(isSuccess&&arg0.body()!=null)
                    {
                        String result;
                        // Reads the whole body into a string; an IOException from this read is
                        // caught by the outer catch and only printed.
                        result = arg0.body().string();
                        try {
                            JSONObject responce = new JSONObject(result);
                            // A reply without an integer "status" throws JSONException, which is
                            // printed, and nothing is posted.
                            int statuscode = responce.getInt("status");
                            Gson gson = new Gson();
                            switch (statuscode) {
                                case 1:{
                                    //成功
                                    String res = responce.getString("res");
                                    // An empty "res" is treated as nothing to report, so no
                                    // success event is posted.
                                    if(!TextUtils.isEmpty(res)){
                                        // Code 1002 lets subscribers tell a collect result apart
                                        // from a cancel result, which uses 1003.
                                        BaseContentInfo collectContent = new BaseContentInfo(objectId,objectType,res,1002);
                                        EventBus.getDefault().post(collectContent);
                                    }

                                }
                                break;
                                case 0:
                                {
                                    // The whole reply is mapped onto CommonErrorData, not just one
                                    // field of it.
                                    CommonErrorData errorData = gson.fromJson(result, CommonErrorData.class);
                                    if(errorData!=null){
                                        LogUtils.debug(errorData.toString());
                                        EventBus.getDefault().post(errorData);
                                    }
                                }
                                break;
                                default:
                                    // For example, status 2 is only logged.
                                    LogUtils.debug("不支持的状态码");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // Transport failures are dropped, so subscribers receive no event at all for them.
            @Override
            public void onFailure(Throwable arg0) {
            }
        });

    }

    /**
     * 取消收藏
     * @param userId
     *            用户ID，可为空
     * @param objectId
     *            收藏对象ID
     * @param objectType
     *            收藏对象类型
     */
    public void cancelCollect(String userId,final String objectId,final String objectType){
        // Same precondition as collect: no request is sent without an object id and type.
        if(StringUtils.isEmpty(objectId)||StringUtils.isEmpty(objectType)) {
            throw new IllegalArgumentException("objectId and objectType can not be null");
        }
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String appId = DesCipher.DesEncrypt("2");//app应用渠道id 默认2
        String nowTime = DesCipher.DesEncrypt(System.currentTimeMillis()/1000+"");
        String uid = StringUtils.isEmpty(userId) ? "" : DesCipher.DesEncrypt(userId);//收藏者id非必传
        String contentId = DesCipher.DesEncrypt(objectId);
        String contentModel = DesCipher.DesEncrypt(objectType);//取消收藏对象必传

        // Uses action "cancelCollection" under the same module and controller as collect.
        Call<ResponseBody> call = apiService.cancelCollect(
                "Home", "Collection",
                "cancelCollection",
                appId,nowTime,uid,contentId,contentModel);
        LogUtils.debug("http://app2.demoapp.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Collection&a=cancelCollection");
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Response<ResponseBody> arg0, Retrofit retrofit) {
                boolean isSuccess = arg0.isSuccess();
                try {
                    if(isSuccess&&arg0.body()!=null)
                    {
                        String result = arg0.body().string();
                        try {
                            JSONObject responce = new JSONObject(result);
                            int statuscode = responce.getInt("status");
                            Gson gson = new Gson();
                            switch (statuscode) {
                                case 1:{
                                    //成功
                                    String res = responce.getString("res");
                                    // Unlike collect, this posts even when "res" is an empty
                                    // string.
                                    BaseContentInfo baseinfo = new BaseContentInfo(objectId,objectType,res,1003);
                                    EventBus.getDefault().post(baseinfo);

                                }
                                break;
                                case 0:
                                {
                                    CommonErrorData errorData = gson.fromJson(result, CommonErrorData.class);
                                    if(errorData!=null){
                                        LogUtils.debug(errorData.toString());
                                        EventBus.getDefault().post(errorData);
                                    }
                                }
                                break;
                                default:
                                    LogUtils.debug("不支持的状态码");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable arg0) {
            }
        });
    }
}
