/*
 * Wraps training-course, expert, medal and video endpoints as fire-and-forget requests whose
 * results reach the rest of the app as events on the default EventBus, not as return values. Each
 * method encrypts every value it sends with DesCipher.DesEncrypt: its arguments, a fixed platform
 * value "2" and the current time in whole seconds. It passes these after a
 * module/controller/action triple to one AppApiService method and enqueues the call. In the
 * callback the body is read as text, parsed with org.json, and the integer status field picks the
 * outcome. In every method except addViewCount, status 1 posts a parsed model or a plain String
 * and any other status posts CommonInfo(false, data) with the server's data text. No state is kept
 * between calls, so they may run in any order and overlap, and a subscriber tells replies apart
 * mainly by the class of the posted object.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.http.model.CourseDetailData;
import com.quanoria.max99.http.model.CourseRecordData;
import com.quanoria.max99.http.model.ExpertRankModel;
import com.quanoria.max99.http.model.HeroData;
import com.quanoria.max99.http.model.MedalData;
import com.quanoria.max99.http.model.MedalDetailData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.CourseSearchInfo;
import com.quanoria.max99.ui.model.HeroDetailModel;
import com.quanoria.max99.ui.model.HotAndNewTrainInfo;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;
import com.quanoria.max99.ui.model.TrainPersonalInfo;
import com.quanoria.max99.ui.model.VideoCountBean;
import com.quanoria.max99.ui.model.VideoUrlUpdataBean;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.JsonUtils;
import com.quanoria.max99.util.LogUtils;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Has no fields: each method fetches the service from QuanoriaApiClient, so one instance can be
 * shared or created per use without any setup call first. EventBus delivers a posted object to the
 * subscribers of its class, and several methods post the same class. TrainAndRecommendInfo,
 * CourseSearchInfo, String and CommonInfo each come from more than one method, so a subscriber for
 * one of these classes receives replies from every method that posts it.
 */
public class TrainCampApiManager {

    /**
     * 获取内训精选列表和推荐列表
     *
     * @param userId
     */
    public void topmanHome(String userId) {
        // The service is fetched on every call, not cached in a field. Every request value below
        // is an encrypted string, never the raw argument.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        // Integer division turns milliseconds into whole seconds before encrypting. For example,
        // 12345678 ms becomes 12345, and the + "" concatenation makes it the text "12345".
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String uid = DesCipher.DesEncrypt(userId);


        // Debug output only; it does not affect the request. No formatting call is made, so the
        // %n$s placeholders stay as literal text, and the uid appended is the encrypted form, not
        // the raw user id.
        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Api&c=topman&a=topmanHome&uid="
                + uid);

