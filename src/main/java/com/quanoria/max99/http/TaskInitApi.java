/*
 * Sends the task-init request for one user: it DES-encrypts the constant "2", the current Unix
 * time in seconds and the user id, calls AppApiService.loginTaskInit with "Home", "Cms" and
 * "taskInit", and enqueues the call with a TaskInitCallback built from this instance.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

public class TaskInitApi {
    /**
     * 任务初始化
     *
     * @param userId 用户ID
     */
    public void loginTaskInit(String userId) {
        AppApiService appApiService = ApiClient.getQuanoriaApiService();

        String cId = DesCipher.DesEncrypt("2");
        String t = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
        String encryptUserId = DesCipher.DesEncrypt(userId);


        // url only builds the debug log line.
        final String url = "m=Home&c=Cms&a=taskInit";
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);

        retrofit.Call<ResponseBody> call = appApiService.loginTaskInit("Home", "Cms",
                "taskInit", cId, t, encryptUserId);

        call.enqueue(new TaskInitCallback(this));
    }
}
