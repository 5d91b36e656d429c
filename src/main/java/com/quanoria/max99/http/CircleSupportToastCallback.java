/*
 * Shows a toast once a support or follow request on a circle succeeds. Gson decodes the body into
 * CommonData, and CommonInfoConverter fills a CommonInfo from it. The CommonInfo's success flag
 * decides whether a toast appears, and the action given at construction picks the message text.
 * Nothing is posted on the EventBus.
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

class CircleSupportToastCallback implements retrofit.Callback<ResponseBody> {
	final CircleApi manager;
	/**
	 * Action code supplied by the caller. Its only use is selecting the toast text below.
	 */
	final String action;
	CircleSupportToastCallback(CircleApi manager, String action) {
		this.manager = manager;
		this.action = action;
	}

	@Override public void onFailure(Throwable t) {
	}

	/**
	 * The toast appears only when the body's status reports success.
	 */
	@Override public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit meta) {
		if (response.isSuccess()) {
			try {
				String payload = response.body().string();

				if (!TextUtils.isEmpty(payload)) {

					// 解析Json，得到关注或支持的结果
					Gson gson = new Gson();
					// An empty body is skipped by the check above, so Gson only sees non-empty
					// text here.
					CommonData commonData = gson.fromJson(payload, CommonData.class);
					CommonInfoConverter commonInfoConverter = new CommonInfoConverter(commonData);
					commonInfoConverter.fill();
					// fill() runs before getCommonInfo(), and a null result is tolerated by the
					// check below.
					CommonInfo commonInfo = commonInfoConverter.getCommonInfo();

					if (commonInfo != null && commonInfo.isSuccess()) {
						if ("1".endsWith(action)) {
							Toast.makeText(QuanoriaApplication.getInstance(), "支持圈子成功", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(QuanoriaApplication.getInstance(), "关注圈子成功", Toast.LENGTH_SHORT).show();
						}
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
