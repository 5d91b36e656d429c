/*
 * Builds and fires asynchronous requests for the circle features of the app's HTTP backend. Every
 * public method follows one pattern: get an AppApiService from ApiClient, DES-encrypt the constant
 * "2" and each caller argument as a string (most methods also encrypt the current Unix time in
 * seconds), then pass them with fixed module, controller and action strings to the matching
 * service method. Each returned retrofit Call is enqueued with a callback built from this
 * instance, so results arrive later through that callback and never as return values. The class
 * holds no fields of its own.
 */
package com.quanoria.max99.http;

import android.widget.TextView;

import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

/**
 * 圈子
 */
public class CircleApi {

    /*
     * 加载圈子列表
     */
    public void loadCircles(String userId, int page, boolean hotOption) {
        LogUtil.debug(">>> loadCircles()");
        // hotOption is passed straight to the one-argument ApiClient.getQuanoriaApiService
        // overload; methods here without such a flag use the no-argument overload.
        AppApiService appApiService = ApiClient.getQuanoriaApiService(hotOption);

        final String url = "m=Home&c=Circle&a=circleCatIndexList&uid=" + userId;
        // The logged line is the URL template with its %1$s to %6$s placeholders left unfilled,
        // followed by the plain-text query; url feeds only this log and is never part of the
        // request.
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);

        String cIdParam = DesCipher.DesEncrypt("2");
        // Milliseconds are divided by 1000 and concatenated with "" to give whole seconds as
        // decimal text, for example 12345678 ms becomes "12345" before encryption.
        String tParam = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
        String encryptUserId = DesCipher.DesEncrypt(userId);
        // encryptMovie holds the encrypted page number; page + "" turns, for example, page 3 into
        // the text "3".
        String encryptMovie = DesCipher.DesEncrypt(page + "");

        // The arguments are matched by position to AppApiService.loadHomeCircles, so their order
        // here must follow that method's parameter order.
        retrofit.Call<ResponseBody> call = appApiService.loadHomeCircles("Home", "Circle",
                "circleCatIndexList", cIdParam, encryptUserId, encryptMovie);

        LogUtil.debug(">>> userId : " + encryptUserId + ", t = " + tParam + ", cId = " + cIdParam);