        Call<ResponseBody> call;
        // Module "Api", controller "topman" and action "topmanHome" select the server routine. The
        // encrypted platform, time and user id follow in the order the service method declares
        // them.
        call = apiService.topManHome("Api", "topman", "topmanHome", platform, timeStamp, uid);
        // enqueue returns at once and the callback runs later. The method therefore ends before
        // any event is posted, and a caller must already be subscribed to receive the reply.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                // Only a response with a successful HTTP status is parsed. Any other response is
                // dropped without posting anything, so no CommonInfo reaches the UI for an HTTP
                // error.
                if (response.isSuccess()) {
                    try {
                        // string() consumes the body, so the text is read once and reused for all
                        // parsing below. An IOException while reading falls to the outer catch,
                        // which prints it, and nothing is posted.
                        String callback = response.body().string();

                        try {
                            JSONObject jObject = new JSONObject(callback);

                            // getInt throws JSONException when status is missing or not numeric,
                            // which skips both branches and posts nothing. org.json also accepts a
                            // numeric string, so "1" counts the same as 1.
                            int status = jObject.getInt("status");
                            if (status == 1) {
                                String data = null;
                                try {
                                    // Only the inner data object is handed to JsonUtils, so
                                    // TrainAndRecommendInfo maps the payload fields, not the
                                    // status envelope. If data is missing or not an object,
                                    // getJSONObject throws, the inner catch prints it, and no
                                    // event is posted.
                                    data = jObject.getJSONObject("data").toString();
                                    TrainAndRecommendInfo trainAndRecommendInfo = JsonUtils.fromJSON(TrainAndRecommendInfo.class, data);

                                    EventBus.getDefault().post(trainAndRecommendInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // For any status other than 1, data is read with getString, which
                                // returns non-string values as their JSON text. It is wrapped in
                                // CommonInfo flagged false, the error event shared by this class.
                                String data = jObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
                            }
                        } catch (JSONException e) {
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
     * 完成内训，成功时发布返回的 id
     *
     * @param first
     * @param second
     * @param third
     */
    public void successCourse(String first, String second, String third) {
        // Same request shape as topmanHome, with three encrypted values sent after the platform
        // and time fields.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        // The three arguments are encrypted exactly as given, with no trimming or checking for
        // empty values, and they reach the server in the order first, second, third.
        String firstStr = DesCipher.DesEncrypt(first);
        String secondStr = DesCipher.DesEncrypt(second);
        String thirdStr = DesCipher.DesEncrypt(third);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "course" + "&a=" + "successCourse");

        Call<ResponseBody> call;
        // updateCourseRecordComment goes through this same service method. Only the action
        // argument, here "successCourse", selects which server routine handles the three trailing
        // values.
        call = apiService.successCourse("Api", "course", "successCourse", platform, timeStamp, firstStr, secondStr, thirdStr);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    // This path does not test isSuccess as topmanHome does. It returns early only
                    // when there is no response object or no body to read.
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();
                    // TextUtils.isEmpty treats both null and "" as empty, so a blank body ends the
                    // callback quietly with no event.
                    if (!TextUtils.isEmpty(callback)) {
                        try {
                            JSONObject jsonObject = new JSONObject(callback);

                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                // Success posts the bare id String taken from data.id. For
                                // example, {"status":1,"data":{"id":"42"}} posts "42". If data has
                                // no id or data is not an object, JSONException is caught and
                                // printed instead. A String subscriber also receives other String
                                // events from this class.
                                EventBus.getDefault().post(jsonObject.getJSONObject("data").getString("id"));
                            } else {
                                String data = jsonObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                // A transport failure, where no response arrived at all, is logged under the class
                // name. No event is posted, so a subscriber waiting for the id receives nothing.
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 播放数+1
     *
     * @param heroId
     */
    public void addViewCount(String heroId) {
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        // Only the hero id is sent besides the shared platform and time fields, under the "topman"
        // controller.
        String hid = DesCipher.DesEncrypt(heroId);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "topman" + "&a=" + "addViewCount");

        Call<ResponseBody> call;
        // The request is enqueued like the others, but its callback posts no event in any case, so
        // callers get no confirmation either way.
        call = apiService.addViewCount("Api", "topman", "addViewCount", platform, timeStamp, hid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    // Reading the body consumes it, but neither status nor content is examined
                    // afterwards. The result of the increment is not reported anywhere, and only
                    // an IOException is printed.
                    String callback = response.body().string();

                    if (!TextUtils.isEmpty(callback)) {
                        // nothing to handle on success
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Network failures are logged and otherwise ignored.
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 获取精选内训列表
     *
     * @param type 哪个专项
     */
    public void getCourseListByType(String type) {
        // Fetches the course list for one type; the raw type is never sent, only its encrypted
        // form.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        // The encrypted type is both sent and appended to the debug line below, so the log never
        // shows the raw type.
        String real_type = DesCipher.DesEncrypt(type);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=Api&c=topman&a=getCourseListByType&type="
                + real_type);

        Call<ResponseBody> call;
        // The type value follows the platform and time fields under action "getCourseListByType".
        call = apiService.getCourseListByType("Api", "topman", "getCourseListByType", platform, timeStamp, real_type);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                // As in topmanHome, a non-successful HTTP response is ignored without any event.
                if (response.isSuccess()) {
                    try {
                        String callback = response.body().string();

                        try {
                            JSONObject jObject = new JSONObject(callback);

                            int status = jObject.getInt("status");
                            if (status == 1) {
                                try {
                                    // The data object alone is mapped into HotAndNewTrainInfo, the
                                    // only class this method posts on success. A data value that
                                    // is not an object throws here, is printed, and nothing is
                                    // posted.
                                    HotAndNewTrainInfo trainInfo = JsonUtils.fromJSON(HotAndNewTrainInfo.class, jObject.getJSONObject("data").toString());
                                    EventBus.getDefault().post(trainInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Non-1 status produces the shared CommonInfo error event with the
                                // server's data text.
                                String data = jObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
                            }
                        } catch (JSONException e) {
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
     * 搜索内训
     *
     * @param keywords
     */
    public void searchCourse(String keywords) {
        // Keyword search, without paging; pageCourseByKeyword sends the same request with an added
        // page number.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        // Keywords are encrypted exactly as given. This method does not trim them or check for
        // empty input, so an empty search is still sent.
        String search_keywords = DesCipher.DesEncrypt(keywords);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "topman" + "&a=" + "searchCourse");

        Call<ResponseBody> call;
        // Only the encrypted keywords follow the common fields for action "searchCourse".
        call = apiService.searchCourse("Api", "topman", "searchCourse", platform, timeStamp, search_keywords);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();

                    if (!TextUtils.isEmpty(callback)) {
                        try {
                            JSONObject jObject = new JSONObject(callback);

                            int status = jObject.getInt("status");
                            if (status == 1) {
                                try {
                                    // Posts CourseSearchInfo, the same class pageCourseByKeyword
                                    // posts. A subscriber cannot tell from the type alone which of
                                    // the two requests produced the event.
                                    CourseSearchInfo courseSearchInfo = JsonUtils.fromJSON(CourseSearchInfo.class, jObject.getJSONObject("data").toString());
                                    EventBus.getDefault().post(courseSearchInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // The server's data text becomes the CommonInfo error message.
                                String data = jObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                // Transport failure is logged; no search result or error event follows.
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 关键字搜索内训（分页）
     *
     * @param keywords
     */
    public void pageCourseByKeyword(String keywords, int pageIndex) {
        // Paged keyword search; the parsing below matches searchCourse line for line.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String search_keywords = DesCipher.DesEncrypt(keywords);
        // The int page index becomes its decimal text before encrypting, so 3 becomes "3". No
        // range check is made, so 0 or a negative number is sent as given.
        String page = DesCipher.DesEncrypt(pageIndex + "");

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "topman" + "&a=" + "pageCourseByKeyword");

        Call<ResponseBody> call;
        // Keywords come before the page value, matching the parameter order of this method.
        call = apiService.pageCourseByKeyword("Api", "topman", "pageCourseByKeyword", platform, timeStamp, search_keywords, page);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();

                    if (!TextUtils.isEmpty(callback)) {
                        try {
                            JSONObject jObject = new JSONObject(callback);

                            int status = jObject.getInt("status");
                            if (status == 1) {
                                try {
                                    // The reply is mapped from the data object into
                                    // CourseSearchInfo, so a subscriber handling searchCourse also
                                    // handles each page of this search.
                                    CourseSearchInfo courseSearchInfo = JsonUtils.fromJSON(CourseSearchInfo.class, jObject.getJSONObject("data").toString());
                                    EventBus.getDefault().post(courseSearchInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // As elsewhere, a status other than 1 posts CommonInfo carrying
                                // the server's data text.
                                String data = jObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                // A network failure leaves the caller's page unanswered; it is only logged.
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 获取专项列表
     *
     * @param userId
     * @param type
     */
    public void getSubjectList(String userId, String type) {
        // Fetches a subject list for one user and type; the request shape matches topmanHome with
        // one extra encrypted value.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String uid = DesCipher.DesEncrypt(userId);
        // The type is encrypted independently of the user id, and both are sent as separate
        // values.
        String real_type = DesCipher.DesEncrypt(type);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "topman" + "&a=" + "getSubjectList");

        Call<ResponseBody> call;
        // The user id comes before the type in the service call, the same order as the parameters
        // here.
        call = apiService.getSubjectList("Api", "topman", "getSubjectList", platform, timeStamp, uid, real_type);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();
                    if (!TextUtils.isEmpty(callback)) {

                        try {
                            JSONObject object = new JSONObject(callback);

                            int status = object.getInt("status");
                            if (status == 1) {
                                String data = null;

                                try {
                                    // The data object is converted back to JSON text so JsonUtils
                                    // can map it. If data is missing or not an object,
                                    // getJSONObject throws and nothing is posted.
                                    data = object.getJSONObject("data").toString();
                                    // This reply maps to TrainAndRecommendInfo, the class
                                    // topmanHome and myCourse also post, so their subscribers
                                    // receive subject lists too.
                                    TrainAndRecommendInfo info = JsonUtils.fromJSON(TrainAndRecommendInfo.class, data);
                                    EventBus.getDefault().post(info);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Error replies follow the shared CommonInfo pattern.
                                String data = object.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 获取专家个人信息
     *
     * @param userId
     */
    public void personalInfo(String userId) {
        // Fetches one user's profile data under the "topman" controller.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        // Only the encrypted user id is sent besides the common fields.
        String uid = DesCipher.DesEncrypt(userId);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "topman" + "&a=" + "personalInfo");

        Call<ResponseBody> call;
        // The action "personalInfo" selects the profile routine; nothing else in this class calls
        // it.
        call = apiService.personalInfo("Api", "topman", "personalInfo", platform, timeStamp, uid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();

                    if (!TextUtils.isEmpty(callback)) {
                        try {
                            JSONObject jObject = new JSONObject(callback);

                            int status = jObject.getInt("status");
                            if (status == 1) {
                                String data = null;
                                try {
                                    // The inner data object is extracted so the model receives
                                    // only the payload, not the status field.
                                    data = jObject.getJSONObject("data").toString();
                                    // TrainPersonalInfo is posted by no other method here, so its
                                    // subscribers see only profile replies.
                                    TrainPersonalInfo info = JsonUtils.fromJSON(TrainPersonalInfo.class, data);

                                    EventBus.getDefault().post(info);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Error case: CommonInfo with the server's data text.
                                String data = jObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 我学习的内训列表
     *
     * @param userId
     * @param pageIndex
     * @param pageSize  每页显示个数
     */
    public void myCourse(String userId, String pageIndex, String pageSize) {
        // Fetches the courses a user is studying, one page at a time.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String uid = DesCipher.DesEncrypt(userId);
        // Page index and page size arrive as strings and are encrypted unchanged, so the caller
        // decides their format, for example "1" and "20". Nothing here checks that they are
        // numeric.
        String pageindex = DesCipher.DesEncrypt(pageIndex);
        String pagesize = DesCipher.DesEncrypt(pageSize);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "course" + "&a=" + "myCourse");

        Call<ResponseBody> call;
        // This request uses the "course" controller, and the values go in the order user, page
        // index, page size.
        call = apiService.myCourse("Api", "course", "myCourse", platform, timeStamp, uid, pageindex, pagesize);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();

                    if (!TextUtils.isEmpty(callback)) {
                        try {
                            JSONObject jObject = new JSONObject(callback);

                            int status = jObject.getInt("status");
                            if (status == 1) {
                                try {
                                    // The data object is mapped into TrainAndRecommendInfo, the
                                    // same class as topmanHome and getSubjectList, so those
                                    // subscribers also receive this list.
                                    TrainAndRecommendInfo info = JsonUtils.fromJSON(TrainAndRecommendInfo.class, jObject.getJSONObject("data").toString());
                                    EventBus.getDefault().post(info);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Error replies become CommonInfo as in every other method that
                                // reads status.
                                String data = jObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 获取内训详情
     *
     * @param userId
     * @param cid
     */
    public void courseDetail(String userId, String cid) {
        // Fetches one course's details for a user.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String uid = DesCipher.DesEncrypt(userId);
        // The course id is encrypted after the user id, and the service call sends them in that
        // same order.
        String course_id = DesCipher.DesEncrypt(cid);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "course" + "&a=" + "courseDetail");

        Call<ResponseBody> call;
        // The "course" controller handles this action, unlike the "topman" requests above.
        call = apiService.courseDetail("Api", "course", "courseDetail", platform, timeStamp, uid, course_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();

                    if (!TextUtils.isEmpty(callback)) {
                        try {
                            JSONObject object = new JSONObject(callback);

                            int status = object.getInt("status");
                            if (status == 1) {
                                // The whole callback text, status included, is mapped here, so
                                // CourseDetailData models the full envelope. Methods such as
                                // topmanHome pass only the data object. If data is not an object
                                // this still maps, because only status was checked.
                                CourseDetailData courseDetailData = JsonUtils.fromJSON(CourseDetailData.class, callback);
                                EventBus.getDefault().post(courseDetailData);
                            } else {
                                // The error branch still reads data as text for CommonInfo.
                                String data = object.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 专家排行
     *
     * @param subject_type 专项类型
     * @param userId       用户id
     * @param pageIndex    页码
     */
    public void expertRankList(String subject_type, String userId, String pageIndex) {
        // Fetches one page of the expert ranking for a subject type.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String real_subject_type = DesCipher.DesEncrypt(subject_type);
        String uid = DesCipher.DesEncrypt(userId);
        // The page number is a string here, unlike the int taken by pageCourseByKeyword, and it is
        // encrypted without any conversion.
        String page = DesCipher.DesEncrypt(pageIndex);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "topman" + "&a=" + "expertRankList");

        Call<ResponseBody> call;
        // The values are sent as subject type, user id, page, the same order as this method's
        // parameters.
        call = apiService.expertRankList("Api", "topman", "expertRankList", platform, timeStamp, real_subject_type, uid, page);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();

                    if (!TextUtils.isEmpty(callback)) {
                        try {
                            JSONObject jObject = new JSONObject(callback);

                            int status = jObject.getInt("status");
                            if (status == 1) {
                                String data = null;
                                try {
                                    // getString returns the data value as text, with an object
                                    // turned into its JSON text. ExpertRankModel therefore gets
                                    // the same input as from getJSONObject(...).toString(), and a
                                    // string-typed data does not throw here.
                                    data = jObject.getString("data").toString();
                                    ExpertRankModel expertRankModel = JsonUtils.fromJSON(ExpertRankModel.class, data);

                                    EventBus.getDefault().post(expertRankModel);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Error replies use the shared CommonInfo path.
                                String data = jObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 个人专家
     *
     * @param user_id1 专家
     * @param user_id2
     */
    public void getHeroDetail(String user_id1, String user_id2) {
        // Fetches one expert's detail view, sending two user ids.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String userId1 = DesCipher.DesEncrypt(user_id1);
        // user_id1 and user_id2 are encrypted separately and sent in the order given. Swapping the
        // arguments swaps what the server receives.
        String userId2 = DesCipher.DesEncrypt(user_id2);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "course" + "&a=" + "heroDetail");

        Call<ResponseBody> call;
        // This action lives under the "course" controller, and the service method is named
        // heroDetail rather than after this method.
        call = apiService.heroDetail("Api", "course", "heroDetail", platform, timeStamp, userId1, userId2);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();

                    if (!TextUtils.isEmpty(callback)) {
                        try {
                            JSONObject jObject = new JSONObject(callback);

                            int status = jObject.getInt("status");
                            if (status == 1) {
                                String data = null;
                                try {
                                    // getString gives the data value as text, so HeroDetailModel
                                    // is mapped from the payload alone. Only a missing data key
                                    // throws.
                                    data = jObject.getString("data").toString();
                                    HeroDetailModel expertDetaileModel = JsonUtils.fromJSON(HeroDetailModel.class, data);

                                    EventBus.getDefault().post(expertDetaileModel);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Error replies post CommonInfo.
                                String data = jObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 专家生平
     *
     * @param heroName
     * @param uid
     */
    public void getHreoList(final String heroName, int uid) {
        // Fetches a course list for one named hero and tags the reply with that name.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String hero_name = DesCipher.DesEncrypt(heroName);
        // The int uid becomes decimal text before encrypting, so 7 becomes "7".
        String uidStr = DesCipher.DesEncrypt(uid + "");
        // A constant "30" is encrypted and sent as the limit value on every call, and callers
        // cannot change it.
        String limit = DesCipher.DesEncrypt("30");

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "course" + "&a=" + "courseList");

        Call<ResponseBody> call;
        // The values go as name, user, limit under action "courseList".
        call = apiService.heroList("Api", "course", "courseList", platform, timeStamp, hero_name, uidStr, limit);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();
                    if (!TextUtils.isEmpty(callback)) {
                        try {
                            JSONObject object = new JSONObject(callback);

                            int status = object.getInt("status");
                            if (status == 1) {
                                // The full callback text, envelope included, is mapped into
                                // HeroData.
                                HeroData baseHttpResultList = JsonUtils.fromJSON(HeroData.class, callback);
                                // heroName is declared final so the callback can capture it.
                                // Copying it into the result lets a subscriber match each reply to
                                // the name it asked for when several of these requests overlap.
                                baseHttpResultList.setType(heroName);
                                EventBus.getDefault().post(baseHttpResultList);
                            } else {
                                // Error replies carry no hero name, so a subscriber cannot tell
                                // which request a CommonInfo came from.
                                String data = object.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 订阅英雄
     *
     * @param userId
     * @param id
     */
    public void subscribeHero(String userId, String id) {
        // Subscribes a user to an item by id; the reply carries no payload on success.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String real_id = DesCipher.DesEncrypt(id);
        // The user id is encrypted after the item id but placed before it in the service call
        // below.
        String uid = DesCipher.DesEncrypt(userId);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "course" + "&a=" + "subscribeHero");

        Call<ResponseBody> call;
        // Values go as user id, then item id, the reverse of this method's parameter order.
        call = apiService.subscribeHero("Api", "course", "subscribeHero", platform, timeStamp, uid, real_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();
                    if (!TextUtils.isEmpty(callback)) {

                        try {
                            JSONObject jsonObject = new JSONObject(callback);

                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                // Success posts the literal "success" String.
                                // updateCourseRecordComment posts the same literal, so a String
                                // subscriber receives both and must use its own context to tell
                                // them apart.
                                EventBus.getDefault().post("success");
                            } else {
                                // Failure posts CommonInfo with the server's data text.
                                String data = jsonObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 保存播放记录
     *
     * @param course_id
     * @param uid
     * @param watching_video
     */
    public void courseRecord(String course_id, String uid, String watching_video) {
        // Saves a play record for a course, user and video.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");

        String real_course_id = DesCipher.DesEncrypt(course_id);
        String real_uid = DesCipher.DesEncrypt(uid);
        // All three values are encrypted exactly as received; nothing here checks for empty
        // values.
        String real_watch_video = DesCipher.DesEncrypt(watching_video);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "course" + "&a=" + "courseRecord");

        // The service call must receive the encrypted uid before the course id to match the
        // declared parameter order.
        Call<ResponseBody> call;
        // the second argument is sent before the first one
        call = apiService.courseRecord("Api", "course", "courseRecord", platform, timeStamp, real_uid, real_course_id, real_watch_video);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();

                    if (!TextUtils.isEmpty(callback)) {

                        try {
                            JSONObject jsonObject = new JSONObject(callback);

                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                // The whole envelope is mapped into CourseRecordData and posted as
                                // is. getCourseRecordList maps the same class but posts only the
                                // list inside it.
                                CourseRecordData courseRecordData = JsonUtils.fromJSON(CourseRecordData.class, callback);
                                EventBus.getDefault().post(courseRecordData);
                            } else {
                                // A non-1 status posts CommonInfo instead of the record.
                                String data = jsonObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 更新评论
     *
     * @param record_id
     * @param state
     * @param comment
     */
    public void updateCourseRecordComment(String record_id, String state, String comment) {
        // Updates the comment and state on an existing record.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String recordId = DesCipher.DesEncrypt(record_id);
        String stateStr = DesCipher.DesEncrypt(state);
        // The comment text is encrypted like any other value, so its characters never reach the
        // request unencrypted.
        String commentStr = DesCipher.DesEncrypt(comment);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "course" + "&a=" + "updateCourseRecordComment");

        Call<ResponseBody> call;
        // This goes through the successCourse service method with action
        // "updateCourseRecordComment". Record id, state and comment fill that method's three
        // trailing slots in that order.
        call = apiService.successCourse("Api", "course", "updateCourseRecordComment", platform, timeStamp, recordId, stateStr, commentStr);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();
                    if (!TextUtils.isEmpty(callback)) {
                        try {
                            JSONObject jsonObject = new JSONObject(callback);

                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                // Success posts the literal "success", shared with subscribeHero.
                                EventBus.getDefault().post("success");
                            } else {
                                // Failure posts CommonInfo built from the data text.
                                String data = jsonObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }

    /**
     * 内训播放记录
     *
     * @param userId
     * @param pageIndex
     * @param pageSize
     */
    public void getCourseRecordList(String userId, String pageIndex, String pageSize) {
        // Fetches a page of a user's play records.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        // The local named recordId holds the encrypted userId; no record id is involved in this
        // request.
        String recordId = DesCipher.DesEncrypt(userId);
        String pageindex = DesCipher.DesEncrypt(pageIndex);
        String pagesize = DesCipher.DesEncrypt(pageSize);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "course" + "&a=" + "getCourseRecordList");

        // The page index is sent before the user id, and the page size comes after them.
        Call<ResponseBody> call;
        // the second argument is sent before the first one
        call = apiService.getCourseRecordList("Api", "course", "getCourseRecordList", platform, timeStamp, pageindex, recordId, pagesize);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();
                    if (!TextUtils.isEmpty(callback)) {

                        try {
                            JSONObject jsonObject = new JSONObject(callback);

                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                // The full envelope is mapped, then only the dynamic list inside
                                // data is posted. Subscribers receive it by the list's runtime
                                // class, not as CourseRecordData. The reply needs a data object
                                // for getData() to return one.
                                CourseRecordData courseRecordData = JsonUtils.fromJSON(CourseRecordData.class, callback);
                                EventBus.getDefault().post(courseRecordData.getData().getDynamic_list());
                            } else {
                                // Errors take the shared CommonInfo path.
                                String data = jsonObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 删除专家
     */
    public void deleteUserHero(String id, String uid, final int whichFragment) {
        // Deletes a user's expert entry and echoes back a caller-chosen tag.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String tid = DesCipher.DesEncrypt(id);
        // Only id and uid are sent. whichFragment stays local and is never part of the request.
        String userid = DesCipher.DesEncrypt(uid);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "course" + "&a=" + "deleteUserHero");

        Call<ResponseBody> call;
        // The values go as item id, then user id, the same order as the parameters.
        call = apiService.deleteUserHero("Api", "course", "deleteUserHero", platform, timeStamp, tid, userid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();
                    if (!TextUtils.isEmpty(callback)) {
                        try {
                            JSONObject jsonObject = new JSONObject(callback);

                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                // whichFragment is final so the callback can capture it. Success
                                // posts it as text, so 2 becomes "2", and the subscriber learns
                                // which screen's delete finished. This String also reaches
                                // subscribers of the other String events.
                                EventBus.getDefault().post("" + whichFragment);
                            } else {
                                // Failure posts CommonInfo and does not include whichFragment.
                                String data = jsonObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }

    /**
     * 每场专家对应的视频列表（根据个人）
     */
    public void getCourseVideo(String uid) {
        // Fetches per-user video entries under the "course" controller.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String userId = DesCipher.DesEncrypt(uid);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "course" + "&a=" + "getCourseVideo");

        Call<ResponseBody> call;
        // Only the encrypted user id follows the common fields.
        call = apiService.getCourseVideo("Api", "course", "getCourseVideo", platform, timeStamp, userId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();
                    if (!TextUtils.isEmpty(callback)) {

                        try {
                            JSONObject jsonObject = new JSONObject(callback);

                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                // Here data must be a JSON array. getJSONArray throws for an
                                // object or missing value, and then nothing is posted. Each
                                // element is mapped to a VideoUrlUpdataBean.V.
                                List<VideoUrlUpdataBean.V> list = JsonUtils.getListFromJSON(VideoUrlUpdataBean.V.class, jsonObject.getJSONArray("data").toString());

                                // Wrapping the list in a new VideoUrlUpdataBean gives the event
                                // its own class. A bare list would reach every subscriber of the
                                // list's class.
                                VideoUrlUpdataBean videoUrlUpdataBean = new VideoUrlUpdataBean();
                                videoUrlUpdataBean.setVs(list);
                                EventBus.getDefault().post(videoUrlUpdataBean);
                            } else {
                                // Errors become CommonInfo.
                                String data = jsonObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }

    /**
     * 获取我的勋章信息
     *
     * @param userId
     */
    public void getMyMedal(String userId) {
        // Fetches the user's medal summary under the "medal" controller.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String uid = DesCipher.DesEncrypt(userId);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "medal" + "&a=" + "getMyMedal");

        Call<ResponseBody> call;
        // The action "getMyMedal" is sent with only the user id beyond the common fields.
        call = apiService.getMyMedal("Api", "medal", "getMyMedal", platform, timeStamp, uid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();
                    if (!TextUtils.isEmpty(callback)) {

                        try {
                            JSONObject jsonObject = new JSONObject(callback);

                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                // The whole envelope is mapped into MedalData, so that class
                                // models status and data itself.
                                MedalData medalData = JsonUtils.fromJSON(MedalData.class, callback);

                                EventBus.getDefault().post(medalData);
                            } else {
                                // A non-1 status yields CommonInfo rather than MedalData.
                                String data = jsonObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }


    /**
     * 获取勋章详情数据
     *
     * @param userId
     */
    public void medalDetail(String userId, String mid) {
        // Fetches details for one medal of one user.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String uid = DesCipher.DesEncrypt(userId);
        // The medal id is encrypted after the user id and sent second.
        String id = DesCipher.DesEncrypt(mid);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "medal" + "&a=" + "medalDetail");

        Call<ResponseBody> call;
        // The order is user id, then medal id, the same as the parameters.
        call = apiService.medalDetail("Api", "medal", "medalDetail", platform, timeStamp, uid, id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();
                    if (!TextUtils.isEmpty(callback)) {

                        try {
                            JSONObject jsonObject = new JSONObject(callback);

                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                // As with getMyMedal, the whole envelope is mapped, here into
                                // MedalDetailData.
                                MedalDetailData medalDetailData = JsonUtils.fromJSON(MedalDetailData.class, callback);

                                EventBus.getDefault().post(medalDetailData);
                            } else {
                                // Errors post CommonInfo.
                                String data = jsonObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }

    /**
     * 每个英雄视频缓存的数量
     *
     * @param userId
     */
    public void myCacheHeroVideoNumber(String userId) {
        // Fetches per-hero cached-video counts for one user.
        AppApiService apiService = QuanoriaApiClient.getQuanoriaApiService();
        String platform = DesCipher.DesEncrypt("2");
        String timeStamp = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        String uid = DesCipher.DesEncrypt(userId);

        LogUtils.debug("http://app2.service.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api" + "&c="
                + "topman" + "&a=" + "myCacheHeroVideoNumber");

        Call<ResponseBody> call;
        // The "topman" controller handles this action with only the user id added.
        call = apiService.myCacheHeroVideoNumber("Api", "topman", "myCacheHeroVideoNumber", platform, timeStamp, uid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

                try {
                    if (response == null || response.body() == null)
                        return;

                    String callback = response.body().string();
                    if (!TextUtils.isEmpty(callback)) {

                        try {
                            JSONObject jsonObject = new JSONObject(callback);

                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                // data must be a JSON array of count entries, each mapped to
                                // VideoCountBean.H. A non-array data throws, is printed, and
                                // nothing is posted.
                                List<VideoCountBean.H> list = JsonUtils.getListFromJSON(VideoCountBean.H.class, jsonObject.getJSONArray("data").toString());

                                // The list is wrapped in a new VideoCountBean so the event has a
                                // class of its own, as getCourseVideo does with
                                // VideoUrlUpdataBean.
                                VideoCountBean videoCountBean = new VideoCountBean();
                                videoCountBean.setH(list);
                                EventBus.getDefault().post(videoCountBean);
                            } else {
                                // Errors follow the shared CommonInfo path.
                                String data = jsonObject.getString("data");
                                CommonInfo commonInfo = new CommonInfo(false, data);
                                EventBus.getDefault().post(commonInfo);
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
            public void onFailure(Throwable t) {
                // Failures are only logged, so a subscriber waiting for the counts gets no event.
                LogUtils.err("TrainCampApiManager", t.getMessage());
            }
        });
    }
}
