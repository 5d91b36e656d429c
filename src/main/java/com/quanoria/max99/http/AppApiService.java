/*
 * Declares the app's HTTP calls to a single form-style backend for Retrofit, which builds the
 * implementation at runtime, so no code here sends anything itself. Every method targets the same
 * path, "/index.php", and passes the module, controller and action values as the "m", "c" and "a"
 * query keys; because the path never changes, the caller's values and the extra parameters decide
 * which server operation runs. GET methods put all arguments in the query string, while
 * @FormUrlEncoded POST methods keep the m/c/a/aid/t keys in the URL and send the rest as a form
 * body. Every method returns a raw Call<ResponseBody>, so callers must parse the body themselves
 * and either execute or enqueue each Call once.
 */
package com.quanoria.max99.http;

import com.squareup.okhttp.ResponseBody;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * All parameters are String, including page numbers, sizes, ids and coordinates, so callers format
 * numbers before the call and Retrofit URL-encodes each value as given. Parameter order matters,
 * because it is positional and not checked by name: swapping two String arguments still compiles
 * but sends each value under the other's key.
 */
public interface AppApiService {

    // ---------------------------------配置类接口 begin-------------------------------
    @GET("/index.php")
    Call<ResponseBody> initConfig(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t);

    @GET("/index.php")
    @Deprecated
    Call<ResponseBody> getLoadingInfo(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t);
    // ---------------------------------配置类接口 end---------------------------------

    // ---------------------------------内容提及接口 begin-------------------------------
    @GET("/index.php")
    Call<ResponseBody> addViewCount(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("id") String id);

    /**
     * Both uid and id go in the query string, in that order. The uid comes after t and before id,
     * which differs from the id-before-uid order used by heroDetail and courseDetail.
     */
    @GET("/index.php")
    Call<ResponseBody> showAtlas(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("uid") String uid,
                                       @Query("id") String id);

    /**
     * Pages with now_page and size. For example, now_page "2" with size "10" sends
     * ...&now_page=2&size=10 after the cat_id key.
     */
    @GET("/index.php")
    Call<ResponseBody> showSpecial(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("id") String id,
                                         @Query("cat_id") String catId, @Query("now_page") String nowPage, @Query("size") String size);

    /**
     * Uses the same key set as addViewCount and getSpecialCat, so the request differs from theirs
     * only by the module, controller and action values the caller passes.
     */
    @GET("/index.php")
    Call<ResponseBody> getShareSpecial(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("id") String id);

