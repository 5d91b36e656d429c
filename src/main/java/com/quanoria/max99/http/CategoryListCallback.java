/*
 * Turns a category-list reply into a NewsCatListInfo event. Gson decodes the "data" array into
 * NewsCategoryData items, and NewsCatListConverter fills and returns a NewsCatListInfo. That
 * result is tagged with the catId given at construction and posted on the default EventBus. A
 * non-1 status and a network failure both post CommonInfo(false, message) instead, so subscribers
 * hear about either outcome. An empty body, an IOException or malformed JSON posts nothing.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanoria.max99.http.convert.NewsCatListConverter;
import com.quanoria.max99.http.model.NewsCategoryData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.NewsCatListInfo;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryListCallback implements retrofit.Callback<ResponseBody> {

	final ContentApiManager apiManager;
	/**
	 * Category id of the request, copied onto the result so subscribers can tell which category's
	 * list arrived.
	 */
	final String catId;

	CategoryListCallback(ContentApiManager apiManager, String catId) {
		this.apiManager = apiManager;
		this.catId = catId;
	}

	@Override
	public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit retrofit) {
		try {
			if (response != null && response.body() != null) {
				String body = response.body().string();
				if (!TextUtils.isEmpty(body)) {

					JSONObject bodyObj;
					try {
						bodyObj = new JSONObject(body);
						int status = bodyObj.getInt("status");
						if (status == 1) {
							JSONArray jsonObj = bodyObj.getJSONArray("data");
							Gson gson = new Gson();
							ArrayList<NewsCategoryData> catLists = gson.fromJson(jsonObj.toString(),
									new CategoryListTypeToken(this).getType());
							LogUtil.debug(catLists.toString());
							NewsCatListConverter converter = new NewsCatListConverter(catLists);
							converter.fill();
							NewsCatListInfo newsCatList = converter.getNewsCatListInfo();
							newsCatList.setCatId(catId);

							EventBus.getDefault().post(newsCatList);
						} else {
							String msg = bodyObj.getString("data");
							CommonInfo cInfo = new CommonInfo(false, msg);
							EventBus.getDefault().post(cInfo);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(Throwable t) {
		LogUtil.err("ContentApiManager", t.getMessage());
		EventBus.getDefault().post(new CommonInfo(false, t.getMessage()));
	}

}
