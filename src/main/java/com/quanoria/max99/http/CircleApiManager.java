/*
 * Sends the circle requests of the app's HTTP API and turns their replies into events. Each public
 * method encrypts the values it sends with DesCipher.DesEncrypt. It passes them, together with
 * fixed module, controller and action names, to an AppApiService method taken from
 * QuanoriaApiClient, enqueues the call and returns at once. Results reach callers only through the
 * default EventBus: the callbacks parse the body and post a model object, a list or a CommonInfo,
 * so a screen needs a subscriber registered for the posted type before the reply arrives. Two
 * parsing styles recur: a status envelope where status 1 selects the data payload and any other
 * value becomes a failed CommonInfo, and Gson or converter parsing that runs only after an HTTP
 * success. The class keeps no fields, so calls are independent of one another and of their order.
 */
package com.quanoria.max99.http;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.http.convert.CircleDetailConverter;
import com.quanoria.max99.http.convert.CommonConverter;
import com.quanoria.max99.http.convert.RemoveFromCircleConverter;
import com.quanoria.max99.http.model.CircleData;
import com.quanoria.max99.http.model.CircleDetailData;
import com.quanoria.max99.http.model.CircleDynamicDetailData;
import com.quanoria.max99.http.model.CircleDynamicListData;
import com.quanoria.max99.http.model.CircleDynamicListDetailData;
import com.quanoria.max99.http.model.CircleListData;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.CircleSignData;
import com.quanoria.max99.http.model.CommonData;
import com.quanoria.max99.http.model.HotPostData;
import com.quanoria.max99.http.parse.CircleDetailParser;
import com.quanoria.max99.ui.model.CircleDetailInfo;
import com.quanoria.max99.ui.model.CircleDynamicInfo;
import com.quanoria.max99.ui.model.CircleDynamicListInfo;
import com.quanoria.max99.ui.model.CircleInfo;
import com.quanoria.max99.ui.model.CircleSearchInfo;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.RemoveFromCircleInfo;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.JsonUtils;
import com.quanoria.max99.util.LogUtils;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method creates its own service, call and anonymous callback. On most failure paths
 * (transport error, unreadable body, malformed JSON) it only logs or prints a stack trace and
 * posts no event, so a subscriber waiting for a reply may never be called.
 */
public class CircleApiManager {

	/**
	 * Requests one page of the home circle list for userId. When the reply's status is 1, the data
	 * object is parsed into CircleListData and posted. Any other status posts the data field's
	 * text inside CommonInfo(false, text). A missing response, empty body, read error or JSON
	 * error ends quietly with no event.
	 */
	public void loadCircles(String userId,int page, boolean hasOrder) {
		LogUtils.debug(">>> loadCircles()");
		// hasOrder is only forwarded to QuanoriaApiClient to choose the service instance; it is
		// not sent as a request parameter here.
		AppApiService service = QuanoriaApiClient.getQuanoriaApiService(hasOrder);

		LogUtils.debug("http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Circle&a=circleCatIndexList&uid=" + userId);
		// Every request in this class encrypts the same constant "2" as its cid argument, and only
		// the encrypted form is passed on.
		String cid=DesCipher.DesEncrypt("2");
		// Seconds since the epoch, by integer division of the millisecond clock: 1700000000999 ms
		// gives "1700000000", which is then encrypted.
		String t =  DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
		String userIdValue=DesCipher.DesEncrypt(userId);
		String pageValue=DesCipher.DesEncrypt(String.valueOf(page));
		// AppApiService binds arguments by position, so this order (module, controller, action,
		// cid, uid, page) has to match the declaration of loadHomeCircles exactly. Swapping two
		// encrypted strings still compiles but puts the values in the wrong parameters.
		Call<ResponseBody> call = service.loadHomeCircles(
				"Home", "Circle", "circleCatIndexList", 
				cid, userIdValue,pageValue);
		LogUtils.debug(">>> userId : " + userIdValue + ", t = " + t + ", cId = " + cid);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Throwable throwable) {
				LogUtils.debug("CircleApiManager", ">> failure : " + throwable.getMessage());
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				// Guards against a missing response or body. For an unsuccessful HTTP status
				// Retrofit leaves body() null, so such replies stop here without an event.
				if (response == null) {
					return;
				}
				ResponseBody body = response.body();
				if (body == null) {
					return;
				}
				try {
					// string() reads and consumes the whole body, so it can be read only once; the
					// resulting text is the sole input for the parsing below.
					String data = body.string();
					if (!TextUtils.isEmpty(data)) {
						try {
							JSONObject json = new JSONObject(data);
							// getInt throws JSONException when "status" is missing or not numeric;
							// the catch below handles it and nothing is posted. Only the value 1
							// counts as success.
							int status = json.getInt("status");
							if (status == 1) {
								JSONObject dataJsonTemp = json.getJSONObject("data");
								CircleListData circleListData = JsonUtils.fromJSON(CircleListData.class, dataJsonTemp.toString());
								LogUtils.debug(circleListData.toString());
								EventBus.getDefault().post(circleListData) ;
							}else{
                                    // Any status other than 1 is reported as a failed CommonInfo
                                    // whose message is the "data" field read as text. For example,
                                    // {"status":0,"data":"msg"} posts CommonInfo(false, "msg").
                                    String data0 = json.getString("data");
                                    CommonInfo commonInfo=new CommonInfo(false,data0);
                                    EventBus.getDefault().post(commonInfo);
                            }
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			};
		});
	}

