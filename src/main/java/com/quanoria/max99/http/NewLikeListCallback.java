/*
 * Turns the reply to a newLikeList request into EventBus events. On status 1, Gson maps the "data"
 * object into CircleCommentListInfo, which is stamped with commentListType 3 and posted. Any other
 * status is mapped whole into CommonErrorData and posted. A JSON failure, such as a missing
 * "status" or "data", is reported as an error event saying the likes list is empty.
 */
package com.quanoria.max99.http;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.ui.model.CircleCommentListInfo;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

//获取最新点赞list
class NewLikeListCallback implements retrofit.Callback<ResponseBody> {
	final LikeApi api;

	NewLikeListCallback(LikeApi api) {
		this.api = api;
	}

	@Override
	public void onFailure(Throwable t) {
	}

	@Override
	public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit retrofit) {
		// Non-success HTTP replies and network failures post nothing.
		if (response.isSuccess()) {

			try {
				String res = response.body().string();
				try {
					JSONObject json = new JSONObject(res);
					// getInt throws JSONException when "status" is missing, and that case also
					// ends in the empty-list error below.
					int status = json.getInt("status");
					Gson gson = new Gson();
					if (status == 1) {
						JSONObject jsonObject = json.getJSONObject("data");
						CircleCommentListInfo circleCommentListInfo = new Gson().fromJson(jsonObject.toString(),
								CircleCommentListInfo.class);

						// Type 3 marks the latest-likes list; NewBeLikeListCallback posts the same
						// class marked 4.
						circleCommentListInfo.commentListType = 3;
						EventBus.getDefault().post(circleCommentListInfo);
					} else {
						// Every status other than 1 is treated as an error reply and mapped from
						// the full body text.
						CommonErrorData errorData = gson.fromJson(res, CommonErrorData.class);
						if (errorData != null) {
							LogUtil.debug(errorData.toString());
							EventBus.getDefault().post(errorData);
						}
					}
				} catch (JSONException e) {
					
					//点赞数据为空
					CommonErrorData errorData = new CommonErrorData(1,"获取的点赞为空");
					if (errorData != null) {
						LogUtil.debug(errorData.toString());
						EventBus.getDefault().post(errorData);
					}
					
					e.printStackTrace();
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
