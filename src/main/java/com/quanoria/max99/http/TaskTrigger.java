/*
 * Sends a trigger-task call through the no-cache API service, encrypting each parameter with
 * DesCipher.DesEncrypt and handling the reply asynchronously in TriggerTaskCallback.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtil;

/**
 * 触发任务
 */
public class TaskTrigger {

    public void triggerTask(String taskVersion, int taskType, String taskExtra) {
        // Uses the no-cache client, which replaces a cached one if that was current.
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        // Seconds since the epoch: 1700000000123 ms divided by 1000 gives 1700000000.
        String timestamp = DesCipher.DesEncrypt("" + System.currentTimeMillis() / 1000);
        String version = DesCipher.DesEncrypt(taskVersion);
        String type = DesCipher.DesEncrypt(String.valueOf(taskType));
        String extra = DesCipher.DesEncrypt(taskExtra);
        // Logs a fixed template; the real parameter values are not filled in.
        LogUtil.debug("http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=TaskApi&a=triggerTask");
        apiService.triggerTask("Home", "TaskApi", "triggerTask",
                aid,
                timestamp,
                version,
                type,
                extra)
                .enqueue(new TriggerTaskCallback(this));
    }
}
