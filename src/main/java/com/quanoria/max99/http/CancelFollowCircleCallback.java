/*
 * Handles the reply to a request whose result is checked for success only. On an HTTP success with
 * a non-empty body, it parses the JSON into CommonData with Gson and converts that to a CommonInfo
 * through CommonInfoConverter. It shows a fixed short toast from the application context only when
 * that info reports success. Nothing is posted on the event bus.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.http.convert.CommonInfoConverter;
import com.quanoria.max99.http.model.CommonData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class CancelFollowCircleCallback implements Callback<ResponseBody> {

	final CircleApi circleManager;

	CancelFollowCircleCallback(CircleApi circleManager) {
		this.circleManager = circleManager;
	}

	@Override
	public void onFailure(Throwable failure) {

	}

	@Override
	public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
		if (response.isSuccess()) {
			try {
				// string() reads the whole body at once; an IOException from this read goes to the
				// catch below, so no toast is shown.
				String json = response.body().string();
				if (!TextUtils.isEmpty(json)) {
					Gson gson = new Gson();
					CommonData forumListData = gson.fromJson(json,
							CommonData.class);
					CommonInfoConverter converter = new CommonInfoConverter(forumListData);
					// The result is read only after fill has run on the same converter.
					converter.fill();
					CommonInfo commonInfo = converter.getCommonInfo();
					// A null info, or one whose isSuccess is false, ends here with no toast and no
					// event.
					if (commonInfo != null && commonInfo.isSuccess()) {
						Toast.makeText(QuanoriaApplication.getInstance(), "取消关注圈子成功", Toast.LENGTH_SHORT).show();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