	/**
	 * Fetches hot posts for uid, with size and hotTime passed through encrypted. On status 1 the
	 * reply's data object becomes a HotPostData event; otherwise a failed CommonInfo is posted.
	 */
	public void getHotDynamic(String uid,String hotTime,int size, boolean hasOrder) {
		AppApiService service = QuanoriaApiClient.getQuanoriaApiService(hasOrder);

		LogUtils.debug("http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Dynamic&a=getHotDynamic&uid=" + uid+"&hot_time="+hotTime+"&size="+size);
		String cid = DesCipher.DesEncrypt("2");

		// A null uid is replaced by an empty string before encryption, so the request still
		// carries a uid argument. hotTime has no such default and is encrypted as given.
		uid = uid == null ? "" : uid;

		String processUid = DesCipher.DesEncrypt(uid);
		String sizevalue=DesCipher.DesEncrypt(String.valueOf(size));
		String hotTimeValue=DesCipher.DesEncrypt(hotTime);

		// The encrypted values are positional, and size is passed before hot time here, the
		// reverse of this method's own parameter list.
		Call<ResponseBody> call = service.getHotDynamic(
				"Home",
				"Dynamic",
				"getHotDynamic", cid, processUid,sizevalue, hotTimeValue);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Throwable throwable) {
				LogUtils.debug("CircleApiManager", ">> failure : " + throwable.getMessage());
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response == null) {
					return;
				}
				ResponseBody body = response.body();
				if (body == null) {
					return;
				}
				try {
					String data = body.string();
					if (!TextUtils.isEmpty(data)) {
						try {
							JSONObject json = new JSONObject(data);
							int status = json.getInt("status");
							if (status == 1) {
								JSONObject dataJsonTemp = json.getJSONObject("data");
								HotPostData hotPostData = JsonUtils.fromJSON(HotPostData.class, dataJsonTemp.toString());
								LogUtils.debug(hotPostData.toString());
								EventBus.getDefault().post(hotPostData) ;
							}else{
								String data0 = json.getString("data");
								CommonInfo commonInfo=new CommonInfo(false,data0);
								EventBus.getDefault().post(commonInfo);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			};
		});
	}
	//圈子动态列表
	public void circleContentList(String uid,String circleId, String dynamicId, int size){
		// Loads posts of one circle that follow dynamicId, limited to size. On status 1 it posts
		// the decoded List<CirclePostData>; otherwise it posts a failed CommonInfo. This overload
		// of getQuanoriaApiService takes no ordering flag.
		AppApiService service=QuanoriaApiClient.getQuanoriaApiService();
		String utl = "http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=home&c=Circle&a=circleContentList";
		utl+="&last_dynamic_id="+dynamicId+"&lastDynamicId="+uid+"&circle_id="+circleId+"&size="+size;
		LogUtils.debug(utl);
		String cid = DesCipher.DesEncrypt("2");
		String t = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000)
				+ "");
		// String.valueOf turns a null circleId into the text "null", which is then encrypted;
		// dynamicId on the next line gets no such conversion.
		circleId =  DesCipher.DesEncrypt(String.valueOf(circleId));
		dynamicId=DesCipher.DesEncrypt(dynamicId);
		uid = uid == null ? "" : uid;
		String processUid = DesCipher.DesEncrypt(uid);
		String sizevalue=DesCipher.DesEncrypt(String.valueOf(size));
		Call<ResponseBody> call = service.circleContentList(
				"Home", "Circle", "circleContentList",
				cid, t,processUid, sizevalue, circleId,dynamicId);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Throwable throwable) {
				LogUtils.debug("CircleApiManager", ">> failure : " + throwable.getMessage());
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				// Here the null guards and the empty-body check sit inside the IOException try,
				// and an empty body returns early; the outcome matches the other list methods: no
				// event.
				try {
					if (response == null) {
						return;
					}
					ResponseBody body = response.body();
					if (body == null) {
						return;
					}

					String data = body.string();
					if (TextUtils.isEmpty(data)) {
						return;
					}

					try {
						JSONObject json = new JSONObject(data);
						int status = json.getInt("status");
						if (status==1) {
							// On success the data field must be a JSON array here, not an object;
							// otherwise getJSONArray throws JSONException and nothing is posted.
							JSONArray jsonArray = json.getJSONArray("data");
							List<CirclePostData> circlePostDatas = JsonUtils.getListFromJSON(CirclePostData.class, jsonArray.toString());
							LogUtils.debug(circlePostDatas.toString());
							// EventBus dispatches on the runtime class only, and generic element
							// types are erased. Subscribers for list events therefore cannot tell
							// the lists posted by different methods of this class apart by type
							// and must inspect the elements.
							EventBus.getDefault().post(circlePostDatas) ;
						}else{
								String data0 = json.getString("data");
								CommonInfo commonInfo=new CommonInfo(false,data0);
								EventBus.getDefault().post(commonInfo);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		});
	}
	//圈子签到
	public void circleSignIn(String uid,String circleId){
		// Signs uid into circle circleId. On status 1 the data object is decoded into
		// CircleSignData and posted; otherwise a failed CommonInfo carries the data text.
		AppApiService service=QuanoriaApiClient.getQuanoriaApiService();
		String utl = "http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=home&c=Circle&a=circleSignIn";
		utl+="&uid="+uid+"&circle_id="+circleId;
		LogUtils.debug(utl);
		String cid = DesCipher.DesEncrypt("2");
		String t = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000)
				+ "");
		circleId =  DesCipher.DesEncrypt(circleId);
		// uid defaults to empty text as in the other methods, while circleId above is encrypted
		// without any default.
		uid = uid == null ? "" : uid;
		String processUid = DesCipher.DesEncrypt(uid);
		Call<ResponseBody> call = service.circleSignIn(
				"Home", "Circle", "circleSignIn",
				cid, t, processUid, circleId);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Throwable throwable) {
				LogUtils.debug("CircleApiManager", ">> failure : " + throwable.getMessage());
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				try {
					if (response == null) {
						return;
					}
					ResponseBody body = response.body();
					if (body == null) {
						return;
					}
					String data = body.string();
					if (TextUtils.isEmpty(data)) {
						return;
					}
					try {
							JSONObject json = new JSONObject(data);
							int status = json.getInt("status");
						if (status==1) {
							JSONObject jsonObject = json.getJSONObject("data");
							CircleSignData circleSignData = JsonUtils.fromJSON(CircleSignData.class, jsonObject.toString());
							LogUtils.debug(circleSignData.toString());
							EventBus.getDefault().post(circleSignData) ;
						}else{
							String data0 = json.getString("data");
							CommonInfo commonInfo=new CommonInfo(false,data0);
							EventBus.getDefault().post(commonInfo);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 圈子申请入驻
	 * @param uid 用户id
	 * @param name 圈子名称
	 * @param logo 圈子logo
	 * @param sign 圈子介绍
	 * @param tag 圈子标签
	 */
	public void applyCircle(String uid,String name,String sign,String tag,String logo){
        // Submits an application for a new circle with the given name, introduction, tag and logo
        // for uid. The reply is parsed by Gson straight into CommonData and posted as is, without
        // the status check or CommonInfo conversion the other methods use, so subscribers inspect
        // CommonData themselves.
        LogUtils.debug(">>> loadDynamic");
        AppApiService service=QuanoriaApiClient.getQuanoriaApiService();
        LogUtils.debug("http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Circle&a=circleDynamicList&name="+name+"&uid="+uid);

        String cid = DesCipher.DesEncrypt("2");
        String t = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
        String processUid = DesCipher.DesEncrypt(uid);
        name =  DesCipher.DesEncrypt(name);
        sign =  DesCipher.DesEncrypt(sign);
        tag =  DesCipher.DesEncrypt(tag);
        logo =  DesCipher.DesEncrypt(logo);

        // The arguments after t are positional in the order name, sign, uid, logo, tag, which
        // differs from this method's parameter order. They must line up with the applyCircle
        // declaration in AppApiService.
        Call<ResponseBody> call = service.applyCircle("Home", "Circle", "applyCircle", cid, t,name,sign,processUid,logo,tag);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                // Only HTTP success responses are read. Any other status, like a transport
                // failure, ends with no event because onFailure is empty.
                if (response.isSuccess()) {
                    ResponseBody body = response.body();
                    try {
                        String data = body.string();
                        // Gson returns null for an empty body, and in that case nothing is posted.
                        // A body that Gson cannot map to CommonData raises an unchecked exception,
                        // which the IOException catch does not handle.
                        CommonData dataObject = new Gson().fromJson(data, CommonData.class);
                        if (dataObject != null) {
                            EventBus.getDefault().post(dataObject);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

	/**
	 * 获取圈子列表
	 * @param uid 当前用户id
	 * @param page 当前请求页数
	 * @param hasOrder 是否有序
	 */
	public void getCategoryCircleList(String uid, String catid, int page, int size, boolean hasOrder) {
		// Pages through the circles of category catid. On status 1 the data object must hold
		// "count" and a "data" array. The count goes out first as a String event, then the array
		// as a list of CircleListData.CircleInfoEntity. Other statuses post a failed CommonInfo.
		AppApiService service = QuanoriaApiClient.getQuanoriaApiService(hasOrder);
		LogUtils.debug("http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Circle&a=getCategoryCircleList&category_id="+catid+"&page="+page+"&size="+size);

		String cid = DesCipher.DesEncrypt("2");
		String processUid = DesCipher.DesEncrypt(uid);
		// catid is already a String; String.valueOf only changes a null into the text "null"
		// before encryption.
		catid = DesCipher.DesEncrypt(String.valueOf(catid));
		String pageValue = DesCipher.DesEncrypt(String.valueOf(page));
		String sizeValue = DesCipher.DesEncrypt(String.valueOf(size));

		Call<ResponseBody> call = service.getCategoryCircleList("Home", "Circle", "getCategoryCircleList", cid, processUid,catid,pageValue,sizeValue);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Throwable throwable) {
				LogUtils.debug("CircleApiManager", ">> failure : " + throwable.getMessage());
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response == null) {
					return;
				}
				ResponseBody body = response.body();
				if (body == null) {
					return;
				}
				try {
					String data = body.string();
					if (!TextUtils.isEmpty(data)) {
						try {
							JSONObject json = new JSONObject(data);
							int status = json.getInt("status");
							if (status == 1) {
								JSONObject dataJsonTemp = json.getJSONObject("data");
								// The count is posted as a plain String prefixed with "count". For
								// example, a count of 12 becomes the event "count12", so String
								// subscribers must strip the prefix to read the number.
								String count = dataJsonTemp.getString("count");
								String s="count"+count;
								// The count is posted before the inner array is read, so a reply
								// that lacks the inner "data" array still delivers the count event
								// and then stops at the JSONException.
								EventBus.getDefault().post(s);
								JSONArray jsonArray = dataJsonTemp.getJSONArray("data");
								List<CircleListData.CircleInfoEntity> circleListData = JsonUtils.getListFromJSON(CircleListData.CircleInfoEntity.class, jsonArray.toString());
								LogUtils.debug(circleListData.toString());
								EventBus.getDefault().post(circleListData) ;
							}else{
								String data0 = json.getString("data");
								CommonInfo commonInfo=new CommonInfo(false,data0);
								EventBus.getDefault().post(commonInfo);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			};
		});
	}

	/**
	 * 获取热门圈子列表
	 * @param uid 当前用户id
	 * @param page 当前请求页数
	 * @param size
	 * @param hasOrder 是否有序
	 */
	public void getHotCircleList(String uid, int page, int size, boolean hasOrder) {
		// Uses the same envelope and event sequence as getCategoryCircleList (count String, then a
		// list of CircleInfoEntity), for the hot list with no category. Its events have the same
		// types as those of getCategoryCircleList and getMyCircleList, so a subscriber cannot tell
		// by type which request they answer.
		LogUtils.debug(">>> loadCircles()");
		AppApiService service = QuanoriaApiClient.getQuanoriaApiService(hasOrder);
		
		LogUtils.debug("http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Circle&a=getHotCircleList&page="+page+"&size="+size);
		
		String cid = DesCipher.DesEncrypt("2");
		String processUid = DesCipher.DesEncrypt(uid);
		String  pageValue = DesCipher.DesEncrypt(String.valueOf(page));
		String  sizeValue = DesCipher.DesEncrypt(String.valueOf(size));

		Call<ResponseBody> call = service.getHotCircleList("Home", "Circle", "getHotCircleList", cid, processUid,pageValue,sizeValue);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Throwable throwable) {
				LogUtils.debug("CircleApiManager", ">> failure : " + throwable.getMessage());
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response == null) {
					return;
				}
				ResponseBody body = response.body();
				if (body == null) {
					return;
				}
				try {
					String data = body.string();
					if (!TextUtils.isEmpty(data)) {
						try {
							JSONObject json = new JSONObject(data);
							int status = json.getInt("status");
							if (status == 1) {
								JSONObject dataJsonTemp = json.getJSONObject("data");
								String count = dataJsonTemp.getString("count");
								String s="count"+count;
								EventBus.getDefault().post(s);
								JSONArray jsonArray = dataJsonTemp.getJSONArray("data");
								List<CircleListData.CircleInfoEntity> circleListData = JsonUtils.getListFromJSON(CircleListData.CircleInfoEntity.class, jsonArray.toString());
								LogUtils.debug(circleListData.toString());
								EventBus.getDefault().post(circleListData) ;
							}else{
								String data0 = json.getString("data");
								CommonInfo commonInfo=new CommonInfo(false,data0);
								EventBus.getDefault().post(commonInfo);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			};
		});
	}

	/**
	 * 获取我的圈子列表
	 * @param uid 当前用户id
	 * @param page 当前请求页数
	 * @param size
	 * @param hasOrder 是否有序
	 */
	public void getMyCircleList(String uid, int page, int size, boolean hasOrder) {
		// Uses the same envelope and event sequence for the circles of uid. Here String.valueOf
		// turns a null uid into the text "null" before encryption, rather than an empty string.
		AppApiService service = QuanoriaApiClient.getQuanoriaApiService(hasOrder);

		LogUtils.debug("http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Circle&a=getMyCircleList&uid="+uid+"&page="+page+"&size="+size);

		String cid = DesCipher.DesEncrypt("2");
		String processUid = DesCipher.DesEncrypt(String.valueOf(uid));
		String  pageValue = DesCipher.DesEncrypt(String.valueOf(page));
		String  sizeValue = DesCipher.DesEncrypt(String.valueOf(size));
		Call<ResponseBody> call = service.getMyCircleList("Home", "Circle", "getMyCircleList", cid, processUid,pageValue,sizeValue);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Throwable throwable) {
				LogUtils.debug("CircleApiManager", ">> failure : " + throwable.getMessage());
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response == null) {
					return;
				}
				ResponseBody body = response.body();
				if (body == null) {
					return;
				}
				try {
					String data = body.string();
					if (!TextUtils.isEmpty(data)) {
						try {
							JSONObject json = new JSONObject(data);
							int status = json.getInt("status");
							if (status == 1) {
								JSONObject dataJsonTemp = json.getJSONObject("data");
								String count = dataJsonTemp.getString("count");
								String s="count"+count;
								EventBus.getDefault().post(s);
								JSONArray jsonArray = dataJsonTemp.getJSONArray("data");
								List<CircleListData.CircleInfoEntity> circleListData = JsonUtils.getListFromJSON(CircleListData.CircleInfoEntity.class, jsonArray.toString());
								LogUtils.debug(circleListData.toString());
								EventBus.getDefault().post(circleListData) ;
							}else{
								String data0 = json.getString("data");
								CommonInfo commonInfo=new CommonInfo(false,data0);
								EventBus.getDefault().post(commonInfo);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			};
		});
	}

	// 圈子动态列表
	public void loadDynamic(String uid, String circleId,String dynamicId,int size) {
		// Loads one page of a circle's post feed and converts it to UI models. The body is mapped
		// to CircleDynamicListData, and its top list and common list are turned into
		// CircleDynamicInfo items, top items first. The whole page is posted as one
		// CircleDynamicListInfo with the circle's follow state, tid and final-page flag. Nothing
		// is posted unless the reply includes circle_info.
		LogUtils.debug(">>> loadDynamic");
		AppApiService service = QuanoriaApiClient.getQuanoriaApiService();
		
		String encryptCId = DesCipher.DesEncrypt("2");

		String tValue = String.valueOf(System.currentTimeMillis() / 1000);
		String tParam = DesCipher.DesEncrypt(tValue);
		String encryptUserId = DesCipher.DesEncrypt(uid);
		String encryptCircleId = DesCipher.DesEncrypt(circleId);
		String encryptDynamicId = DesCipher.DesEncrypt(dynamicId);
		String sizeValue = DesCipher.DesEncrypt(String.valueOf(size));

		LogUtils.debug("http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Circle&a=circleDynamicList&circle_id="+circleId+"&uid="+uid+"&last_dynamic_id="+dynamicId+"&size="+size);

		Call<ResponseBody> call = service.loadDynamicList("Home",
				"Circle", "circleDynamicList",
				encryptCId, tParam, encryptUserId, encryptCircleId, encryptDynamicId,sizeValue);
		LogUtils.debug(">>> userId : " + encryptUserId + ", t = " + tParam
				+ ", cId = " + encryptCId + " , circleid = " + circleId);
		LogUtils.debug(">>>> params : cIdParam = " + encryptCId + " , tParam"
				+ tParam + " ,encryptUserId" + encryptUserId
				+ " ,encryptCircleId " + encryptCircleId);

		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Throwable throwable) {
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response.isSuccess()) {
					ResponseBody body = response.body();
					try {
						String data = body.string();
						// Collects top items followed by common items, each group in reply order;
						// subscribers receive this order.
						List<CircleDynamicInfo> lists = new ArrayList<CircleDynamicInfo>();

						if (!TextUtils.isEmpty(data)) {
							// Maps the whole body with no status check. A null result leaves both
							// lists empty and circleInfo null, which later suppresses the event.
							CircleDynamicListData sd = JsonUtils.getObjectData(data,CircleDynamicListData.class);
						CircleDynamicDetailData circleInfo =null;
						List<CircleDynamicListDetailData> topList=null;
							if (sd != null) {
								 topList = sd.getTop_list();
								circleInfo = sd.getCircle_info();
								if (topList != null) {
									Iterator<CircleDynamicListDetailData> datas = topList
											.iterator();
									CircleDynamicListDetailData item = null;
									while (datas.hasNext()) {
										item = datas.next();
										CircleDynamicInfo info = new CircleDynamicInfo();
										// Marks pinned posts; the common items added below get
										// false, so the list can show the two groups differently.
										info.setIsTop(true);

										// Null or empty content and avatar are stored as "" rather
										// than null.
										String content = item.getContent();
										if (!TextUtils.isEmpty(content)) {
											info.setContent(content);
										} else {
											info.setContent("");
										}
										info.setName(item.getNickname());
										info.setTime(item.getCreatetime());

										String avatar = item.getAvatar();
										if (!TextUtils.isEmpty(avatar)) {
											info.setUrl_avatar(avatar);
										} else {
											info.setUrl_avatar("");
										}
										String isAtt = item.getIsAtt();
										// Relation flags are compared as strings: isAtt "2" sets
										// isCare, isLike "1" sets isPraise and isCollect "1" sets
										// isCollect. Any other value, including null, gives false,
										// and calling equals on the literal keeps null fields from
										// throwing.
										info.setIsCare("2".equals(isAtt) ? true
												: false);
										info.setIsPraise("1".equals(item
												.getIsLike()));
										info.setIsCollect("1".equals(item
												.getIsCollect()));
										info.setReplyCount(item
												.getCommentcount());
										info.setPraiseCount(item.getLikecount());
										// The circle follow state is copied onto every item from
										// the page-level circle_info. It is true only when
										// is_follow is "1", and false when circle_info is absent.
										if (circleInfo != null && !TextUtils.isEmpty(circleInfo.getIs_follow())
												&& "1".equals(circleInfo.getIs_follow())) {
											info.setIsCircleCare(true);
										} else {
											info.setIsCircleCare(false);
										}
										// Pinned items keep the full image list in url_img; only
										// the common items below are trimmed to three.
										info.setUrl_img(item.getContentimgs());
										info.setUid(item.getUid());
										info.setId(item.getId());
										info.setTransmitId(item.getTransmitid());
										info.setTransmitdel(item.getTransmitdel());
										info.setNickName(item.getNickname());
										info.setRankimg(item.getRank_img());
										info.setIsAtt(item.getIsAtt());
										info.setAddress(item.getAddress());
										info.setLat(item.getLat());
										info.setLon(item.getLon());
										info.setIsAd(item.getIsAd());
										info.setLikeuimg(item.getLikeuimg().toString());
										info.setTransmitcount(item.getTransmitcount());
										info.setCreatetime(item.getCreatetime());
										info.setIdentityUrl(item.getIdentity_url());
										info.setContentImgs(item.getContentimgs());
										info.setContentimgsthumb(item.getContentimgsthumb());
										info.setTransmitcontentimgs(item.getTransmitcontentimgs());
										info.setTransmitcontentimgsthumb(item
												.getTransmitcontentimgsthumb());
										info.setTagnames(item.getTagnames());
										info.setRelevanceuid(item.getRelevanceuid());
										info.setTransmitnickname(item.getTransmitnickname());
										info.setTransmitcontent(item
												.getTransmitcontent());
										info.setTransmitId(item.getTransmitid());
										lists.add(info);
									}
									
								}

								List<CircleDynamicListDetailData> circleList = sd
										.getCommon_list();
								if (circleList != null) {
									Iterator<CircleDynamicListDetailData> datas = circleList
											.iterator();
									CircleDynamicListDetailData item = null;
									while (datas.hasNext()) {
										item = datas.next();
										CircleDynamicInfo info = new CircleDynamicInfo();
										// Common items are built with the same field mapping as
										// the pinned ones, except the flag here and the image
										// trimming.
										info.setIsTop(false);

										String content = item.getContent();
										if (!TextUtils.isEmpty(content)) {
											info.setContent(content);
										} else {
											info.setContent("");
										}
										info.setName(item.getNickname());
										info.setTime(item.getCreatetime());
										String avatar = item.getAvatar();
										if (!TextUtils.isEmpty(avatar)) {
											info.setUrl_avatar(avatar);
										} else {
											info.setUrl_avatar("");
										}
										String isAtt = item.getIsAtt();
										info.setIsCare("2".equals(isAtt) ? true
												: false);
										info.setIsPraise("1".equals(item
												.getIsLike()));
										info.setIsCollect("1".equals(item
												.getIsCollect()));
										info.setReplyCount(item
												.getCommentcount());
										info.setPraiseCount(item.getLikecount());
										if (circleInfo != null && !TextUtils.isEmpty(circleInfo.getIs_follow())
												&& "1".equals(circleInfo.getIs_follow())) {
											info.setIsCircleCare(true);
										} else {
											info.setIsCircleCare(false);
										}
										List<String> contentImgs = item
												.getContentimgs();
										// The count is taken before trimming. An item with 5
										// images records "5", while url_img below holds only the
										// first 3.
										info.setUrl_imgcount(""
												+ contentImgs.size());
										int total = contentImgs.size();
										// 列表只保留前三张图片
										if (total > 3) {
											// subList returns a view of the first three entries of
											// the item's own list, not a copy.
											contentImgs = contentImgs.subList(
													0, 3);
										}
										info.setUid(item.getUid());
										info.setId(item.getId());
										info.setUrl_img(contentImgs);
										info.setTransmitId(item.getTransmitid());
										info.setTransmitdel(item.getTransmitdel());
										info.setNickName(item.getNickname());
										info.setRankimg(item.getRank_img());
										info.setIsAtt(item.getIsAtt());
										info.setAddress(item.getAddress());
										info.setLat(item.getLat());
										info.setLon(item.getLon());
										info.setIsAd(item.getIsAd());
										info.setLikeuimg(item.getLikeuimg()
												.toString());
										info.setTransmitcount(item.getTransmitcount());
										info.setCreatetime(item.getCreatetime());
										info.setIdentityUrl(item.getIdentity_url());
										// contentImgs receives the untrimmed list from the item,
										// so the full image set stays available alongside the
										// trimmed url_img.
										info.setContentImgs(item.getContentimgs());
										info.setContentimgsthumb(item.getContentimgsthumb());
										info.setTransmitcontentimgs(item.getTransmitcontentimgs());
										info.setTransmitcontentimgsthumb(item
												.getTransmitcontentimgsthumb());
										info.setTagnames(item.getTagnames());
										info.setRelevanceuid(item.getRelevanceuid());
										info.setTransmitcontent(item
												.getTransmitcontent());
										info.setTransmitnickname(item
												.getTransmitnickname());
										info.setTransmitId(item.getTransmitid());
										lists.add(info);
									}
								}
							}

							// Without circle_info the follow state falls back to "0", which is not
							// cared; only "1" makes isCare true.
							String isFollow= circleInfo != null ? circleInfo.getIs_follow() : "0";

							boolean isCare = false;
							if(!TextUtils.isEmpty(isFollow)&&"1".equals(isFollow)){
								isCare = true;
							}else {
								isCare = false;
							}
							// The final-page flag defaults to 0. It takes the numeric value of
							// is_final only when sd exists and the value is all digits: "1" gives
							// 1, while "yes" stays 0.
							int hasFinal=0;
							String isFinal=	sd!= null ? sd.getIs_final() : "0";
							if(sd!= null && TextUtils.isDigitsOnly(isFinal)){
								hasFinal=Integer.parseInt(isFinal);
							}

							LogUtils.debug("lists size : "+lists.size()+", tid : "+(circleInfo != null ? circleInfo.getTid() : "null")+", iscare : "+isCare);
							// The event is built only when circle_info was present. Otherwise the
							// converted items are dropped and subscribers get nothing for this
							// page.
							if(circleInfo!=null){
								CircleDynamicListInfo dynamicInfo = new CircleDynamicListInfo(isCare, circleInfo.getTid(), lists,hasFinal);
								EventBus.getDefault().post(dynamicInfo);
							}

						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 查询圈子详情
	 * @param circleId
	 * @param userId
	 */
	public void loadCircleInfo(String circleId, String userId) {
		// Fetches the details of one circle for userId. A successful body goes through
		// CircleDetailParser, then CircleDetailConverter, and the resulting CircleDetailInfo is
		// posted. This method performs no status-envelope check of its own.
		LogUtils.debug(">>> load circle info");
		AppApiService service = QuanoriaApiClient.getQuanoriaApiService();
		LogUtils.debug("http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Circle&a=circleInfo&circle_id="+circleId+"&uid="+userId);

		String cIdValue = DesCipher.DesEncrypt("2");

		String tValue = String.valueOf(System.currentTimeMillis() / 1000);
		String tParam = DesCipher.DesEncrypt(tValue);

		String encryptCircleId = DesCipher.DesEncrypt(circleId);
		String encryptUserId = DesCipher.DesEncrypt(userId);

		Call<ResponseBody> call = service.loadCircleInfo("Home",
				"Circle", "circleInfo",
				cIdValue, tParam, encryptCircleId, encryptUserId);
		LogUtils.debug(">>> circleId : " + circleId);

		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Throwable throwable) {
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response.isSuccess()) {
					ResponseBody body = response.body();
					try {
						String data = body.string();
						if (!TextUtils.isEmpty(data)) {
							LogUtils.debug(">>> circle info payload = " + data);
		                    CircleDetailParser parser = new CircleDetailParser(data);
		                    // parse() runs before getCircleDetailData() is read, and fill() runs
		                    // before getCircleDetailInfo(). The converter is only created for
		                    // non-null detail data, so a null result posts nothing.
		                    parser.parse();
		                    CircleDetailData circleDetailData = parser.getCircleDetailData();
		                    if (circleDetailData != null) {
		                        CircleDetailConverter converter = new CircleDetailConverter(circleDetailData);
		                        converter.fill();
		                        CircleDetailInfo info = converter.getCircleDetailInfo();
								EventBus.getDefault().post(info);
		                    }
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	// 搜索圈子
	public void searchCircle(String num) {
		// Searches circles by num and posts the data field decoded as List<CircleSearchInfo>. The
		// reply's status is not examined; the data text must decode as an array of objects for
		// Gson to succeed.
		LogUtils.debug(">>> searchCircle");
		AppApiService service = QuanoriaApiClient.getQuanoriaApiService();
		
		String cIdValue = DesCipher.DesEncrypt("2");

		String tValue = String.valueOf(System.currentTimeMillis() / 1000);
		String tParam = DesCipher.DesEncrypt(tValue);

		String encryptNum = DesCipher.DesEncrypt(num);

		Call<ResponseBody> call = service.searchCircle("Home",
				"Circle", "searchCircle",
				cIdValue, tParam, encryptNum);

		
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Throwable throwable) {
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response.isSuccess()) {
					ResponseBody body = response.body();

					try {
						String data = body.string();

						JSONObject dataObj;
						List<CircleSearchInfo> listCircles = null;
						try {
							// An empty or non-JSON body, or one without "data", throws
							// JSONException here and nothing is posted.
							dataObj = new JSONObject(data);
							String dataStr = dataObj.getString("data");
							Gson gson = new Gson();
							// The anonymous TypeToken subclass captures the generic
							// List<CircleSearchInfo> type that a class literal cannot express, so
							// Gson builds CircleSearchInfo elements rather than maps.
							Type sType = new TypeToken<List<CircleSearchInfo>>() {
							}.getType();
							listCircles = gson.fromJson(dataStr, sType);
							EventBus.getDefault().post(listCircles);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	// 分类圈子列表
	public void loadCategoryCircles(final String uid,String categoryId, String type , int page) {
		// Loads a page of a category's circles sorted by type and posts them as a List<CircleInfo>
		// built from CircleData. It uses the same action name as getCategoryCircleList but a
		// different service method with a sort argument. A missing or unreadable envelope still
		// yields an empty-list event rather than silence.
		LogUtils.debug(">>> searchCircle");
		AppApiService service = QuanoriaApiClient.getQuanoriaApiService();

		String cIdValue = DesCipher.DesEncrypt("2");

		String tValue = String.valueOf(System.currentTimeMillis() / 1000);
		String tParam = DesCipher.DesEncrypt(tValue);

		String encryptUid = DesCipher.DesEncrypt(uid);
		String encryptCatId = DesCipher.DesEncrypt(categoryId);
		String encryptSort = DesCipher.DesEncrypt(type);

		String pageValue = DesCipher.DesEncrypt(String.valueOf(page));

		Call<ResponseBody> call = service.loadCategoryCircles("Home",
				"Circle", "getCategoryCircleList",
				cIdValue, tParam, encryptUid, encryptCatId, encryptSort, pageValue);


		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Throwable throwable) {
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response.isSuccess()) {
					ResponseBody body = response.body();

					try {
						String data = body.string();

						String dataStr;
						try {
							// A JSON failure leaves dataStr null. Gson.fromJson returns null for
							// null input, so the code below posts an empty list instead of
							// stopping.
							dataStr = new JSONObject(data).getString("data");
						} catch (JSONException e) {
							e.printStackTrace();
							dataStr = null;
						}
						Gson gson = new Gson();
						Type sType = new TypeToken<List<CircleData>>() {
						}.getType();
						List<CircleData> listCircles = gson.fromJson(
								dataStr, sType);
						List<CircleInfo> converted = new ArrayList<CircleInfo>();
						if (listCircles != null && !listCircles.isEmpty()) {
							Iterator<CircleData> datas = listCircles
									.iterator();
							CircleData circleData = null;
							while (datas.hasNext()) {
								circleData = datas.next();

								// The status text maps to isCare: "2" gives true, while "1" and
								// every other value give false.
								boolean isCare = false;
								if (String.valueOf(2).equals(
										circleData.getStatus())) {
									isCare = true;
								} else if (String.valueOf(1).equals(
										circleData.getStatus())) {
									isCare = false;
								}
								
								// isMaster is true only when the creator id equals uid as strings.
								// A null creator or a null uid gives false.
								boolean isMaster = false;
								String masterId = circleData.getCreatorId();
								if (masterId != null && masterId.equals(uid)) {
									isMaster = true;
								}

								// CircleInfo takes its values by position: category, circle id,
								// name, follow base, follow count, dynamic count, isCare,
								// isMaster, logo, background.
								CircleInfo item = new CircleInfo(
										circleData.getCatId(),
										circleData.getCircleId(),
										circleData.getName(),
										circleData.getFollowBase(),
										circleData.getFollowCount(),
										circleData.getDynamicCount(),
										isCare, isMaster,
										circleData.getLogoUrl(),
										circleData.getBgUrl());
								converted.add(item);
							}
						}
						// The list is posted even when empty, so a page with no circles still
						// reaches subscribers as an empty list.
						EventBus.getDefault().post(converted);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Uses the same conversion and events as loadCategoryCircles, for the circles of uid sorted by
	 * type. uid is also compared with each creator id to set isMaster.
	 */
	public void loadMyCircles(final String uid, String type, int page) {
		LogUtils.debug(">>> searchCircle");
		AppApiService service = QuanoriaApiClient.getQuanoriaApiService();

		String cIdValue = DesCipher.DesEncrypt("2");

		String tValue = String.valueOf(System.currentTimeMillis() / 1000);
		String tParam = DesCipher.DesEncrypt(tValue);

		String encryptUid = DesCipher.DesEncrypt(uid);
		String encryptSort = DesCipher.DesEncrypt(type);

		String pageValue = DesCipher.DesEncrypt(String.valueOf(page));

		Call<ResponseBody> call = service.loadMyCircles("Home",
				"Circle", "getMyCircleList",
				cIdValue, tParam, encryptUid, encryptSort, pageValue);

		
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Throwable throwable) {
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response.isSuccess()) {
					ResponseBody body = response.body();

					try {
						String data = body.string();

						String dataStr;
						try {
							dataStr = new JSONObject(data).getString("data");
						} catch (JSONException e) {
							e.printStackTrace();
							dataStr = null;
						}
						Gson gson = new Gson();
						Type sType = new TypeToken<List<CircleData>>() {
						}.getType();
						List<CircleData> listCircles = gson.fromJson(
								dataStr, sType);
						List<CircleInfo> converted = new ArrayList<CircleInfo>();
						if (listCircles != null && !listCircles.isEmpty()) {
							Iterator<CircleData> datas = listCircles
									.iterator();
							CircleData circleData = null;
							while (datas.hasNext()) {
								circleData = datas.next();

								boolean isCare = false;
								if (String.valueOf(2).equals(
										circleData.getStatus())) {
									isCare = true;
								} else if (String.valueOf(1).equals(
										circleData.getStatus())) {
									isCare = false;
								}
								boolean isMaster = false;
								String masterId = circleData.getCreatorId();
								if (masterId != null && masterId.equals(uid)) {
									isMaster = true;
								}

								CircleInfo item = new CircleInfo(
										circleData.getCatId(),
										circleData.getCircleId(),
										circleData.getName(),
										circleData.getFollowBase(),
										circleData.getFollowCount(),
										circleData.getDynamicCount(),
										isCare, isMaster,
										circleData.getLogoUrl(),
										circleData.getBgUrl());
								converted.add(item);
							}
						}
						EventBus.getDefault().post(converted);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Uses the same conversion and events as loadCategoryCircles for the hot list, and also logs
	 * the raw body. The three CircleInfo list methods post the same list type, so a subscriber
	 * cannot tell by type which of them answered.
	 */
	public void loadHotCircles(final String uid, String type, int page) {
		LogUtils.debug(">>> searchCircle");
		AppApiService service = QuanoriaApiClient.getQuanoriaApiService();

		String cIdValue = DesCipher.DesEncrypt("2");

		String tValue = String.valueOf(System.currentTimeMillis() / 1000);
		String tParam = DesCipher.DesEncrypt(tValue);

		String encryptUid = DesCipher.DesEncrypt(uid);
		String encryptSort = DesCipher.DesEncrypt(type);

		String pageValue = DesCipher.DesEncrypt(String.valueOf(page));

		Call<ResponseBody> call = service.loadHotCircles("Home",
				"Circle", "getHotCircleList",
				cIdValue, tParam, encryptUid, encryptSort, pageValue);

		
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Throwable throwable) {
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				// Initialised to "" so that the log after the try prints an empty body when
				// reading fails.
				String data = "";
				if (response.isSuccess()) {
					ResponseBody body = response.body();

					try {
						data = body.string();

						LogUtils.debug(data);

						String dataStr;
						try {
							dataStr = new JSONObject(data).getString("data");
						} catch (JSONException e) {
							e.printStackTrace();
							dataStr = null;
						}

						Gson gson = new Gson();
						Type sType = new TypeToken<List<CircleData>>() {
						}.getType();

						List<CircleData> listCircles = gson.fromJson(
								dataStr, sType);
						List<CircleInfo> converted = new ArrayList<CircleInfo>();
						if (listCircles != null && !listCircles.isEmpty()) {
							Iterator<CircleData> datas = listCircles
									.iterator();
							CircleData circleData = null;
							while (datas.hasNext()) {
								circleData = datas.next();

								boolean isCare = false;
								if (String.valueOf(2).equals(
										circleData.getStatus())) {
									isCare = true;
								} else if (String.valueOf(1).equals(
										circleData.getStatus())) {
									isCare = false;
								}
								boolean isMaster = false;
								String masterId = circleData.getCreatorId();
								if (masterId != null && masterId.equals(uid)) {
									isMaster = true;
								}

								CircleInfo item = new CircleInfo(
										circleData.getCatId(),
										circleData.getCircleId(),
										circleData.getName(),
										circleData.getFollowBase(),
										circleData.getFollowCount(),
										circleData.getDynamicCount(),
										isCare, isMaster,
										circleData.getLogoUrl(),
										circleData.getBgUrl());
								converted.add(item);
							}
						}
						EventBus.getDefault().post(converted);
					} catch (IOException e) {
						e.printStackTrace();
					}
					LogUtils.debug("CircleApiManager", "response body = " + data);
				}
			}
		});
	}

	// 圈子关注
	public void followCircle(String circleId, String userId, final String type) {
		 // Follows circleId for userId and posts the converted CommonInfo. type is not sent to the
		 // server; it only selects which success toast appears.
		 AppApiService service=QuanoriaApiClient.getQuanoriaApiService();
		 LogUtils.debug("http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Circle&a=followCircle&circle_id=" + circleId + "&uid=" + userId);
		
		 String cIdValue = DesCipher.DesEncrypt("2");

		 String tValue = String.valueOf(System.currentTimeMillis() / 1000);
		 String tParam = DesCipher.DesEncrypt(tValue);

		 String encryptCircleId = DesCipher.DesEncrypt(circleId);
		 String encryptUserId = DesCipher.DesEncrypt(userId);
		
		 Call<ResponseBody> call = service.followCircle("Home",
					"Circle","followCircle",
					cIdValue,tParam,encryptCircleId,encryptUserId);
		 
		 LogUtils.debug(">>> circleId : " + circleId
		 + ", userId = " + userId);
		 call.enqueue(new Callback<ResponseBody>() {

			@Override
			public void onFailure(Throwable throwable) {
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response.isSuccess()) {
					ResponseBody body = response.body();
					try {
						String data = body.string();
						if(!TextUtils.isEmpty(data)){
							// The whole body is decoded as CommonData and run through
							// CommonConverter; fill() is called before getCommonInfo() is read.
							CommonData dataObject = new Gson().fromJson(data, CommonData.class);
							CommonConverter converter = new CommonConverter(dataObject);
							converter.fill();
							CommonInfo commonInfo = converter.getCommonInfo();
							if(commonInfo != null){
								EventBus.getDefault().post(commonInfo);
							}
							
							//成功
							if(commonInfo != null && commonInfo.isSuccess() && "1".endsWith(type)){
								Toast.makeText(QuanoriaApplication.getInstance(), "支持圈子成功", Toast.LENGTH_SHORT).show();
							}else if(commonInfo != null && commonInfo.isSuccess()){
								Toast.makeText(QuanoriaApplication.getInstance(), "关注圈子成功", Toast.LENGTH_SHORT).show();
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		 });
	}
	// 是否关注圈子
	public void isFollowCircle(String circleId, String userId) {
		// Asks whether userId follows circleId and posts the result as a CommonInfo. followCircle,
		// unfollowCircle and the top operations post the same type, so subscribers cannot tell
		// these answers apart by type alone.
		AppApiService service = QuanoriaApiClient.getQuanoriaApiService();
		LogUtils.debug("http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Circle&a=isFollow&circle_id="+circleId+"&uid="+userId);

		String cIdValue = DesCipher.DesEncrypt("2");

		String tValue = String.valueOf(System.currentTimeMillis() / 1000);
		String tParam = DesCipher.DesEncrypt(tValue);

		String encryptCircleId = DesCipher.DesEncrypt(circleId);
		String encryptUserId = DesCipher.DesEncrypt(userId);

		Call<ResponseBody> call = service.isFollowCircle("Home",
				"Circle","isFollow",
				cIdValue,tParam,encryptCircleId,encryptUserId);

		LogUtils.debug(">>> circleId : " + circleId
				+ ", userId = " + userId);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    ResponseBody body = response.body();
                    try {
                        String data = body.string();
                        if(!TextUtils.isEmpty(data)){
                            CommonData dataObject = new Gson().fromJson(data, CommonData.class);
                            CommonConverter converter = new CommonConverter(dataObject);
                            converter.fill();
                            CommonInfo commonInfo = converter.getCommonInfo();
                            if(commonInfo != null){
                                EventBus.getDefault().post(commonInfo);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
	}

	// 取消关注圈子
	public void unfollowCircle(final TextView followBtn, String circleId, String userId) {
		// Unfollows circleId for userId, posts the converted CommonInfo and shows a toast when it
		// reports success.
		AppApiService service = QuanoriaApiClient.getQuanoriaApiService();
		
		LogUtils.debug("http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Circle&a=unFollowCircle&circle_id=" + circleId + "&uid=" + userId);
		
		String cIdValue = DesCipher.DesEncrypt("2");

		String tValue = String.valueOf(System.currentTimeMillis() / 1000);
		String tParam = DesCipher.DesEncrypt(tValue);

		String encryptCircleId = DesCipher.DesEncrypt(circleId);
		String encryptUserId = DesCipher.DesEncrypt(userId);
		
		 Call<ResponseBody> call = service.unFollowCircle("Home",
					"Circle","unFollowCircle",
					cIdValue,tParam,encryptCircleId,encryptUserId);
		 
		 //取消关注圈子
		 LogUtils.debug(">>> circleId : " + circleId
		 + ", userId = " + userId);
		 call.enqueue(new Callback<ResponseBody>() {

			@Override
			public void onFailure(Throwable throwable) {
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response.isSuccess()) {
					ResponseBody body = response.body();
					try {
						String data = body.string();
						if(!TextUtils.isEmpty(data)){
							CommonData dataObject = new Gson().fromJson(data, CommonData.class);
							CommonConverter converter = new CommonConverter(dataObject);
							converter.fill();
							CommonInfo commonInfo = converter.getCommonInfo();
							if(commonInfo != null){
								EventBus.getDefault().post(commonInfo);
							}
							
							if(commonInfo != null && commonInfo.isSuccess()){
                                Toast.makeText(QuanoriaApplication.getInstance(), "取消关注圈子成功", Toast.LENGTH_SHORT).show();
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		 });
	}
	
	//圈子置顶操作
	public void moveCicleTop(String circleId, String dynamicId){
		 // Pins post dynamicId in circleId and posts the converted CommonInfo.
		 AppApiService service=QuanoriaApiClient.getQuanoriaApiService();
		 LogUtils.debug("http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Circle&a=moveCircleTop&circle_id=" + circleId + "&dynamic_id=" + dynamicId);
		
		 String cIdValue = DesCipher.DesEncrypt("2");
		 String tValue = String.valueOf(System.currentTimeMillis() / 1000);
		 String tParam = DesCipher.DesEncrypt(tValue);
		
		 String encryptCircleId = DesCipher.DesEncrypt(circleId);
		 String encryptDynamicId = DesCipher.DesEncrypt(dynamicId);
		
		 Call<ResponseBody> call = service.moveCircleTop("Home",
					"Circle","moveCircleTop",
					cIdValue,tParam,encryptCircleId,encryptDynamicId);
		 
		 LogUtils.debug(">>> circleId : " + circleId
		 + ", dynamicId = " + dynamicId);
		 call.enqueue(new Callback<ResponseBody>() {

			@Override
			public void onFailure(Throwable throwable) {
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response.isSuccess()) {
					ResponseBody body = response.body();
					try {
						// Starts as null so that an empty body, like a null converter result,
						// posts nothing.
						CommonInfo commonInfo = null ;
						String data = body.string();
						if(!TextUtils.isEmpty(data)){
							CommonData dataObject = new Gson().fromJson(data, CommonData.class);
							CommonConverter converter = new CommonConverter(dataObject);
							converter.fill();
							commonInfo = converter.getCommonInfo();
						}
						if(commonInfo != null){
							EventBus.getDefault().post(commonInfo);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		 });
		 
	}
	
	//移除圈子置顶动态
	public void removeCicleTop(String circleId, String dynamicId){
		// Unpins dynamicId in circleId, with the same CommonData to CommonInfo path and empty-body
		// behaviour as moveCicleTop.
		AppApiService service=QuanoriaApiClient.getQuanoriaApiService();
		 LogUtils.debug("http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Circle&a=removeCircleTop&circle_id=" + circleId + "&dynamic_id=" + dynamicId);
		
		 String cIdValue = DesCipher.DesEncrypt("2");
		 String tValue = String.valueOf(System.currentTimeMillis() / 1000);
		 String tParam = DesCipher.DesEncrypt(tValue);
		
		 String encryptCircleId = DesCipher.DesEncrypt(circleId);
		 String encryptDynamicoId = DesCipher.DesEncrypt(dynamicId);
		
		 Call<ResponseBody> call = service.removeCircleTop("Home",
					"Circle","removeCircleTop",
					cIdValue,tParam,encryptCircleId,encryptDynamicoId);
		 
		 LogUtils.debug(">>> circleId : " + circleId
		 + ", dynamicId = " + dynamicId);
		 call.enqueue(new Callback<ResponseBody>() {

			@Override
			public void onFailure(Throwable throwable) {
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response.isSuccess()) {
					ResponseBody body = response.body();
					try {
						CommonInfo commonInfo = null ;
						String data = body.string();
						if(!TextUtils.isEmpty(data)){
							CommonData dataObject = new Gson().fromJson(data, CommonData.class);
							CommonConverter converter = new CommonConverter(dataObject);
							converter.fill();
							commonInfo = converter.getCommonInfo();
						}
						if(commonInfo != null){
							EventBus.getDefault().post(commonInfo);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		 });
	}
	
	//从本圈移除动态
	public void removeDynamicFromCircle(String tId, String dynamicId){
		// Removes post dynamicId from the circle identified by tId. RemoveFromCircleConverter
		// turns the reply into a RemoveFromCircleInfo, an event type used only here.
		AppApiService service=QuanoriaApiClient.getQuanoriaApiService();
		 LogUtils.debug("http://app2.circle.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Circle&a=removeDynamicFromCircle&tid=" + tId + "&dynamic_id=" + dynamicId);
		
		 String cIdValue = DesCipher.DesEncrypt("2");
		 String tValue = String.valueOf(System.currentTimeMillis() / 1000);
		 String tParam = DesCipher.DesEncrypt(tValue);
		
		 // tId is the value sent in this position, despite the local variable's name.
		 String encryptCircleId = DesCipher.DesEncrypt(tId);
		 String encryptDynamicoId = DesCipher.DesEncrypt(dynamicId);
		
		 Call<ResponseBody> call = service.removeDynamicFromCircle("Home",
					"Circle","removeDynamicFromCircle",
					cIdValue,tParam,encryptCircleId,encryptDynamicoId);
		 
		 LogUtils.debug(">>> tId : " + tId
		 + ", dynamicId = " + dynamicId);
		 call.enqueue(new Callback<ResponseBody>() {

			@Override
			public void onFailure(Throwable throwable) {
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response.isSuccess()) {
					ResponseBody body = response.body();
					try {
						RemoveFromCircleInfo commonInfo = null ;
						String data = body.string();
						if(!TextUtils.isEmpty(data)){
							CommonData dataObject = new Gson().fromJson(data, CommonData.class);
							RemoveFromCircleConverter converter = new RemoveFromCircleConverter(dataObject);
							converter.fill();
							commonInfo = converter.getCommonInfo();
						}
						if(commonInfo != null){
							// postSticky keeps this as the latest sticky RemoveFromCircleInfo in
							// EventBus, so a subscriber that registers after the reply still
							// receives it. It stays until it is replaced or removed.
							EventBus.getDefault().postSticky(commonInfo);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		 });

	}
	
	//发布动态到圈子
	public void pubCircleInfo(String uid,
			String content,
			String image,
			String address,
			String latitude,
			String longitude,
			String relevanceUid,
			String tagNameList,
			String deviceType){
		// Publishes a post for uid with text, images, location, linked users, tags and device
		// type. Each value is encrypted as given, with no null defaults. As in applyCircle, the
		// reply is decoded straight into CommonData and posted.
		LogUtils.debug(">>>>>>>>pubCircleInfo");
		AppApiService service = QuanoriaApiClient.getQuanoriaApiService();
		String cIdValue = DesCipher.DesEncrypt("2");
		String times = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
		String encryptUid = DesCipher.DesEncrypt(uid);
		String contentValue = DesCipher.DesEncrypt(content);
		String imageValue = DesCipher.DesEncrypt(image);
		String encryptAddress = DesCipher.DesEncrypt(address);
		String encryptLa = DesCipher.DesEncrypt(latitude);
		String encryptLo = DesCipher.DesEncrypt(longitude);
		String relevanceUidValue = DesCipher.DesEncrypt(relevanceUid);
		String tagNameListValue = DesCipher.DesEncrypt(tagNameList);
		String deviceTypeValue = DesCipher.DesEncrypt(deviceType);

		// This log prints the encrypted values, whereas the other methods log the plain ones.
		LogUtils.debug("http://app2.circle.example/index.php?m=Home&c=Circle&a=publishCircleDynamic&uid=" + encryptUid
				+ "&content=" + contentValue + "&image" + imageValue + "&address" + encryptAddress
				+ "&latitude" + encryptLa + "&longitude" + encryptLo + "&relevance_uid" + relevanceUidValue
				+ "&tag_name_list" + tagNameListValue + "&device_type" + deviceTypeValue);

		Call<ResponseBody> call = service.pubCircleInfo("Home",
				"Circle", "publishCircleDynamic",
				cIdValue, times, encryptUid, contentValue, imageValue, encryptAddress,
				encryptLa, encryptLo, relevanceUidValue, tagNameListValue, deviceTypeValue);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Throwable throwable) {
			}

			@Override
			public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
				if (response.isSuccess()) {
					ResponseBody body = response.body();
					try {
						String data = body.string();
						// Gson returns null for an empty body, and the null check then skips
						// posting.
						CommonData dataObject = new Gson().fromJson(data, CommonData.class);
						if (dataObject != null) {
							EventBus.getDefault().post(dataObject);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
