/*
 * Handles the circle-detail reply. For a 2xx reply with a non-empty body, it parses the text with
 * CircleDetailParser and turns the resulting CircleDetailData into a CircleDetailInfo through
 * CircleDetailConverter. That CircleDetailInfo is posted on the default EventBus. Each helper has
 * its work method (parse, fill) called before its getter is read. Failures, non-2xx replies, empty
 * bodies and a null parse result end without any event.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.http.convert.CircleDetailConverter;
import com.quanoria.max99.http.parse.CircleDetailParser;
import com.quanoria.max99.http.model.CircleDetailData;
import com.quanoria.max99.ui.model.CircleDetailInfo;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

/**
 * Circle Detail callback
 */
class CircleDetailCallback implements retrofit.Callback<ResponseBody> {
	final CircleApi manager;
	CircleDetailCallback(CircleApi manager) {
		this.manager = manager;
	}

	@Override public void onFailure(Throwable t) {
	}

	@Override public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit meta) {
		if (response.isSuccess()) {
			try {
				// string() reads the whole body at once. An IOException here skips parsing and
				// goes to the catch below.
				String payload = response.body().string();
				
				if (!TextUtils.isEmpty(payload)) {
					LogUtil.debug(">>> circle info payload = " + payload);

					// 解析圈子基本信息
					CircleDetailParser parser = new CircleDetailParser(payload);
					parser.parse();
					
					CircleDetailData circleDetailData = parser.getCircleDetailData();
					if (null != circleDetailData) {
						CircleDetailConverter converter = new CircleDetailConverter(circleDetailData);
						converter.fill();
						
						CircleDetailInfo circleDetailInfo = converter.getCircleDetailInfo();
						EventBus.getDefault().post(circleDetailInfo);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