    /**
     * One of the few methods with no "t" parameter, so the URL carries only m, c, a, aid and
     * cat_id.
     */
    @GET("/index.php")
    Call<ResponseBody> categoryList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("cat_id") String catId);

    /**
     * Combines page-based paging (now_page, size) with a lastid key in one request, and has no "t"
     * key. The caller decides which of these values the server should use.
     */
    @GET("/index.php")
    Call<ResponseBody> contentList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("cat_id") String catId,
                                         @Query("now_page") String nowPage, @Query("size") String size, @Query("lastid") String lastId);

    /**
     * Has the same signature and keys as getShareSpecial, so only the m/c/a values the caller
     * passes tell the two requests apart.
     */
    @GET("/index.php")
    Call<ResponseBody> getSpecialCat(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("id") String id);
    // ---------------------------------内容提及接口 end---------------------------------

    // ---------------------------------评论接口 begin-------------------------------
    @GET("/index.php")
    Call<ResponseBody> newCommentList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("uid") String uid,
                                            @Query("p") String pageIndex);

    /**
     * Its keys and order match newCommentList exactly, including paging through the single "p"
     * key, so only the m/c/a values passed tell them apart.
     */
    @GET("/index.php")
    Call<ResponseBody> newGetCommentList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("uid") String uid,
                                               @Query("p") String pageIndex);

    // ---------------------------------评论接口 end---------------------------------

    // ---------------------------------喜欢点赞接口 begin-------------------------------
    @FormUrlEncoded
    @POST("/index.php")
    Call<ResponseBody> collect(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                     @Field("uid") String uid, @Field("objectid") String objectid, @Field("objecttype") String objecttype);

    @FormUrlEncoded
    @POST("/index.php")
    Call<ResponseBody> cancelCollect(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Field("uid") String uid,
                                           @Field("objectid") String objectid, @Field("objecttype") String objecttype);

    /**
     * Same shape as collect and cancelCollect: route keys in the query, the three object fields in
     * the form body. An objecttype value pairs with objectid to name the liked item.
     */
    @FormUrlEncoded
    @POST("/index.php")
    Call<ResponseBody> postLike(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                      @Field("uid") String uid, @Field("objectid") String objectid, @Field("objecttype") String objecttype);

    /**
     * Undoes postLike with the same three form fields. The caller must send the same objectid and
     * objecttype it used when liking.
     */
    @FormUrlEncoded
    @POST("/index.php")
    Call<ResponseBody> cancelLike(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                        @Field("uid") String uid, @Field("objectid") String objectid, @Field("objecttype") String objecttype);

    /**
     * Pages with the single "p" key, like the comment lists, rather than page/pagesize.
     */
    @GET("/index.php")
    Call<ResponseBody> newLikeList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("uid") String uid,
                                         @Query("p") String pageIndex);

    /**
     * Same keys as newLikeList: uid plus a page index sent as "p".
     */
    @GET("/index.php")
    Call<ResponseBody> newBeLikeList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("uid") String uid,
                                           @Query("p") String pageIndex);

    // ---------------------------------喜欢点赞接口 end-------------------------------

    @GET("/index.php")
    Call<ResponseBody> heroList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("type") String type,
                                      @Query("page") String page, @Query("pagesize") String pagesize);

    /**
     * Sends only the route keys plus uid, the same key set as topManHome.
     */
    @GET("/index.php")
    Call<ResponseBody> personalInfo(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("uid") String uid);

    /**
     * Query order is id then uid. Passing them swapped still compiles, since both are String.
     */
    @GET("/index.php")
    Call<ResponseBody> heroDetail(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("id") String id, @Query("uid") String uid);

    /**
     * Sent as a GET with the same id/uid keys as heroDetail and medalDetail, so the action value
     * is what selects the subscribe operation.
     */
    @GET("/index.php")
    Call<ResponseBody> subscribeHero(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("id") String id, @Query("uid") String uid);

    /**
     * Same key set and order as heroDetail: id then uid after the route keys.
     */
    @GET("/index.php")
    Call<ResponseBody> medalDetail(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("id") String id, @Query("uid") String uid);

    /**
     * Declares pagesize before page, the reverse of heroList's page-then-pagesize. A call written
     * as (..., "2", "20", type) therefore asks for page 20 with size 2.
     */
    @GET("/index.php")
    Call<ResponseBody> expertRankList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                            @Query("pagesize") String pagesize, @Query("page") String page, @Query("type") String type);

    /**
     * Same keys as personalInfo, so only the m/c/a values differ between the two calls.
     */
    @GET("/index.php")
    Call<ResponseBody> topManHome(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("uid") String uid);

    /**
     * Sends eight form fields in the body: cat_id, uid, content, image, version, device, system
     * and contact. Because the body is form-encoded, content with spaces or symbols is escaped by
     * Retrofit, and image is passed as a String value rather than a file part.
     */
    @FormUrlEncoded
    @POST("/index.php")
    Call<ResponseBody> saveQuestion(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Field("cat_id") String catId,
                                          @Field("uid") String uid, @Field("content") String content, @Field("image") String image, @Field("version") String version, @Field("device") String device,
                                          @Field("system") String system, @Field("contact") String contact);

    /**
     * Takes only the route keys. The category ids it returns can serve as the cat_id for
     * saveQuestion.
     */
    @GET("/index.php")
    Call<ResponseBody> getQuestionCat(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t);

    /**
     * Adds only uid to the route keys.
     */
    @GET("/index.php")
    Call<ResponseBody> getUserQuestion(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                             @Query("uid") String uid);

    /**
     * Uses user_id rather than uid as the user key, so passing a value meant for a uid key here
     * sends it under a different name.
     */
    @GET("/index.php")
    Call<ResponseBody> triggerTask(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                         @Query("user_id") String user_id, @Query("task_target") String task_target, @Query("type") String type);

    /**
     * Like triggerTask, it identifies the user with the user_id key, not uid.
     */
    @GET("/index.php")
    Call<ResponseBody> loginTaskInit(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                           @Query("user_id") String user_id);

    /**
     * The ids value goes in as one query string; any joining of several ids into that single
     * string is up to the caller.
     */
    @GET("/index.php")
    Call<ResponseBody> myCacheHeroVideoNumber(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                                    @Query("ids") String ids);

    /**
     * Pages with page then pagesize, in the same order as heroList.
     */
    @GET("/index.php")
    Call<ResponseBody> myCourse(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                      @Query("uid") String uid, @Query("page") String page, @Query("pagesize") String pagesize);

    /**
     * Has no "t" key. Besides uid and size it sends a hot_time value, which the caller supplies as
     * a string.
     */
    @GET("/index.php")
    Call<ResponseBody> getHotDynamic(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("uid") String uid, @Query("size") String size,
                                           @Query("hot_time") String hot_time);

    /**
     * Query order is circle_id then uid, the same order followFollowCircle and unFollowCircle use
     * for their form fields.
     */
    @GET("/index.php")
    Call<ResponseBody> isFollowCircle(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                            @Query("circle_id") String circle_id, @Query("uid") String uid);

    /**
     * circle_id and uid travel in the form body, while the route keys stay in the URL.
     */
    @FormUrlEncoded
    @POST("/index.php")
    Call<ResponseBody> followCircle(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                          @Field("circle_id") String circle_id, @Field("uid") String uid);

    /**
     * Same fields as followCircle, with the action value choosing the unfollow operation.
     */
    @FormUrlEncoded
    @POST("/index.php")
    Call<ResponseBody> unFollowCircle(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                            @Field("circle_id") String circle_id, @Field("uid") String uid);

    /**
     * Same query keys as isFollowCircle: circle_id then uid.
     */
    @GET("/index.php")
    Call<ResponseBody> loadCircleInfo(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                            @Query("circle_id") String circle_id, @Query("uid") String uid);

    @GET("/index.php")
    @Deprecated
    Call<ResponseBody> loadCircles(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                         @Query("uid") String uid, @Query("size") String size);

    /**
     * Keeps "t" in the query, whereas getCategoryCircleList sends the same uid, category_id, page
     * and size keys without it.
     */
    @GET("/index.php")
    Call<ResponseBody> loadCategoryCircles(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                                 @Query("uid") String uid, @Query("category_id") String category_id, @Query("page") String page, @Query("size") String size);

    /**
     * Paged with page and size. getHotCircleList has the same keys except "t".
     */
    @GET("/index.php")
    Call<ResponseBody> loadHotCircles(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                            @Query("uid") String uid, @Query("page") String page, @Query("size") String size);

    /**
     * Matches loadHotCircles in shape. getMyCircleList is the variant without "t".
     */
    @GET("/index.php")
    Call<ResponseBody> loadMyCircles(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                           @Query("uid") String uid, @Query("page") String page, @Query("size") String size);

    /**
     * Pages by cursor: last_dynamic_id carries the id of the last item already shown, with size
     * after it. circleContentList sends the same keys in a different parameter order.
     */
    @GET("/index.php")
    Call<ResponseBody> loadDynamicList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                             @Query("uid") String uid, @Query("circle_id") String circle_id, @Query("last_dynamic_id") String last_dynamic_id, @Query("size") String size);

    /**
     * Sent as POST so keyword and page go in the form body and are not visible in the URL.
     */
    @FormUrlEncoded
    @POST("/index.php")
    Call<ResponseBody> pageCourseByKeyword(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                                 @Field("keyword") String keyword, @Field("page") String page);

    /**
     * Query order is id then uid.
     */
    @GET("/index.php")
    Call<ResponseBody> courseDetail(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                          @Query("id") String id, @Query("uid") String uid);

    /**
     * Like pageCourseByKeyword but without a page field, so only keyword is posted.
     */
    @FormUrlEncoded
    @POST("/index.php")
    Call<ResponseBody> searchCourse(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                          @Field("keyword") String keyword);

    /**
     * The comment text is sent in the query string of a GET, so Retrofit URL-encodes it into the
     * URL rather than a body.
     */
    @GET("/index.php")
    Call<ResponseBody> successCourse(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                           @Query("id") String id, @Query("uid") String uid, @Query("comment") String comment);

    /**
     * Adds a type key after id and uid. getCourseRecordList takes the same keys in the same order.
     */
    @GET("/index.php")
    Call<ResponseBody> courseRecord(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                          @Query("id") String id, @Query("uid") String uid, @Query("type") String type);

    /**
     * Has the same keys and order as courseRecord, so only the m/c/a values passed tell the
     * requests apart.
     */
    @GET("/index.php")
    Call<ResponseBody> getCourseRecordList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                                 @Query("id") String id, @Query("uid") String uid,
                                                 @Query("type") String type);

    /**
     * Sends only the route keys and type.
     */
    @GET("/index.php")
    Call<ResponseBody> getCourseListByType(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                                 @Query("type") String type);

    /**
     * The Java parameter is named videoId, but the query key is "ids", so the value appears as
     * ...&ids=<value> in the URL.
     */
    @GET("/index.php")
    Call<ResponseBody>  getCourseVideo(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                             @Query("ids") String videoId);

    /**
     * Pages with page then pagesize, in the same order as myCourse.
     */
    @GET("/index.php")
    Call<ResponseBody> getSubjectList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                            @Query("page") String page, @Query("pagesize") String pagesize);

    /**
     * The widest form body here, with nine fields. latitude and longitude are posted as strings in
     * whatever format the caller produces, and relevance_uid and tag_name_list each go as one
     * string value.
     */
    @FormUrlEncoded
    @POST("/index.php")
    Call<ResponseBody> pubCircleInfo(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                           @Field("uid") String uid, @Field("content") String content, @Field("image") String image,
                                           @Field("address") String address, @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("relevance_uid") String relevance_uid, @Field("tag_name_list") String tag_name_list,
                                           @Field("device_type") String device_type
    );

    /**
     * Has no "t" key and no page key: only uid and size follow the route keys.
     */
    @GET("/index.php")
    Call<ResponseBody> loadHomeCircles(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("uid") String uid,
                                             @Query("size") String size);

    /**
     * Adds only uid to the route keys.
     */
    @GET("/index.php")
    Call<ResponseBody> getMyMedal(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                        @Query("uid") String uid);

    /**
     * Uses hero_id, not id, and puts it before uid. Although it is named as a delete, it is sent
     * as a GET, so the action value selects the operation.
     */
    @GET("/index.php")
    Call<ResponseBody> deleteUserHero(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                            @Query("hero_id") String hero_id,
                                            @Query("uid") String uid);

    /**
     * Same as loadHotCircles minus the "t" key.
     */
    @GET("/index.php")
    Call<ResponseBody> getHotCircleList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid,
                                              @Query("uid") String uid,
                                              @Query("page") String page,
                                              @Query("size") String size
    );

    /**
     * Same as loadMyCircles minus the "t" key.
     */
    @GET("/index.php")
    Call<ResponseBody> getMyCircleList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid,
                                             @Query("uid") String uid,
                                             @Query("page") String page,
                                             @Query("size") String size
    );

    /**
     * Same as loadCategoryCircles minus the "t" key: uid, category_id, page, size.
     */
    @GET("/index.php")
    Call<ResponseBody> getCategoryCircleList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid,
                                                   @Query("uid") String uid,
                                                   @Query("category_id") String category_id,
                                                   @Query("page") String page,
                                                   @Query("size") String size
    );

    /**
     * Cursor-paged like loadDynamicList, but the parameters come in the order uid, size,
     * circle_id, last_dynamic_id. Code that switches between the two methods must reorder its
     * arguments.
     */
    @GET("/index.php")
    Call<ResponseBody> circleContentList(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                               @Query("uid") String uid,
                                               @Query("size") String size,
                                               @Query("circle_id") String circle_id,
                                               @Query("last_dynamic_id") String last_dynamic_id
    );


    /**
     * Sends tid and dynamic_id as query keys of a GET.
     */
    @GET("/index.php")
    Call<ResponseBody> removeDynamicFromCircle(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                                     @Query("tid") String tid,
                                                     @Query("dynamic_id") String dynamic_id
    );

    /**
     * Unlike pageCourseByKeyword, the keyword here is sent as a GET query parameter, so it is
     * URL-encoded into the request line.
     */
    @GET("/index.php")
    Call<ResponseBody> searchCircle(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                          @Query("keyword") String keyword
    );

    /**
     * Sends uid then circle_id, the reverse of the circle_id-then-uid order in isFollowCircle.
     */
    @GET("/index.php")
    Call<ResponseBody> circleSignIn(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                          @Query("uid") String uid,
                                          @Query("circle_id") String circle_id
    );

    /**
     * The Java parameter loginPassword is sent under the form key "password". Both email and
     * password go in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("/index.php")
    Call<ResponseBody> registerWithEmail(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                               @Field("email") String email, @Field("password") String loginPassword
    );

    /**
     * Posts five form fields: name, pronouncement, uid, logo_url and apply_reason. logo_url is a
     * string value, so any image must already be reachable by that string.
     */
    @FormUrlEncoded
    @POST("/index.php")
    Call<ResponseBody> applyCircle(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                         @Field("name") String name,
                                         @Field("pronouncement") String pronouncement,
                                         @Field("uid") String uid,
                                         @Field("logo_url") String logo_url,
                                         @Field("apply_reason") String apply_reason
    );

    /**
     * Posts circle_id and dynamic_id, the same fields as moveCircleTop, so only the action value
     * passed tells the two apart.
     */
    @FormUrlEncoded
    @POST("/index.php")
    Call<ResponseBody> removeCircleTop(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                             @Field("circle_id") String circle_id,
                                             @Field("dynamic_id") String dynamic_id
    );

    /**
     * Mirror of removeCircleTop, with the same two form fields in the same order.
     */
    @FormUrlEncoded
    @POST("/index.php")
    Call<ResponseBody> moveCircleTop(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t,
                                           @Field("circle_id") String circle_id,
                                           @Field("dynamic_id") String dynamic_id
    );

    /**
     * Sends a single weibo value as a query key after the route keys.
     */
    @GET("/index.php")
    Call<ResponseBody> getWeiboCourse(@Query("m") String module, @Query("c") String controller, @Query("a") String action, @Query("aid") String aid, @Query("t") String t, @Query("weibo") String weibo);
}
