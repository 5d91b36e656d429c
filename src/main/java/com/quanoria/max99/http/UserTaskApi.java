/*
 * Tells the server that a user has logged in, for task setup. It sends the encrypted channel id, a
 * seconds timestamp and the user id in one asynchronous call. Both the response and any failure
 * are ignored, so callers cannot learn the outcome.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.squareup.okhttp.ResponseBody;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UserTaskApi {

    public void loginTaskInit(String userId) {

        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String appId = DesCipher.DesEncrypt("2");//app应用渠道id 默认2
        String nowTime = DesCipher.DesEncrypt(System.currentTimeMillis()/1000+"");
        // The user id is always encrypted; there is no empty-string fallback here, unlike in
        // CollectionApi.
        String userid = DesCipher.DesEncrypt(userId);
        // Targets module "Home", controller "Cms", action "taskInit".
        Call<ResponseBody> call = apiService.loginTaskInit(
                "Home", "Cms",
                "taskInit",
                appId,nowTime,userid);
        LogUtils.debug("http://app2.demoapp.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Cms&a=taskInit");
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Response<ResponseBody> arg0, Retrofit retrofit){
                //响应结果不做处理
            }

            @Override
            public void onFailure(Throwable arg0) {

            }
        });



    }
}
