/*
 * Sends content requests to the server and hands each parsed reply to the UI, mostly as EventBus
 * events. Every public method follows the same path: it picks an AppApiService from
 * QuanoriaApiClient, encrypts each request parameter separately with DesCipher, enqueues a
 * Retrofit call, and in the callback reads the JSON body. A "status" of 1 means success: "data" is
 * turned into a model and posted. Any other status posts a CommonInfo carrying the server's "data"
 * text. fetchContentList instead returns success through a caller-supplied Handler. The two detail
 * methods also append the opened id to a click history kept in SharedPreferences.
 */
package com.quanoria.max99.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.http.convert.NewsCatConverter;
import com.quanoria.max99.http.convert.NewsContentConverter;
import com.quanoria.max99.http.model.AtlasData;
import com.quanoria.max99.http.model.NewsCategoryData;
import com.quanoria.max99.http.model.NewsContentListData;
import com.quanoria.max99.http.model.TopicCategoryData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.NewsCatListInfo;
import com.quanoria.max99.ui.model.NewsContentListInfo;
import com.quanoria.max99.ui.model.ShareTopicInfo;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.StringUtils;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ContentApiManager {
    /**
     * Loads the category list and posts a NewsCatListInfo tagged with the requested cid, or a
     * CommonInfo on a server-side error; nothing is returned to the caller directly.
     */
    public void fetchCategoryList(final String cid, final boolean isPreview) {
        // isPreview chooses which service instance the request goes through, so the same call can
        // target the preview or the regular backend.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService(isPreview);
        // The literal "2" is encrypted like every other parameter and sent as the platform
        // argument.
        final String platform = DesCipher.DesEncrypt("2");
        final long time =System.currentTimeMillis() / 1000;
        // An empty or null cid is sent as an empty string without encryption, so the server sees
        // no category filter rather than an encrypted empty value.
        final String apiCid = !TextUtils.isEmpty(cid) ? DesCipher.DesEncrypt(cid) : "";

        String url = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Api&c=Content&a=getCategory";
        LogUtils.debug(url);

        // The first three literals select module, controller and action on the server; together
        // they name the category endpoint.
        Call<ResponseBody> call = apiService.categoryList("Api","Content","getCategory",platform, apiCid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                // A null response or body ends the callback silently: no event is posted, so
                // subscribers must not rely on always getting a reply.
                if (response != null && response.body() != null) {

                    String content;
                    try {
                        // string() reads the whole body at once; an IOException here is only
                        // printed and no event follows.
                        content = response.body().string();
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                JSONObject jo = new JSONObject(content);
                                // A missing or non-integer "status" throws JSONException, which is
                                // caught below and likewise produces no event.
                                int status = jo.getInt("status");
                                if (status == 1) {
                                    JSONArray data = jo.getJSONArray("data");
                                    Gson gson = new Gson();
                                    // The TypeToken keeps the element type that erasure would
                                    // drop, so Gson builds NewsCategoryData objects and not plain
                                    // maps.
                                    Type type = new TypeToken<List<NewsCategoryData>>() {}.getType();
                                    ArrayList<NewsCategoryData> newsCatList = gson.fromJson(data.toString(), type);
                                    LogUtils.debug(newsCatList.toString());
                                    NewsCatConverter converter = new NewsCatConverter(newsCatList);
                                    converter.fill();
                                    NewsCatListInfo result = converter.getNewsCatListInfo();
                                    // The original, unencrypted cid is stored on the result so a
                                    // subscriber can match the reply to the category it asked for
                                    // when several requests overlap.
                                    result.setCatId(cid);
                                    EventBus.getDefault()
                                            .post(result);
                                }
                                else {
                                    // On a non-1 status "data" is read as a message string, and
                                    // the CommonInfo is built with false to mark failure.
                                    String data = jo.getString("data");
                                    CommonInfo result = new CommonInfo(false, data);
                                    EventBus.getDefault()
                                            .post(result);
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

            @Override
            public void onFailure(Throwable t) {
                // Network failures are only logged; no event or message reaches the caller.
                LogUtils.err("ContentApiManager", t.getMessage());
            }
        });
    }

    /**
     * Loads one page of content for a category and delivers the converted NewsContentListInfo to
     * handler, while server-side errors still go out on EventBus, so callers must listen on both.
     */
    public void fetchContentList(final String cid, final int page, final int pagecount,
                                 final String appendId, final boolean isPreview, final Handler handler) {
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService(isPreview);
        final String apiCid = DesCipher.DesEncrypt(cid);
        final String apiPage = DesCipher.DesEncrypt(String.valueOf(page));
        final String apiPageCount = DesCipher.DesEncrypt(String.valueOf(pagecount));
        // appendId is encrypted as given, with no empty check, unlike cid in fetchCategoryList; it
        // is logged below under the label "lastId".
        final String apiAppendId = DesCipher.DesEncrypt(appendId);
        final String apiPlatform = DesCipher.DesEncrypt("2");


        String url = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Api&c=Content&a=contentList";
        LogUtils.debug(url);
        LogUtils.debug("catId----------->>>>>" + cid);
        LogUtils.debug("lastId----------->>>>>" + appendId);
        // Argument order must match AppApiService.contentList: platform, category, page, page
        // size, then the appended id.
        Call<ResponseBody> call = apiService.contentList("Api","Content","contentList",apiPlatform, apiCid,
                apiPage, apiPageCount, apiAppendId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> arg0, Retrofit arg1) {
                if (arg0 != null && arg0.body() != null) {
                    String content;
                    try {
                        content = arg0.body().string();
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                JSONObject jo = new JSONObject(content);
                                int status = jo.getInt("status");
                                if (status == 1) {
                                    JSONObject data = jo.getJSONObject("data");
                                    Gson gson = new Gson();
                                    NewsContentListData newsContentListData = gson.fromJson(data.toString(),
                                            NewsContentListData.class);
                                    LogUtils.debug(newsContentListData.toString());

                                    // The converter receives the plain cid so the resulting list
                                    // info is tied to its category.
                                    NewsContentConverter converter = new NewsContentConverter(newsContentListData, cid);
                                    converter.fill();
                                    NewsContentListInfo result = converter.getNewsContentListInfo();

                                    // The message carries only obj; what stays 0, so a handler
                                    // shared with other senders cannot tell this reply apart by
                                    // what. handler must be non-null, or this line throws inside
                                    // the callback.
                                    Message msg = new Message();
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                                else {
                                    // Unlike the success path, this failure goes to EventBus and
                                    // not to handler.
                                    String data = jo.getString("data");
                                    CommonInfo result = new CommonInfo(false, data);
                                    EventBus.getDefault()
                                            .post(result);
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

            @Override
            public void onFailure(Throwable t) {
                LogUtils.err("ContentApiManager", t.getMessage());

            }
        });
    }

    /**
     * Requests share data for a topic and posts the parsed ShareTopicInfo, or a CommonInfo on a
     * non-1 status.
     */
    public void shareTopic(final String topicId) {
        // This and the later methods use the no-argument service getter, with no preview switch.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        final String apPlatform = DesCipher.DesEncrypt("2");
        final long time = System.currentTimeMillis() / 1000;
        // The timestamp is in whole seconds: 1234567890123 ms becomes 1234567890, and the string
        // "1234567890" is what gets encrypted.
        final String apiTime = DesCipher.DesEncrypt(time + "");
        // As with cid, an empty topicId is sent as an empty string rather than encrypted.
        final String apiTopicId = !TextUtils.isEmpty(topicId) ? DesCipher.DesEncrypt(topicId) : "";

        String url = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Api&c=Content&a=shareSpecial";
        LogUtils.debug(url);

        Call<ResponseBody> call = apiService.getShareSpecial("Api", "Content", "shareSpecial", apPlatform,
                apiTime, apiTopicId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> arg0, Retrofit arg1) {
                if (arg0 != null && arg0.body() != null) {
                    String content;
                    try {
                        content = arg0.body().string();
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                JSONObject jo = new JSONObject(content);
                                int status = jo.getInt("status");
                                if (status == 1) {
                                    // Gson maps the "data" object straight onto ShareTopicInfo
                                    // with no converter step, so its field names must match the
                                    // JSON keys.
                                    JSONObject data = jo.getJSONObject("data");
                                    Gson gson = new Gson();
                                    ShareTopicInfo shareTopicInfo = gson.fromJson(data.toString(),
                                            ShareTopicInfo.class);
                                    EventBus.getDefault()
                                            .post(shareTopicInfo);
                                }
                                else {
                                    String data = jo.getString("data");
                                    CommonInfo result = new CommonInfo(false, data);
                                    EventBus.getDefault()
                                            .post(result);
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

            @Override
            public void onFailure(Throwable t) {
                LogUtils.err("ContentApiManager", t.getMessage());

            }
        });
    }

    /**
     * Fetches the topic categories under cid and posts the raw list parsed from "data".
     */
    public void fetchTopicCategoryList(final String cid) {
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        final String apiCid = !TextUtils.isEmpty(cid) ? DesCipher.DesEncrypt(cid) : "";
        final String apPlatform = DesCipher.DesEncrypt("2");
        final long time = System.currentTimeMillis() / 1000;
        final String apiTime = DesCipher.DesEncrypt(time + "");

        String url = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Api&c=Content&a=getSpecialCat";
        LogUtils.debug(url);


        // Parameter order here is platform, time, then cid, unlike fetchCategoryList, where cid
        // comes last and no time is sent.
        Call<ResponseBody> call = apiService.getSpecialCat("Api", "Content", "getSpecialCat",
                apPlatform, apiTime, apiCid);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Response<ResponseBody> arg0, Retrofit arg1) {
                if (arg0 != null && arg0.body() != null) {
                    String content;
                    try {
                        content = arg0.body().string();
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                JSONObject jo = new JSONObject(content);
                                int status = jo.getInt("status");
                                if (status == 1) {
                                    JSONArray data = jo.getJSONArray("data");
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<TopicCategoryData>>() {}.getType();
                                    List<TopicCategoryData> topicCatData = gson.fromJson(data.toString(), type);
                                    // Only the list itself is posted; because of erasure,
                                    // subscribers receive it by its runtime list class and cannot
                                    // tell it from other list events by element type.
                                    EventBus.getDefault()
                                            .post(topicCatData);
                                }
                                else {
                                    String data = jo.getString("data");
                                    CommonInfo result = new CommonInfo(false, data);
                                    EventBus.getDefault()
                                            .post(result);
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

            @Override
            public void onFailure(Throwable t) {
                LogUtils.err("ContentApiManager", t.getMessage());

            }
        });
    }

    /**
     * Loads a page of a topic's content, posts the converted NewsContentListInfo, and then records
     * the topic in the click history.
     */
    public void fetchTopicDetail(final String topicId, final String lastId, final int page, final int pagecount) {
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        final String apPlatform = DesCipher.DesEncrypt("2");
        final long time = System.currentTimeMillis() / 1000;
        final String apiTime = DesCipher.DesEncrypt(time + "");
        final String apiTopicId = DesCipher.DesEncrypt(topicId);
        final String apiLastId = DesCipher.DesEncrypt(lastId);
        final String apiPage = DesCipher.DesEncrypt(String.valueOf(page));
        final String apiPageCount = DesCipher.DesEncrypt(String.valueOf(pagecount));

        String url = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Api&c=Content&a=showSpecial";
        LogUtils.debug(url);

        // Argument order must match showSpecial: platform, time, topic id, last id, page, page
        // size.
        Call<ResponseBody> call = apiService.showSpecial("Api", "Content", "showSpecial", apPlatform,
                apiTime, apiTopicId, apiLastId, apiPage, apiPageCount);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> arg0, Retrofit arg1) {
                if (arg0 != null && arg0.body() != null) {
                    String content;
                    try {
                        content = arg0.body().string();
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                JSONObject jo = new JSONObject(content);
                                int status = jo.getInt("status");
                                if (status == 1) {
                                    JSONObject data = jo.getJSONObject("data");
                                    Gson gson = new Gson();
                                    NewsContentListData newsContentListData = gson.fromJson(data.toString(),
                                            NewsContentListData.class);
                                    LogUtils.debug(newsContentListData.toString());

                                    // The converter is keyed by topicId where fetchContentList
                                    // uses cid, and the result is posted to EventBus rather than
                                    // sent to a Handler.
                                    NewsContentConverter converter = new NewsContentConverter(newsContentListData,
                                            topicId);
                                    converter.fill();
                                    NewsContentListInfo result = converter.getNewsContentListInfo();

                                    EventBus.getDefault()
                                            .post(result);

                                }
                                else {
                                    String data = jo.getString("data");
                                    CommonInfo result = new CommonInfo(false, data);
                                    EventBus.getDefault()
                                            .post(result);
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

            @Override
            public void onFailure(Throwable t) {
                LogUtils.err("ContentApiManager", t.getMessage());

            }
        });

        //保存点击记录
        SharedPreferences sp = QuanoriaApplication.getInstance()
                .getSharedPreferences("news_record", Context.MODE_PRIVATE);
        // The history update runs right after enqueue, without waiting for the reply, so a topic
        // is recorded even when the request fails.
        SharedPreferences.Editor spEdit = sp.edit();
        // The history is one comma-separated string of entries shaped as "id_suffix".
        String sRecord = sp.getString("news_record", "");
        if (!StringUtils.isEmpty(sRecord)) {
            String[] arrR = sRecord.split(",");
            // Past 200 entries the oldest 100 are dropped: with 201 entries, indices 100 to 200
            // are kept (101 entries), and the new one makes 102.
            if (arrR.length > 200) {
                //删除最早的100条记录
                StringBuilder sbTemp = new StringBuilder();
                for (int i = 100; i < arrR.length; i++) {
                    sbTemp.append(arrR[i])
                            .append(",");
                }
                // This removes the trailing comma left by the loop; with more than 200 entries the
                // loop appends at least 101, so the builder is never empty here.
                sbTemp.deleteCharAt(sbTemp.length() - 1);
                sRecord = sbTemp.toString();
            }
            // Topic entries carry the suffix "_4". Nothing checks for duplicates, so opening a
            // topic twice adds two entries.
            spEdit.putString("news_record", sRecord + "," + topicId + "_4");
        }
        else {
            // The first entry is written without a leading comma, so a later split(",") yields no
            // empty element.
            spEdit.putString("news_record", topicId + "_4");
        }
        // apply() commits asynchronously, so a read right after this may still see the old string
        // within this process.
        spEdit.apply();
    }

    /**
     * Fetches an atlas, posts the parsed AtlasData or a CommonInfo, and records the atlas in the
     * same click history as topics.
     */
    public void fetchAtlasDetail(final String atlasId, final String lastId) {
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        final String apPlatform = DesCipher.DesEncrypt("2");
        final long time = System.currentTimeMillis() / 1000;
        final String apiTime = DesCipher.DesEncrypt(time + "");
        final String apiAtlasId = DesCipher.DesEncrypt(atlasId);
        final String apiLastId = DesCipher.DesEncrypt(lastId);

        String url = "http://api.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Api&c=Content&a=showAtlas";
        LogUtils.debug(url);

        // Here the encrypted last id is passed before the atlas id; the order must stay aligned
        // with the parameter list of showAtlas.
        Call<ResponseBody> call = apiService.showAtlas("Api", "Content", "showAtlas", apPlatform, apiTime,
                apiLastId,apiAtlasId);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Response<ResponseBody> arg0, Retrofit arg1) {
                if (arg0 != null && arg0.body() != null) {
                    String content;
                    try {
                        content = arg0.body().string();
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                JSONObject jo = new JSONObject(content);
                                int status = jo.getInt("status");
                                if (status == 1) {
                                    JSONObject data = jo.getJSONObject("data");
                                    Gson gson = new Gson();
                                    // The "data" object is mapped directly onto AtlasData and
                                    // posted unconverted.
                                    AtlasData newsAtlasData = gson.fromJson(data.toString(),
                                            AtlasData.class);

                                    EventBus.getDefault()
                                            .post(newsAtlasData);

                                }
                                else {
                                    String data = jo.getString("data");
                                    CommonInfo result = new CommonInfo(false, data);
                                    EventBus.getDefault()
                                            .post(result);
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

            @Override
            public void onFailure(Throwable t) {
                LogUtils.err("ContentApiManager", t.getMessage());

            }
        });

        //保存点击记录
        SharedPreferences sp = QuanoriaApplication.getInstance()
                .getSharedPreferences("news_record", Context.MODE_PRIVATE);
        // The same trim-and-append scheme as in fetchTopicDetail runs on the shared "news_record"
        // key; only the suffix differs.
        SharedPreferences.Editor spEdit = sp.edit();
        String sRecord = sp.getString("news_record", "");
        if (!StringUtils.isEmpty(sRecord)) {
            String[] arrR = sRecord.split(",");
            if (arrR.length > 200) {
                //删除最早的100条记录
                StringBuilder sbTemp = new StringBuilder();
                for (int i = 100; i < arrR.length; i++) {
                    sbTemp.append(arrR[i])
                            .append(",");
                }
                sbTemp.deleteCharAt(sbTemp.length() - 1);
                sRecord = sbTemp.toString();
            }
            // Atlas entries carry the suffix "_3", which is what tells them apart from topic
            // entries in the shared history string.
            spEdit.putString("news_record", sRecord + "," + atlasId + "_3");
        }
        else {
            spEdit.putString("news_record", atlasId + "_3");
        }
        spEdit.apply();
    }
}