        // enqueue returns at once; the reply is handled later by HomeCircleListCallback, which
        // keeps a reference to this instance.
        call.enqueue(new HomeCircleListCallback(this));
    }

    /*
     * 圈子信息
     */
    public void loadCircleInfo(final String id, final String userId) {
        LogUtil.debug(">>> load circle info");
        AppApiService appApiService = ApiClient.getQuanoriaApiService();
        // The circle id and user id appear in plain text only in this log string; the request
        // itself carries only their encrypted forms.
        final String url = "m=Home&c=Circle&a=circleInfo&circle_id=" + id + "&uid=" + userId;
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);

        String cIdParam = DesCipher.DesEncrypt("2");
        String tParam = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
        String encryptCircleId = DesCipher.DesEncrypt(id);
        String encryptUserId = DesCipher.DesEncrypt(userId);

        // Order after the three route strings: encrypted constant, timestamp, circle id, user id.
        retrofit.Call<ResponseBody> call = appApiService.loadCircleInfo("Home", "Circle",
                "circleInfo", cIdParam, tParam, encryptCircleId, encryptUserId);

        LogUtil.debug(">>> circleId : " + id);

        call.enqueue(new CircleDetailCallback(this));
    }

    /*
     * 圈子动态列表
     */
    public void loadDynamic(String userId, String circleId, String dynamicId, int day) {
        LogUtil.debug(">>> loadDynamic");
        AppApiService appApiService = ApiClient.getQuanoriaApiService();
        // day is logged under the name size and is sent, encrypted, as the last argument of the
        // request.
        final String url = "m=Home&c=Circle&a=circleDynamicList&circle_id=" + circleId + "&uid=" + userId + "&last_dynamic_id=" + dynamicId + "&size=" + day;

        String cIdParam = DesCipher.DesEncrypt("2");
        String tParam = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
        String encryptUserId = DesCipher.DesEncrypt(userId);
        String encryptCircleId = DesCipher.DesEncrypt(circleId);
        String encryptDynamicId = DesCipher.DesEncrypt(dynamicId);
        // day + "" converts the int to decimal text, so 20 is encrypted as "20".
        String encryptDay = DesCipher.DesEncrypt(day + "");

        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);


        // Order after the route strings: constant, timestamp, user id, circle id, dynamic id, then
        // day.
        retrofit.Call<ResponseBody> call = appApiService.loadDynamicList("Home", "Circle", "circleDynamicList", cIdParam, tParam, encryptUserId, encryptCircleId, encryptDynamicId, encryptDay);

        // These two log lines print the encrypted values, apart from the plain circleId in the
        // first.
        LogUtil.debug(">>> userId : " + encryptUserId + ", t = " + tParam + ", cId = " + cIdParam + " , circleid = " + circleId);
        LogUtil.debug(">>>> params : cIdParam = " + cIdParam + " , tParam" + tParam + " ,encryptUserId" + encryptUserId + " ,encryptCircleId " + encryptCircleId);


        call.enqueue(new CircleDynamicListCallback(this));

    }

    /*
     *搜索圈子
     */
    public void searchCircle(String keyword) {
        LogUtil.debug(">>> searchCircle");
        AppApiService appApiService = ApiClient.getQuanoriaApiService();

        String method = "Home";
        String controller = "Circle";
        String action = "searchCircle";
        String cId = "2";
        // t is kept as plain text here and, like cId and keyword, is encrypted inline in the call
        // below.
        String t = System.currentTimeMillis() / 1000 + "";
        retrofit.Call<ResponseBody> call = appApiService.searchCircle(method, controller, action, DesCipher.DesEncrypt(cId), DesCipher.DesEncrypt(t), DesCipher.DesEncrypt(keyword));

        // The search reply is handled by CircleSearchCallback with this instance.
        call.enqueue(new CircleSearchCallback(this));
    }

    /*
     *搜索圈子—分类搜索
     */
    public void loadCategoryCircles(String userId, String categoryId, String lastId, int page) {
        LogUtil.debug(">>> searchCircle");
        AppApiService appApiService = ApiClient.getQuanoriaApiService();

        String method = "Home";
        String controller = "Circle";
        String action = "getCategoryCircleList";
        String cId = "2";
        String t = System.currentTimeMillis() / 1000 + "";
        // Order after the route strings: cId, t, userId, categoryId, lastId, then page converted
        // to decimal text; every value is encrypted inline.
        retrofit.Call<ResponseBody> call = appApiService.loadCategoryCircles(method, controller, action, DesCipher.DesEncrypt(cId), DesCipher.DesEncrypt(t), DesCipher.DesEncrypt(userId), DesCipher.DesEncrypt(categoryId), DesCipher.DesEncrypt(lastId), DesCipher.DesEncrypt(page + ""));

        // The category list reply goes to CircleListSilentCallback rather than to the callbacks
        // used by the other list methods.
        call.enqueue(new CircleListSilentCallback(this));
    }

    /*
     *我的圈子列表
     */
    public void loadMyCircles(String userId, String lastId, int page) {
        LogUtil.debug(">>> searchCircle");
        AppApiService appApiService = ApiClient.getQuanoriaApiService();

        String method = "Home";
        String controller = "Circle";
        String action = "getMyCircleList";
        String cId = "2";
        String t = System.currentTimeMillis() / 1000 + "";
        // Same argument layout as loadCategoryCircles minus the category id: cId, t, userId,
        // lastId, page.
        retrofit.Call<ResponseBody> call = appApiService.loadMyCircles(method, controller, action, DesCipher.DesEncrypt(cId), DesCipher.DesEncrypt(t), DesCipher.DesEncrypt(userId), DesCipher.DesEncrypt(lastId), DesCipher.DesEncrypt(page + ""));

        call.enqueue(new CircleListCallback(this));
    }

    /**
     * Builds the same request shape as loadMyCircles with the action getHotCircleList, and hands
     * the reply to HotCircleListCallback.
     */
    public void loadHotCircles(String userId, String lastId, int page) {
        LogUtil.debug(">>> searchCircle");
        AppApiService appApiService = ApiClient.getQuanoriaApiService();

        String method = "Home";
        String controller = "Circle";
        String action = "getHotCircleList";
        String cId = "2";
        String t = System.currentTimeMillis() / 1000 + "";
        retrofit.Call<ResponseBody> call = appApiService.loadHotCircles(method, controller, action, DesCipher.DesEncrypt(cId), DesCipher.DesEncrypt(t), DesCipher.DesEncrypt(userId), DesCipher.DesEncrypt(lastId), DesCipher.DesEncrypt(page + ""));

        call.enqueue(new HotCircleListCallback(this));
    }


    /*
     * 申请创建圈子
     */
    public void applyCircle(String userId, String content, String tag, String address, String lat) {
        LogUtil.debug(">>> loadDynamic");
        AppApiService appApiService = ApiClient.getQuanoriaApiService();
        final String url = "m=Home&c=Circle&a=circleDynamicList&name=" + content + "&uid=" + userId;

        // Encrypted constant and whole-second timestamp, built the same way as in the other
        // methods.
        String cIdParam = DesCipher.DesEncrypt("2");
        String tParam = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");

        String encryptUserId = DesCipher.DesEncrypt(userId);
        // The inputs are mapped by position: content goes into encryptCircleName, tag into
        // encryptCircleHead, address into encryptCircleDes and lat into encryptCircleLabel.
        String encryptCircleName = DesCipher.DesEncrypt(content);
        String encryptCircleHead = DesCipher.DesEncrypt(tag);
        String encryptCircleDes = DesCipher.DesEncrypt(address);
        String encryptCircleLabel = DesCipher.DesEncrypt(lat);


        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);


        // Order passed to applyCircle after the timestamp is name, label, user id, head,
        // description, which differs from the order they were encrypted in, so any change to
        // AppApiService.applyCircle has to keep this mapping.
        retrofit.Call<ResponseBody> call = appApiService.applyCircle("Home", "Circle", "applyCircle", cIdParam, tParam, encryptCircleName, encryptCircleLabel, encryptUserId, encryptCircleHead, encryptCircleDes);

        // The reply is handled by CommonDataCallback with this instance.
        call.enqueue(new CommonDataCallback(this));


    }

    /*
     *发布圈子信息
     */
    public void pubCircleInfo(String userId,
                              String content,
                              String imgsParam,
                              String address,
                              String latitude,
                              String longtitude,
                              String relevanceUid,
                              String labelNames,
                              String type
                              ) {
        LogUtil.debug(">>>>>>>>pubCircleInfo");

        AppApiService appApiService = ApiClient.getQuanoriaApiService();

        String cIdParam = DesCipher.DesEncrypt("2");
        String tParam = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");

        // All nine caller values are encrypted as given, so each must already be a String, for
        // example coordinates formatted by the caller.
        String encryptUserId = DesCipher.DesEncrypt(userId);
        String encryptContent = DesCipher.DesEncrypt(content);
        String encryptImgsParam = DesCipher.DesEncrypt(imgsParam);
        String encryptAddress = DesCipher.DesEncrypt(address);
        String encryptLatitude = DesCipher.DesEncrypt(latitude);
        String encryptLongtitude = DesCipher.DesEncrypt(longtitude);
        String encryptRelevanceUid = DesCipher.DesEncrypt(relevanceUid);
        String encryptLabelNames = DesCipher.DesEncrypt(labelNames);
        String encryptType = DesCipher.DesEncrypt(type);

        // 日志中只输出加密后的参数
        final String url = "m=Home&c=Circle&a=publishCircleDynamic&uid=" + encryptUserId + "&content=" + encryptContent
                + "&image" + encryptImgsParam + "&address" + encryptAddress + "&latitude" + encryptLatitude + "&longitude" + encryptLongtitude +
                "&relevance_uid" + encryptRelevanceUid + "&tag_name_list" + encryptLabelNames + "&device_type" + encryptType;

        // Unlike the other methods, this log has no placeholder template and shows only the
        // encrypted values.
        LogUtil.debug("http://app.example/index.php?" + url);


        // Order after the timestamp: user id, content, images, address, latitude, longitude,
        // relevance uid, label names, type; it must match AppApiService.pubCircleInfo.
        retrofit.Call<ResponseBody> call = appApiService.pubCircleInfo("Home", "Circle", "publishCircleDynamic", cIdParam, tParam, encryptUserId, encryptContent,
                encryptImgsParam,
                encryptAddress,
                encryptLatitude,
                encryptLongtitude,
                encryptRelevanceUid,
                encryptLabelNames,
                encryptType);

        // The publish reply goes to CommonDataSilentCallback.
        call.enqueue(new CommonDataSilentCallback(this));

    }


    /*
     * 分类圈子列表
     */
    public void getCategoryCircleList(String userId, String catId, int page, int size, boolean hot) {
        AppApiService appApiService = ApiClient.getQuanoriaApiService(hot);

        final String url = "m=Home&c=Circle&a=getCategoryCircleList&category_id=" + catId + "&page=" + page + "&size=" + size;
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);

        // encryptAppVersion holds the same encrypted constant that the other methods call
        // cIdParam; this method sends no timestamp.
        String encryptAppVersion = DesCipher.DesEncrypt("2");
        String encryptUid = DesCipher.DesEncrypt(userId);
        // String.valueOf on a String argument turns a null catId into the text "null" instead of
        // handing null to the cipher.
        String encryptCatId = DesCipher.DesEncrypt(String.valueOf(catId));
        String encryptPage = DesCipher.DesEncrypt(page + "");
        String encryptSize = DesCipher.DesEncrypt(size + "");

        // Order after the route strings: constant, uid, category id, page, size.
        retrofit.Call<ResponseBody> call = appApiService.getCategoryCircleList("Home", "Circle",
                "getCategoryCircleList", encryptAppVersion, encryptUid, encryptCatId, encryptPage, encryptSize);
        // The reply goes to CircleInfoListFallbackCallback with this instance.
        call.enqueue(new CircleInfoListFallbackCallback(this));
    }


    /*
     * 热门圈子列表
     */
    public void getHotCircleList(String userId, int page, int size, boolean hot) {
        LogUtil.debug(">>> loadCircles()");
        AppApiService appApiService = ApiClient.getQuanoriaApiService(hot);

        final String url = "m=Home&c=Circle&a=getHotCircleList&page=" + page + "&size=" + size;
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);

        // No timestamp is built here; only the constant, user id, page and size are sent.
        String encryptAppVersion = DesCipher.DesEncrypt("2");
        String encryptUid = DesCipher.DesEncrypt(userId);
        String encryptPage = DesCipher.DesEncrypt(page + "");
        String encryptSize = DesCipher.DesEncrypt(size + "");

        // Order after the route strings: constant, uid, page, size.
        retrofit.Call<ResponseBody> call = appApiService.getHotCircleList("Home", "Circle",
                "getHotCircleList", encryptAppVersion, encryptUid, encryptPage, encryptSize);
        // The hot list reply is handled by CircleInfoListCallback.
        call.enqueue(new CircleInfoListCallback(this));
    }


    /*
     * 我的圈子列表
     */
    public void getMyCircleList(String userId, int page, int size, boolean hot) {
        AppApiService appApiService = ApiClient.getQuanoriaApiService(hot);

        final String url = "m=Home&c=Circle&a=getMyCircleList&uid=" + userId + "&page=" + page + "&size=" + size;
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);

        String encryptAppVersion = DesCipher.DesEncrypt("2");
        // userId + "" makes a null userId into the text "null" before encryption.
        String encryptUid = DesCipher.DesEncrypt(userId + "");
        String encryptPage = DesCipher.DesEncrypt(page + "");
        String encryptSize = DesCipher.DesEncrypt(size + "");

        retrofit.Call<ResponseBody> call = appApiService.getMyCircleList("Home", "Circle",
                "getMyCircleList", encryptAppVersion, encryptUid, encryptPage, encryptSize);
        // The reply goes to CircleInfoListRetryCallback with this instance.
        call.enqueue(new CircleInfoListRetryCallback(this));
    }


    /*
     * 用户关注圈子
     */
    public void followCircle(String circleId, String userId, String circleName) {

        AppApiService appApiService = ApiClient.getQuanoriaApiService();

        final String url = "m=Home&c=Circle&a=followCircle&circle_id=" + circleId + "&uid=" + userId;
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);

        String cIdParam = DesCipher.DesEncrypt("2");
        String tParam = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
        // Circle id and user id are encrypted separately and sent in that order after the
        // timestamp.
        String encryptCircleId = DesCipher.DesEncrypt(circleId);
        String encryptUserId = DesCipher.DesEncrypt(userId);

        retrofit.Call<ResponseBody> call = appApiService.followCircle("Home", "Circle",
                "followCircle", cIdParam, tParam, encryptCircleId, encryptUserId);

        LogUtil.debug(">>> circleId : " + circleId + ", userId = " + userId);

        // circleName is not sent to the server; it is handed only to CircleSupportToastCallback
        // together with this instance.
        call.enqueue(new CircleSupportToastCallback(this, circleName));
    }


    /*
     * 是否已经关注圈子 判断用户是否关注改圈子或取消关注
     */
    public void isFollowCircle(String circleId, String userId) {

        AppApiService appApiService = ApiClient.getQuanoriaApiService();

        final String url = "m=Home&c=Circle&a=isFollow&circle_id=" + circleId + "&uid=" + userId;
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);

        String cIdParam = DesCipher.DesEncrypt("2");
        String tParam = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
        String encryptCircleId = DesCipher.DesEncrypt(circleId);
        String encryptUserId = DesCipher.DesEncrypt(userId);

        // Same argument layout as followCircle, with the action isFollow.
        retrofit.Call<ResponseBody> call = appApiService.isFollowCircle("Home", "Circle",
                "isFollow", cIdParam, tParam, encryptCircleId, encryptUserId);

        LogUtil.debug(">>> circleId : " + circleId + ", userId = " + userId);

        // The follow-state reply goes to CommonDataFillCallback.
        call.enqueue(new CommonDataFillCallback(this));
    }


    /*
     * 取消关注圈子
     */
    public void unfollowCircle(TextView tv, String circleId, String userId) {

        AppApiService appApiService = ApiClient.getQuanoriaApiService();

        final String url = "m=Home&c=Circle&a=unFollowCircle&circle_id=" + circleId + "&uid=" + userId;
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);

        String cIdParam = DesCipher.DesEncrypt("2");
        String tParam = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
        String encryptCircleId = DesCipher.DesEncrypt(circleId);
        String encryptUserId = DesCipher.DesEncrypt(userId);

        // Same argument layout as followCircle, with the action unFollowCircle.
        retrofit.Call<ResponseBody> call = appApiService.unFollowCircle("Home", "Circle",
                "unFollowCircle", cIdParam, tParam, encryptCircleId, encryptUserId);

        LogUtil.debug(">>> circleId : " + circleId + ", userId = " + userId);

        // The reply goes to CancelFollowCircleCallback, which receives only this instance.
        call.enqueue(new CancelFollowCircleCallback(this));
    }

    /*
     * 圈子内容列表
     */
    public void circleContentList(String userId, String circleId, String lastId, int size) {
        AppApiService appApiService = ApiClient.getQuanoriaApiService();
        final String url = "m=home&c=Circle&a=circleContentList&last_dynamic_id=" + lastId + "&lastDynamicId=" + userId + "&circle_id=" + circleId + "&size=" + size;
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);

        String cIdParam = DesCipher.DesEncrypt("2");
        String tParam = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
        // String.valueOf makes a null circleId into the text "null" before encryption.
        String encryptCircleId = DesCipher.DesEncrypt(String.valueOf(circleId));
        String encryptLastId = DesCipher.DesEncrypt(lastId);
        // A null userId is replaced by the empty string before encryption, while lastId is
        // encrypted exactly as passed.
        String encryptUserId = DesCipher.DesEncrypt(userId == null ? "" : userId);
        String encryptSize = DesCipher.DesEncrypt(String.valueOf(size));

        // Order after the timestamp: user id, size, circle id, last id, which is not the order the
        // values were encrypted in.
        retrofit.Call<ResponseBody> call = appApiService.circleContentList("Home", "Circle",
                "circleContentList", cIdParam, tParam, encryptUserId, encryptSize, encryptCircleId, encryptLastId);

        // The content list reply goes to CirclePostListCallback.
        call.enqueue(new CirclePostListCallback(this));
    }

    /**
     * 热门动态
     */
    public void getHotDynamic(String userId, String lastId, int size, boolean hot) {
        AppApiService appApiService = ApiClient.getQuanoriaApiService(hot);

        // This request uses the controller "Dynamic" rather than "Circle", and lastId is logged
        // under the name hot_time.
        final String url = "m=Home&c=Dynamic&a=getHotDynamic&uid=" + userId + "&hot_time=" + lastId + "&size=" + size;
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);
        String encryptAppVersion = DesCipher.DesEncrypt("2");
        // A null userId is sent as the encrypted empty string; no timestamp is sent by this
        // method.
        String encryptUid = DesCipher.DesEncrypt(userId == null ? "" : userId);
        String encryptLastId = DesCipher.DesEncrypt(lastId);
        String encryptSize = DesCipher.DesEncrypt(size + "");

        // Order after the route strings: constant, uid, size, then lastId.
        retrofit.Call<ResponseBody> call = appApiService.getHotDynamic("Home", "Dynamic",
                "getHotDynamic", encryptAppVersion, encryptUid, encryptSize, encryptLastId);
        // The reply is handled by HotPostCallback with this instance.
        call.enqueue(new HotPostCallback(this));
    }

    /**
     * 精选
     */
    public void moveCicleTop(String tid, String dynamic_id) {

        AppApiService appApiService = ApiClient.getQuanoriaApiService();

        // tid is logged as circle_id; it is sent encrypted in the same position as the circle id
        // in removeCicleTop.
        final String url = "m=Home&c=Circle&a=moveCircleTop&circle_id=" + tid + "&dynamic_id=" + dynamic_id;
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);

        String cIdParam = DesCipher.DesEncrypt("2");
        String tParam = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
        String encryptTId = DesCipher.DesEncrypt(tid);
        String encryptDynamicId = DesCipher.DesEncrypt(dynamic_id);

        // Order after the timestamp: tid, then dynamic id.
        retrofit.Call<ResponseBody> call = appApiService.moveCircleTop("Home", "Circle",
                "moveCircleTop", cIdParam, tParam, encryptTId, encryptDynamicId);

        LogUtil.debug(">>> circleId : " + tid + ", dynamicId = " + dynamic_id);

        // The reply goes to CircleCommonInfoCallback.
        call.enqueue(new CircleCommonInfoCallback(this));
    }


    /**
     * 取消精选
     */
    public void removeCicleTop(String circleId, String dynamic_id) {
        AppApiService appApiService = ApiClient.getQuanoriaApiService();

        final String url = "m=Home&c=Circle&a=removeCircleTop&circle_id=" + circleId + "&dynamic_id=" + dynamic_id;
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);

        String cIdParam = DesCipher.DesEncrypt("2");
        String tParam = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
        String encryptTId = DesCipher.DesEncrypt(circleId);
        String encryptDynamicId = DesCipher.DesEncrypt(dynamic_id);

        // Same argument layout as moveCicleTop, with the action removeCircleTop.
        retrofit.Call<ResponseBody> call = appApiService.removeCircleTop("Home", "Circle",
                "removeCircleTop", cIdParam, tParam, encryptTId, encryptDynamicId);

        LogUtil.debug(">>> circleId : " + circleId + ", dynamicId = " + dynamic_id);

        // The reply goes to CircleCommonInfoPostCallback, not the callback used by moveCicleTop.
        call.enqueue(new CircleCommonInfoPostCallback(this));
    }


    /**
     * 取消 关联
     */
    public void removeDynamicFromCircle(String circleId, String dynamic_id) {
        AppApiService appApiService = ApiClient.getQuanoriaApiService();

        // Here the circle id is logged under the name tid.
        final String url = "m=Home&c=Circle&a=removeDynamicFromCircle&tid=" + circleId + "&dynamic_id=" + dynamic_id;
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);

        String cIdParam = DesCipher.DesEncrypt("2");
        String tParam = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
        String encryptTId = DesCipher.DesEncrypt(circleId);
        String encryptDynamicId = DesCipher.DesEncrypt(dynamic_id);

        // Order after the timestamp: circle id, then dynamic id.
        retrofit.Call<ResponseBody> call = appApiService.removeDynamicFromCircle("Home", "Circle",
                "removeDynamicFromCircle", cIdParam, tParam, encryptTId, encryptDynamicId);

        LogUtil.debug(">>> tId : " + circleId + ", dynamicId = " + dynamic_id);

        // The reply goes to RemoveFromCircleCallback with this instance.
        call.enqueue(new RemoveFromCircleCallback(this));
    }

    /**
     * 圈子版块--签到
     *
     * @param userId   用户ID
     * @param circleId 圈子ID
     */
    public void circleSignIn(String userId, String circleId) {
        AppApiService appApiService = ApiClient.getQuanoriaApiService();
        final String url = "m=home&c=Circle&a=circleSignIn&uid=" + userId + "&circle_id=" + circleId;
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&" + url);

        String cIdParam = DesCipher.DesEncrypt("2");
        String tParam = DesCipher.DesEncrypt((System.currentTimeMillis() / 1000) + "");
        String encryptCircleId = DesCipher.DesEncrypt(circleId);
        // A null userId is sent as the encrypted empty string, while circleId is encrypted as
        // passed.
        String encryptUserId = DesCipher.DesEncrypt(userId == null ? "" : userId);

        // Order after the timestamp: user id, then circle id.
        retrofit.Call<ResponseBody> call = appApiService.circleSignIn("Home", "Circle",
                "circleSignIn", cIdParam, tParam, encryptUserId, encryptCircleId);

        // The sign-in reply goes to CircleSignCallback.
        call.enqueue(new CircleSignCallback(this));
    }
}
