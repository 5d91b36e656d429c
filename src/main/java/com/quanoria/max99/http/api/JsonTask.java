/*
 * Runs one HTTP request off the UI thread and hands the decrypted reply string to a Handler. A
 * caller invokes one of the two execute overloads, which builds the URL, stores the request
 * settings in fields and starts the task. onPreExecute then shows the progress dialog,
 * doInBackground calls requestNetwork to send the stored params and decrypt the reply, and
 * onPostExecute passes the text to deliverResult. With caching on, the reply is also written to a
 * file, and an unchanged reply is delivered as an empty string. After delivery, a task_status of 1
 * in the reply turns on the stored user's red-point flags.
 */
package com.quanoria.max99.http.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTask extends AsyncTask {
	Context context;

	private Handler handler;

	/**
	 * Runs before the background work, so the dialog built in execute must already exist. It never
	 * runs when there is no network, because the task is then not started.
	 */
	@Override
	protected void onPreExecute() {
		if (showDialog) {
			progressDialog.show();
		}
	}

	/**
	 * 请求进度
	 */
	private ProgressDialog progressDialog;
	/**
	 * 是否显示进度条
	 */
	private boolean showDialog = false;
	/**
	 * 本地缓存文件名
	 */
	private String fileName = "";
	/**
	 * 是否缓存
	 */
	private boolean cacheEnabled = false;

	/**
	 * 请求参数
	 */
	private List<BasicNameValuePair> params;
	/**
	 * Message code copied into every handler message this task sends, so the receiver can tell
	 * replies apart.
	 */
	private int what;

	/**
	 * 访问网络（params[0] 为 URL，params[1] 为请求方式："1" POST，"0" GET）
	 */
	protected String requestNetwork(String... params) {
		String response = "";
		// Here params is the URL and request-type pair, while this.params holds the form fields. A
		// type other than "1" or "0" sends nothing and decrypts an empty response.
		if (params[1].equals("1")) {

			response = HttpUtil.getPostHttpClient(this.params, params[0]);

		} else if (params[1].equals("0")) {

			response = HttpUtil.getHttp(this.params, params[0]);

		}

		String result = DesCipher.DesDecrypt(response);

		LogUtils.json(result);

		if (cacheEnabled) {// 是否缓存

			// The file name is set in execute; for module Home, controller Explore and action
			// exploreList it is HomeExploreexploreList, under the app's SD card path.
			String path = AppConfig.getSDCardPath(context) + "/" + fileName;
			File file = new File(path);

			if (file.exists()) {// 判断数据是不是新的

				// The old copy is read before the new reply overwrites it, so the comparison is
				// made against the previous response.
				String oldData = CommonUtils.readFileSdcard(context, fileName);
				CommonUtils.writeFileSdcard(context, fileName, result);
				if (oldData.equals(result)) { // 数据没变化，通知activity，不用刷新

					// An empty result tells the handler that the cached data is still current. The
					// same empty string is also sent when there is no network.
					result = "";
				}

			} else {
				CommonUtils.writeFileSdcard(context, fileName, result);
			}

		}

		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works because both execute overloads start the task with a String[] holding the
		// URL and the request type.
		return requestNetwork((String[]) params);
	}

	/**
	 * 请求完成的回调
	 */
	protected void deliverResult(String result) {
		// Dismissing can throw IllegalArgumentException when the dialog's window is already gone,
		// for example after its activity has closed. That case is ignored so the result is still
		// delivered.
		try {
			if (null != progressDialog && progressDialog.isShowing())
				progressDialog.dismiss();
		} catch (IllegalArgumentException e) {

		}

		// 通知UI更新
		handler.sendMessage(Message.obtain(handler, what, result));
		// The handler has already been sent the result, empty or not; from here on, only the
		// stored flags can change.
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject != null && !jsonObject.isNull("task_status")) {
					int task_status = jsonObject.getInt("task_status");
					// Only 0 and 1 are accepted: 1 sets both red-point flags on the stored user, 0
					// leaves them alone, and any other value is just logged.
					if (task_status != 0 && task_status != 1) {
						LogUtils.debug("!!! wrong task status, "
								+ task_status);
					} else {
						if (task_status == 1) {
							UserInfo userInfo=new UserInfo(context);
							userInfo.setShowUserRedpoint(true);
							userInfo.setShowMyTaskRedPoint(true);//修改任务状态
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void onPostExecute(Object result) {
		// 完成请求，返回字符数据
		deliverResult((String) result);
	}

	/**
	 * URL 组合(m、c、a、aid、t、ver)
	 * 
	 */
	public JsonTask execute(Context context, int what, String moudle,
			String controller, String action, List<BasicNameValuePair> params,
			boolean showDialog, boolean cacheEnabled, String HttpType,
			Handler handler) {
		// 组合URL
		String Request = String
				.format("http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s",
						URLEncoder.encode(moudle),
						URLEncoder.encode(controller),
						URLEncoder.encode(action),
						URLEncoder.encode(DesCipher.DesEncrypt(BaseRequest.getCID(context))),
						URLEncoder.encode(DesCipher.DesEncrypt(System
								.currentTimeMillis() / 1000 + "")),
						URLEncoder.encode(DesCipher.DesEncrypt(CommonUtils
								.getAppVersionName(context))));

		// Every query value is encrypted and then URL-encoded; aid carries the client id from
		// BaseRequest.getCID, and t carries the current time in whole seconds.
		LogUtils.debug(">>> 请求Url : " + Request);
		
		// The readable URL is rebuilt from the plain values for debug logging only and is never
		// sent.
		if (LogUtils.isDebug()) {
			
			String req2 = String.format("http://api.example/index.php?m=%1$s"
					+ "&c=%2$s" + "&a=%3$s" + "&aid=%4$s" + "&t=%5$s"
					+ "&ver=%6$s", moudle, controller, action, BaseRequest.getCID(context),
					System.currentTimeMillis() / 1000 + "",
					CommonUtils.getAppVersionName(context));
			LogUtils.debug(">>> 解码请求Url : " + req2);
		}
		// These fields must be set before the task starts, because requestNetwork and
		// deliverResult read them later.
		fileName = moudle + controller + action;
		this.showDialog = showDialog;
		this.cacheEnabled = cacheEnabled;
		this.handler = handler;
		this.context = context;
		this.params = params;
		this.what = what;
		// A dialog is built only when none exists or the existing one belongs to another context,
		// and the user cannot cancel it.
		if (progressDialog == null || progressDialog.getContext() != context) {
			progressDialog = new android.app.ProgressDialog(context);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("正在连接。。。");
		}

		// Without a network the task never starts: the handler gets an empty string with the same
		// what code at once, and a toast is shown.
		if (HttpUtil.isNetworkAvailable(context)) {
			execute(new String[]{Request, HttpType});
		} else {
			handler.sendMessage(Message.obtain(handler, what, ""));
			Toast.makeText(context, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
		}

		return null;
	}

	/**
	 * URL 组合(/home/app/{group}/{action})
	 * 
	 */
	public JsonTask execute(Context context, int what, String action,
			String group, List<BasicNameValuePair> params, boolean showDialog,
			String HttpType, Handler handler) {
		// 组合URL
		String Request = String.format("http://site.example"
				+ "/home/app/%2$s/%1$s?ver=%3$s", URLEncoder.encode(action),
				URLEncoder.encode(group),
				URLEncoder.encode(DesCipher.DesEncrypt(CommonUtils
						.getAppVersionName(context))));
		// Action and group go into the path with group first, so action list in group news gives
		// /home/app/news/list; only ver is encrypted.
		LogUtils.debug("JsonAsnyTask", "url >> " + Request);
		String req2 = String.format("http://site.example"
				+ "/home/app/%2$s/%1$s?ver=%3$s", action, group,
				CommonUtils.getAppVersionName(context));
		LogUtils.debug("JsonAsnyTask", "decode url >> " + req2);
		fileName = action;
		this.showDialog = showDialog;
		// Caching is always off for this URL form, so fileName is set but requestNetwork never
		// reads it for these requests.
		this.cacheEnabled = false;
		this.handler = handler;
		this.context = context;
		this.params = params;
		this.what = what;
		if (progressDialog == null || progressDialog.getContext() != context) {
			progressDialog = new android.app.ProgressDialog(context);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("正在连接。。。");
		}
		if (HttpUtil.isNetworkAvailable(context)) {
			execute(new String[]{Request, HttpType});
		} else {
			handler.sendMessage(Message.obtain(handler, what, ""));
			Toast.makeText(context, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
		}

		return null;
	}
}
