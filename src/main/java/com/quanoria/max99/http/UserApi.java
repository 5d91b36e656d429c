/*
 * Wraps three user endpoints, received comments, sent comments and email registration, whose
 * results reach the UI only through EventBus posts. Each method DES-encrypts its data values and
 * enqueues the call on the shared uncached service. On HTTP success it parses the
 * already-decrypted JSON: status 1 posts the parsed data object, and any other status posts a
 * CommonErrorData built from the whole body. Transport failures reach onFailure, which does
 * nothing, so subscribers hear nothing in that case.
 */
package com.quanoria.max99.http;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.http.model.UserData;
import com.quanoria.max99.ui.model.CircleCommentListInfo;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {
	
	/**
	 *  获取收到的评论列表
	 */
	public void fetchReceivedCommentList(String uid, int p) {
		// Page p is sent as its decimal string, encrypted, e.g. 3 is sent as the encryption of
		// "3".
		AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
		String AID = "2";
		String T = "" + System.currentTimeMillis() / 1000;
		String m = "Home";
		String c = "User";
		String a = "newGetCommentList";
		String url = "http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=User&a=newGetCommentList&uid=" 
				+ DesCipher.DesEncrypt(uid) + "&p=" + DesCipher.DesEncrypt(String.valueOf(p));
		LogUtils.debug(url);
		// Tags the result as the received list (value 1; the sent list uses 2). Both methods post
		// the same CircleCommentListInfo type, so subscribers tell them apart by this field.
		final int listType = 1;
		apiService.newGetCommentList(
				m,
				c,
				a,
				DesCipher.DesEncrypt(AID),
				DesCipher.DesEncrypt(T),
				DesCipher.DesEncrypt(uid),
				DesCipher.DesEncrypt(String.valueOf(p))).enqueue(new Callback<ResponseBody>() {

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				try {
					if (response.isSuccess()) {
						String resultBody = response.body().string();
						try {
							JSONObject jsonObject = new JSONObject(resultBody);
							// getInt throws if status is missing; the catch below then reports
							// this as an empty comment list.
							int status = jsonObject.getInt("status");
							Gson gson = new Gson();
							if (status == 1) {	// 获取成功
								// data must be a JSON object. If it is absent or of another type,
								// getJSONObject throws and the catch posts the empty-list error
								// instead.
								JSONObject result = jsonObject.getJSONObject("data");
								Gson gson1 = new Gson();
								CircleCommentListInfo commentListInfo = gson1.fromJson(result.toString(), CircleCommentListInfo.class);
								commentListInfo.commentListType = listType;
								EventBus.getDefault().post(commentListInfo);
							} else {	// 获取失败
								CommonErrorData errorData = gson.fromJson(resultBody, CommonErrorData.class);
								if (errorData != null) {
									LogUtils.debug(errorData.toString());
									EventBus.getDefault().post(errorData);
								}
							}
						} catch (JSONException e) {
							// Any JSON problem, in either status or data, becomes error code 1
							// with an empty-comments message and is posted like a server error.
							CommonErrorData errorData = new CommonErrorData(1, "获取的评论为空");
							if (errorData != null) {
								LogUtils.debug(errorData.toString());
								EventBus.getDefault().post(errorData);
							}
							e.printStackTrace();
						}
					}
				} catch (IOException e) {
					// Reading the body can throw IOException; that is only printed and nothing is
					// posted.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				
			}
			
		});
	}
	
	/**
	 *  获取发送的评论列表
	 */
	public void fetchSentCommentList(String uid, int p) {
		AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
		String AID = "2";
		String T = "" + System.currentTimeMillis() / 1000;
		String m = "Home";
		String c = "User";
		String a = "newCommentList";
		String url = "http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=User&a=newCommentList&uid=" 
				+ DesCipher.DesEncrypt(uid) + "&p=" + DesCipher.DesEncrypt(String.valueOf(p));
		LogUtils.debug(url);
		// Value 2 marks the sent list for subscribers.
		final int listType = 2;
		apiService.newCommentList(
				m,
				c,
				a,
				DesCipher.DesEncrypt(AID),
				DesCipher.DesEncrypt(T),
				DesCipher.DesEncrypt(uid),
				DesCipher.DesEncrypt(String.valueOf(p))).enqueue(new Callback<ResponseBody>() {

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				try {
					if (response.isSuccess()) {
						String resultBody = response.body().string();
						try {
							JSONObject jsonObject = new JSONObject(resultBody);
							int status = jsonObject.getInt("status");
							Gson gson = new Gson();
							if (status == 1) {	// 获取成功
								// Parsed the same way as the received list: if data is not an
								// object, the catch posts the empty-list error.
								JSONObject result = jsonObject.getJSONObject("data");
								Gson gson1 = new Gson();
								CircleCommentListInfo commentListInfo = gson1.fromJson(result.toString(), CircleCommentListInfo.class);
								commentListInfo.commentListType = listType;
								EventBus.getDefault().post(commentListInfo);
							} else {	// 获取失败
								CommonErrorData errorData = gson.fromJson(resultBody, CommonErrorData.class);
								if (errorData != null) {
									LogUtils.debug(errorData.toString());
									EventBus.getDefault().post(errorData);
								}
							}
						} catch (JSONException e) {
							CommonErrorData errorData = new CommonErrorData(1, "获取的评论为空");
							if (errorData != null) {
								LogUtils.debug(errorData.toString());
								EventBus.getDefault().post(errorData);
							}
							e.printStackTrace();
							e.printStackTrace();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				
			}
			
		});
	}
	
	/**
	 * 邮箱注册
	 */
	public void registerWithEmail(String email, String password) {
		AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
		String AID = "2";
		String T = "" + System.currentTimeMillis() / 1000;
		String m = "Home";
		String c = "User";
		String a = "emailRegister";
		// Only the email appears in the logged URL; the password travels only as an encrypted
		// query value.
		String url = "http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=User&a=emailRegister&email=" 
				+ email;
		LogUtils.debug(url);
		apiService.registerWithEmail(
				m,
				c,
				a,
				DesCipher.DesEncrypt(AID),
				DesCipher.DesEncrypt(T),
				DesCipher.DesEncrypt(email),
				DesCipher.DesEncrypt(password)).enqueue(new Callback<ResponseBody>() {

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				try {
					if (response.isSuccess()) {
						String resultBody = response.body().string();
						try {
							JSONObject jsonObject = new JSONObject(resultBody);
							int status = jsonObject.getInt("status");
							Gson gson = new Gson();
							if (status == 1) {	// 获取成功
								// On status 1 the data object is mapped to UserData and posted. A
								// missing or non-object data throws JSONException, which is only
								// printed, so nothing is posted in that case.
								JSONObject result = jsonObject.getJSONObject("data");

								if (result != null) {
									UserData userData = gson.fromJson(result.toString(), UserData.class);
									if (userData != null) {
										EventBus.getDefault().post(userData);
									}
								}							
							} else {	// 获取失败
								// Any status other than 1, including 0, posts the server's error
								// object.
								CommonErrorData errorData = gson.fromJson(resultBody, CommonErrorData.class);
								if (errorData != null) {
									LogUtils.debug(errorData.toString());
									EventBus.getDefault().post(errorData);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				
			}
			
		});
	}
}
