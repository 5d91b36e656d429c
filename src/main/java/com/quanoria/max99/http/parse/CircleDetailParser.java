/*
 * Turns a circle detail response string into a CircleDetailData. Construct it with the JSON, call
 * parse, then read getCircleDetailData, which stays null until parse succeeds.
 */
package com.quanoria.max99.http.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CircleDetailData;
import com.quanoria.max99.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleDetailParser {

	private String json;
	private CircleDetailData detail;
	
	public CircleDetailParser(String json) {
		this.json = json;
	}

	public CircleDetailData getCircleDetailData() {
		return detail;
	}
	
	public void parse() {
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject total = new JSONObject(json);
				// getInt throws JSONException when status is absent or not numeric; the catch
				// below prints it and detail stays null.
				int status = total.getInt("status");
				
				// Only status 1 is decoded: {"status":1,"data":{"name":"A"}} yields a detail named
				// A, while status 0 leaves detail null.
				if (status == 1) {
					JSONObject data = total.getJSONObject("data");

					if (data != null) {
						Gson gson = new Gson();
						detail = gson.fromJson(data.toString(), CircleDetailData.class);
						LogUtils.debug(detail.toString());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
