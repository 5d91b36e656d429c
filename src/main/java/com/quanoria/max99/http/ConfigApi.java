/*
 * Fetches the server's feature switches once and announces each one over EventBus. It sends the
 * encrypted channel id and a seconds timestamp. On status 1 it reads the "data" object and checks
 * four known keys in a fixed order. For each key present, it posts a FeatureStatusConfigInfo
 * carrying the key name, its status and, where read, its url. Status 0 posts CommonErrorData.
 * Other codes, unreadable bodies and network failures post nothing.
 */
package com.quanoria.max99.http;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.ui.model.FeatureStatusConfigInfo;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ConfigApi {

    //初始化配置
    public void initConfig() {

        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String appId = DesCipher.DesEncrypt("2");//app应用渠道id 默认2
        String nowTime = DesCipher.DesEncrypt(System.currentTimeMillis()/1000+"");

        // Targets module "Home", controller "Config", action "initConfig", with only the channel
        // id and timestamp.
        Call<ResponseBody> call = apiService.initConfig(
                "Home", "Config",
                "initConfig",
                appId,nowTime);
        LogUtils.debug("http://app2.demoapp.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Config&a=initConfig");
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Response<ResponseBody> arg0, Retrofit retrofit){
                // A failed HTTP status or empty body ends handling with no event.
                boolean isSuccess = arg0.isSuccess();
                try {
                    if(isSuccess&&arg0.body()!=null)
                    {
                        String result;
                        result = arg0.body().string();
                        try {
                            JSONObject responce = new JSONObject(result);
                            // A missing or non-integer "status" throws JSONException, which is
                            // printed, and nothing is posted.
                            int statuscode = responce.getInt("status");
                            Gson gson = new Gson();
                            switch (statuscode) {
                                case 1:{
                                    //成功
                                    JSONObject data = responce.getJSONObject("data");
                                    if(data!=null){
                                        // Events are posted in the order ACHIEVEMENT_ON_OFF,
                                        // IS_OPEN_OUTWALL, PLAY_ON_OFF, IS_OPEN_TOPMAN, and keys
                                        // that are absent are skipped.
                                        if(data.has("ACHIEVEMENT_ON_OFF")){
                                            JSONObject jsonObject = data.getJSONObject("ACHIEVEMENT_ON_OFF");
                                            if(jsonObject!=null){
                                                String status = jsonObject.getString("status");
                                                // A missing "url" here throws JSONException, which
                                                // stops the remaining keys; events already posted
                                                // for earlier keys stay posted.
                                                String url = jsonObject.getString("url");
                                                FeatureStatusConfigInfo featureStatusInfo = new FeatureStatusConfigInfo("ACHIEVEMENT_ON_OFF",status,url);
                                                EventBus.getDefault().post(featureStatusInfo);
                                            }
                                        }
                                        // Only "status" is read for this switch, and the event
                                        // carries an empty url.
                                        if(data.has("IS_OPEN_OUTWALL")){//是否墙外版本
                                            JSONObject jsonObject = data.getJSONObject("IS_OPEN_OUTWALL");
                                            if(jsonObject!=null){
                                                String status = jsonObject.getString("status");
                                                FeatureStatusConfigInfo featureStatusInfo = new FeatureStatusConfigInfo("IS_OPEN_OUTWALL",status,"");
                                                EventBus.getDefault().post(featureStatusInfo);
                                            }
                                        }
                                        // Like ACHIEVEMENT_ON_OFF, this needs both "status" and
                                        // "url", or the JSONException ends handling here.
                                        if(data.has("PLAY_ON_OFF")){
                                            JSONObject jsonObject = data.getJSONObject("PLAY_ON_OFF");
                                            if(jsonObject!=null){
                                                String status = jsonObject.getString("status");
                                                String url = jsonObject.getString("url");
                                                FeatureStatusConfigInfo featureStatusInfo = new FeatureStatusConfigInfo("PLAY_ON_OFF",status,url);
                                                EventBus.getDefault().post(featureStatusInfo);
                                            }
                                        }
                                        // The last switch; a parse error here affects only this
                                        // event because the earlier ones are already posted.
                                        if(data.has("IS_OPEN_TOPMAN")){
                                            JSONObject jsonObject = data.getJSONObject("IS_OPEN_TOPMAN");
                                            if(jsonObject!=null){
                                                String status = jsonObject.getString("status");
                                                String url = jsonObject.getString("url");
                                                FeatureStatusConfigInfo featureStatusInfo = new FeatureStatusConfigInfo("IS_OPEN_TOPMAN",status,url);
                                                EventBus.getDefault().post(featureStatusInfo);
                                            }
                                        }
                                    }
                                }
                                break;
                                case 0:
                                {
                                    // Maps the whole reply onto CommonErrorData and posts it for
                                    // subscribers to show or handle.
                                    CommonErrorData errorData = gson.fromJson(result, CommonErrorData.class);
                                    if(errorData!=null){
                                        LogUtils.debug(errorData.toString());
                                        EventBus.getDefault().post(errorData);
                                    }
                                }
                                break;
                                default:
                                    // Any status other than 0 or 1, for example 2, is only logged.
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

            // Network failures are ignored, so no FeatureStatusConfigInfo is posted and
            // subscribers keep whatever state they had.
            @Override
            public void onFailure(Throwable arg0) {
            }
        });



    }
}
