/*
 * Sends like and unlike requests and fetches two lists of likes through the Retrofit service from
 * QuanoriaApiClient, encrypting each parameter with DesCipher. Results are not returned: each
 * method enqueues an asynchronous call, and its callback posts the outcome as an object on the
 * default EventBus. Every request carries the same fixed aid value and a seconds-resolution
 * timestamp, both encrypted. In the callback, the JSON "status" field selects the event: 1 yields
 * a success object, and other values yield a CommonErrorData parsed from the same body.
 * Subscribers tell the events apart by the code 1000 or 1001 in BaseContentInfo and by
 * commentListType 3 or 4 in CircleCommentListInfo.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.ui.model.BaseContentInfo;
import com.quanoria.max99.ui.model.CircleCommentListInfo;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.StringUtils;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Holds no fields, so each call builds its own request and callback, and calls do not affect one
 * another.
 */
public class LikeService {

    /**
     * Asks the server to remove a like. Argument checks run synchronously, and an
     * IllegalArgumentException is thrown before any network work. The outcome arrives later on the
     * EventBus as a BaseContentInfo with code 1001 or as a CommonErrorData.
     */
    public void cancelLike(String uid, final String objectId, final String objectType) {
        if (StringUtils.isEmpty(objectId) || StringUtils.isEmpty(objectType)) {
            throw new IllegalArgumentException("objectId and objectType can not be null");
        }
        AppApiService quanoriaApiService = QuanoriaApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        // Whole seconds since the epoch: for example 12345678 ms divided by 1000 gives 12345, and
        // concatenating "" turns it into the string "12345" before encryption.
        String t = System.currentTimeMillis() / 1000 + "";
        String t_encode = DesCipher.DesEncrypt(t);
        // The parameter is overwritten with its ciphertext. When StringUtils reports it empty, it
        // is sent as an empty string instead, so an anonymous request still goes out.
        if (!StringUtils.isEmpty(uid)) {
            uid = DesCipher.DesEncrypt(uid);
        } else {
            uid = "";
        }
        String object_id_encode = DesCipher.DesEncrypt(objectId);
        String object_type_encode = DesCipher.DesEncrypt(objectType);
            /*
             * url
             */
        String url_format = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Like&a=cancelLike";
        // The string is logged as written, with its %n$s placeholders unfilled. The request itself
        // is built by AppApiService from the arguments below.
        LogUtils.debug(url_format);
        // The first three arguments select module, controller and action. enqueue returns at once,
        // and the callback runs after the response arrives.
        quanoriaApiService.cancelLike("Home", "Like", "cancelLike", aid, t_encode, uid, object_id_encode, object_type_encode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    try {
                        // Without a body there is nothing to parse, so no event is posted.
                        if (response.body() != null) {
                            // string() reads the whole body, and an IOException there is caught by
                            // the outer handler and only printed.
                            String body = response.body().string();
                            try {
                                JSONObject object = new JSONObject(body);
                                // getInt throws JSONException when "status" is missing or not
                                // numeric. The inner catch only prints it, so no event is posted
                                // in that case.
                                int status = object.getInt("status");
                                Gson gson = new Gson();
                                /*
                                 * 返回数据正常
                                 */
                                if (status == 1) {
                                    // getString throws if "res" is absent. The event is posted
                                    // only for a non-empty res, and code 1001 is what separates an
                                    // unlike from a like (1000) for subscribers.
                                    final String res = object.getString("res");
                                    BaseContentInfo likeRes = new BaseContentInfo(objectId, objectType, res, 1001);
                                    if (!TextUtils.isEmpty(res)) {
                                        EventBus.getDefault().post(likeRes);
                                    }
                                    /*
                                     * 返回异常
                                     */
                                } else if (status == 0) {
                                    // Gson maps the whole body onto CommonErrorData. The null
                                    // check covers fromJson returning null.
                                    CommonErrorData apiError = gson.fromJson(body, CommonErrorData.class);
                                    if (null != apiError) {
                                        LogUtils.debug(apiError.toString());
                                        EventBus.getDefault().post(apiError);
                                    }
                                } else {
                                    // Any status other than 0 or 1 is only logged, so subscribers
                                    // hear nothing.
                                    LogUtils.debug("不支持的状态码");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Transport failures end here with no event. A non-success HTTP status is also dropped
            // by onResponse, so a caller waiting on the EventBus receives nothing in those cases.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 用户收到的点赞,给我的赞
     */
    public void fetchNewBeLikeList(String uid, int mpage) {
        // Unlike the like methods, uid is not checked and goes straight to DesEncrypt. The page
        // number is turned into its decimal string before encryption, for example 2 becomes "2".
        AppApiService quanoriaApiService = QuanoriaApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String t = System.currentTimeMillis() / 1000 + "";
        String t_encode = DesCipher.DesEncrypt(t);
        String uid_encode = DesCipher.DesEncrypt(uid);
        String p_encode = DesCipher.DesEncrypt(mpage + "");
            /*
	         * url
	         */
        String url_format = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Like&a=newBeLikeList&uid=" + uid_encode + "&p=" + p_encode;
        // This logged form also appends the encrypted uid and page, but it is still not the string
        // sent.
        LogUtils.debug(url_format);
        quanoriaApiService.newBeLikeList("Home", "Like", "newBeLikeList", aid, t_encode, uid_encode, p_encode).enqueue(new Callback<ResponseBody>() {


            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    String body;
                    try {
                        body = response.body().string();
                        try {
                            // If the body is not valid JSON, or "status" is missing, the
                            // JSONException below turns it into an error event.
                            JSONObject json = new JSONObject(body);
                            int status = json.getInt("status");
                            Gson gson = new Gson();
                            if (status == 1) {
                                // The "data" field must be a JSON object. If it is missing or of
                                // another type, control jumps to the catch below and a generic
                                // error is posted instead of a list.
                                JSONObject data = json.getJSONObject("data");
                                CircleCommentListInfo info = new Gson().fromJson(data.toString(), CircleCommentListInfo.class);

                                // Type 4 marks the list of likes the user received, so subscribers
                                // can tell it apart from fetchNewLikeList's type 3.
                                info.commentListType = 4;

                                EventBus.getDefault().post(info);

                            } else {
                                // Every status other than 1, including 0 and unknown values, is
                                // treated as an error and parsed from the full body.
                                CommonErrorData apiError = gson.fromJson(body, CommonErrorData.class);
                                if (null != apiError) {
                                    LogUtils.debug(apiError.toString());
                                    EventBus.getDefault().post(apiError);
                                }
                            }
                        } catch (JSONException e) {
                            // A JSON failure becomes a locally built CommonErrorData with code 1
                            // and a fixed message, so subscribers still get an error event rather
                            // than silence.
                            CommonErrorData commonErrorData = new CommonErrorData(1, "获取的被点赞为空");
                            if (commonErrorData != null) {
                                LogUtils.debug(commonErrorData.toString());
                                EventBus.getDefault().post(commonErrorData);
                            }
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 最新点赞信息
     */
    public void fetchNewLikeList(String uid, int mpage) {
        // Follows the same flow as fetchNewBeLikeList, but calls the newLikeList action and tags
        // its result with commentListType 3.
        AppApiService quanoriaApiService = QuanoriaApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String t = System.currentTimeMillis() / 1000 + "";
        String t_encode = DesCipher.DesEncrypt(t);
        String uid_encode = DesCipher.DesEncrypt(uid);
        String p_encode = DesCipher.DesEncrypt(mpage + "");
            /*
	         * url
	         */
        String url_format = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Like&a=newLikeList&uid=" + uid_encode + "&p=" + p_encode;
        LogUtils.debug(url_format);
        quanoriaApiService.newLikeList("Home", "Like", "newLikeList", aid, t_encode, uid_encode, p_encode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    String body;
                    try {
                        body = response.body().string();

                        try {
                            JSONObject json = new JSONObject(body);
                            int status = json.getInt("status");
                            Gson gson = new Gson();
                            // The success branch requires status exactly 1. Any other value is
                            // passed to the error parse below.
                            if (status == 1) {
                                JSONObject data = json.getJSONObject("data");
                                CircleCommentListInfo info = new Gson().fromJson(data.toString(), CircleCommentListInfo.class);

                                // Type 3 marks this list as the latest likes, separate from type 4
                                // for likes received.
                                info.commentListType = 3;

                                EventBus.getDefault().post(info);

                            } else {
                                CommonErrorData apiError = gson.fromJson(body, CommonErrorData.class);
                                if (null != apiError) {
                                    LogUtils.debug(apiError.toString());
                                    EventBus.getDefault().post(apiError);
                                }
                            }
                        } catch (JSONException e) {
                            // The same fallback as in fetchNewBeLikeList, with this list's own
                            // message, covers bad JSON, a missing status and a missing data
                            // object.
                            CommonErrorData commonErrorData = new CommonErrorData(1, "获取的点赞为空");
                            if (commonErrorData != null) {
                                LogUtils.debug(commonErrorData.toString());
                                EventBus.getDefault().post(commonErrorData);
                            }
                            e.printStackTrace();
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Mirrors cancelLike with the action "like" and success code 1000. The same argument checks
     * run synchronously, and an empty uid is again sent as an empty string.
     */
    public void postLike(String uid, final String objectId, final String objectType) {
        if (StringUtils.isEmpty(objectId) || StringUtils.isEmpty(objectType)) {
            throw new IllegalArgumentException("objectId and objectType can not be null");
        }
        AppApiService quanoriaApiService = QuanoriaApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String t = System.currentTimeMillis() / 1000 + "";
        String t_encode = DesCipher.DesEncrypt(t);
        if (!StringUtils.isEmpty(uid)) {
            uid = DesCipher.DesEncrypt(uid);
        } else {
            uid = "";
        }
        String object_id_encode = DesCipher.DesEncrypt(objectId);
        String object_type_encode = DesCipher.DesEncrypt(objectType);
            /*
             * url
             */
        String url_format = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Home&c=Like&a=like";
        LogUtils.debug(url_format);
        // The arguments are passed in the same order as in cancelLike: module, controller, action,
        // aid, timestamp, uid, object id and object type.
        quanoriaApiService.postLike("Home", "Like", "like", aid, t_encode, uid, object_id_encode, object_type_encode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    try {
                        if (response.body() != null) {
                            String body = response.body().string();
                            try {
                                JSONObject object = new JSONObject(body);
                                int status = object.getInt("status");
                                Gson gson = new Gson();
                                /*
                                 * 返回数据正常
                                 */
                                if (status == 1) {
                                    final String res = object.getString("res");
                                    // Code 1000 tells subscribers this BaseContentInfo confirms a
                                    // like, not an unlike (1001). objectId and objectType come
                                    // from the enclosing call because they are final.
                                    BaseContentInfo likeRes = new BaseContentInfo(objectId, objectType, res, 1000);
                                    if (!TextUtils.isEmpty(res)) {
                                        EventBus.getDefault().post(likeRes);
                                    }
                                    /*
                                     * 返回异常
                                     */
                                } else if (status == 0) {
                                    CommonErrorData apiError = gson.fromJson(body, CommonErrorData.class);
                                    if (null != apiError) {
                                        LogUtils.debug(apiError.toString());
                                        EventBus.getDefault().post(apiError);
                                    }
                                } else {
                                    // As in cancelLike, statuses other than 0 and 1 produce only a
                                    // log line.
                                    LogUtils.debug("不支持的状态码");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // For a non-success HTTP status the error body is read into a local string
                        // and not used further, so no event is posted.
                        String string = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            // Network failures are not reported, and no event reaches subscribers for them.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

}
