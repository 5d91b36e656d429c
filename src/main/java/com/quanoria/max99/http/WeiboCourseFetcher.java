/*
 * Fetches social-course data for a weibo value from the Api module and posts the parsed SocialData
 * to the EventBus, calling setIsMore(true) when the value is non-empty.
 */
package com.quanoria.max99.http;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.SocialData;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboCourseFetcher {

	public void getWeiboCourse(final String weibo) {
		LogUtils.debug(">>> searchCircle");
		AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
		// Unix seconds, DES-encrypted like the client id and the weibo value.
		String date = "" + System.currentTimeMillis() / 1000;
		String client = "2";
		apiService.getWeiboCourse(
				"Api", 
				"Weibo", 
				"getWeiboCourse", 
				DesCipher.DesEncrypt(client), 
				DesCipher.DesEncrypt(date), 
				DesCipher.DesEncrypt(weibo)).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				try {
					if (response.isSuccess()) {
						String body = response.body().string();
						JSONObject jsonObject = null;
						String data = null;
						try {
							jsonObject = new JSONObject(body);
							// If the body is not JSON or lacks data, data stays null. Gson returns
							// null for null input, so the method then returns without posting.
							data = jsonObject.getString("data");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						Gson gson = new Gson();
						SocialData socialData = gson.fromJson(data, SocialData.class);
						if (socialData == null) {
							return;
						}
						// weibo must be non-null; an empty string leaves the isMore flag unset.
						if (!weibo.equals("")) {
							socialData.setIsMore(true);
						}
						EventBus.getDefault().post(socialData);
					} 
				} catch (IOException e) {
					e.printStackTrace();
				} 
			}
			
			@Override
			public void onFailure(Throwable t) {
			}
		});
	}
}
