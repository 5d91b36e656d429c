package com.quanoria.max99.http;

import a.a.c;

/**
 * Every method targets the same path, "/index.php", so the endpoint is chosen only by the module,
 * controller and action values the caller passes as "m", "c" and "a". The interface fixes none of
 * them, so two methods with the same shape differ only by the strings their callers supply. All
 * parameters are Strings, so numbers such as page and size must be formatted by the caller.
 */
public interface AppApiService {

    // ---------------------------------配置类接口 begin-------------------------------
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> initConfig(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t);

    /**
     * This has exactly the same parameters as initConfig, so the two can only be told apart by the
     * module, controller and action strings passed in.
     */
    @a.a.f("/index.php")
    @Deprecated
    a.f<com.squareup.okhttp.bi> getLoadingInfo(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t);
    // ---------------------------------配置类接口 end---------------------------------

    // ---------------------------------内容提及接口 begin-------------------------------
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> addViewCount(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("id") String id);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> showAtlas(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("uid") String uid,
                                       @a.a.r("id") String id);

    /**
     * Paging here is sent as "now_page" and "size". Other methods use "p", "page" with "pagesize",
     * or "page" with "size". Each method's keys have to be kept as they are, not made uniform.
     */
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> showSpecial(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("id") String id,
                                         @a.a.r("cat_id") String catId, @a.a.r("now_page") String nowPage, @a.a.r("size") String size);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> getShareSpecial(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("id") String id);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> categoryList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("cat_id") String catId);

    /**
     * This method has no "t" parameter, unlike most others. Callers cannot send one through it.
     */
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> contentList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("cat_id") String catId,
                                         @a.a.r("now_page") String nowPage, @a.a.r("size") String size, @a.a.r("lastid") String lastId);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> getSpecialCat(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("id") String id);
    // ---------------------------------内容提及接口 end---------------------------------

    // ---------------------------------评论接口 begin-------------------------------
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> newCommentList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("uid") String uid,
                                            @a.a.r("p") String pageIndex);

    /**
     * The parameter list is identical to newCommentList, including "p" as the page key. Only the
     * action strings the caller passes select which list comes back.
     */
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> newGetCommentList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("uid") String uid,
                                               @a.a.r("p") String pageIndex);

    // ---------------------------------评论接口 end---------------------------------

    // ---------------------------------喜欢点赞接口 begin-------------------------------
    @a.a.e
    @a.a.m_2("/index.php")
    a.f<com.squareup.okhttp.bi> collect(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                     @c("uid") String uid, @c("objectid") String objectid, @c("objecttype") String objecttype);

    /**
     * Methods annotated with both e and m_2 split their arguments. The routing keys (m, c, a, aid,
     * t) stay under r, while the user and object fields go under c. Moving a field from one
     * annotation to the other changes where it is carried in the request.
     */
    @a.a.e
    @a.a.m_2("/index.php")
    a.f<com.squareup.okhttp.bi> cancelCollect(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @c("uid") String uid,
                                           @c("objectid") String objectid, @c("objecttype") String objecttype);

    @a.a.e
    @a.a.m_2("/index.php")
    a.f<com.squareup.okhttp.bi> postLike(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                      @c("uid") String uid, @c("objectid") String objectid, @c("objecttype") String objecttype);

    @a.a.e
    @a.a.m_2("/index.php")
    a.f<com.squareup.okhttp.bi> cancelLike(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                        @c("uid") String uid, @c("objectid") String objectid, @c("objecttype") String objecttype);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> newLikeList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("uid") String uid,
                                         @a.a.r("p") String pageIndex);

    /**
     * This method sends the same keys as newLikeList. It differs only in the action strings its
     * callers supply.
     */
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> newBeLikeList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("uid") String uid,
                                           @a.a.r("p") String pageIndex);

    // ---------------------------------喜欢点赞接口 end-------------------------------

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> heroList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("type") String type,
                                      @a.a.r("page") String page, @a.a.r("pagesize") String pagesize);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> personalInfo(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("uid") String uid);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> heroDetail(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("id") String id, @a.a.r("uid") String uid);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> subscribeHero(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("id") String id, @a.a.r("uid") String uid);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> medalDetail(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("id") String id, @a.a.r("uid") String uid);

    /**
     * The order here is pagesize, page, type, while heroList takes type, page, pagesize. Since all
     * three are Strings, a call with swapped arguments still compiles and sends the wrong values.
     */
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> expertRankList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                            @a.a.r("pagesize") String pagesize, @a.a.r("page") String page, @a.a.r("type") String type);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> topManHome(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @a.a.r("uid") String uid);

    @a.a.e
    @a.a.m_2("/index.php")
    a.f<com.squareup.okhttp.bi> saveQuestion(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t, @c("cat_id") String catId,
                                          @c("uid") String uid, @c("content") String content, @c("image") String image, @c("version") String version, @c("device") String device,
                                          @c("system") String system, @c("contact") String contact);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> getQuestionCat(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> getUserQuestion(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                             @a.a.r("uid") String uid);

    /**
     * Here the user is sent as "user_id", not "uid" as in most other methods. loginTaskInit does
     * the same.
     */
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> triggerTask(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                         @a.a.r("user_id") String user_id, @a.a.r("task_target") String task_target, @a.a.r("type") String type);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> loginTaskInit(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                           @a.a.r("user_id") String user_id);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> myCacheHeroVideoNumber(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                                    @a.a.r("ids") String ids);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> myCourse(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                      @a.a.r("uid") String uid, @a.a.r("page") String page, @a.a.r("pagesize") String pagesize);

    /**
     * There is no "t" parameter here. The extra "hot_time" value is passed through to the request
     * unchanged.
     */
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> getHotDynamic(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("uid") String uid, @a.a.r("size") String size,
                                           @a.a.r("hot_time") String hot_time);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> isFollowCircle(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                            @a.a.r("circle_id") String circle_id, @a.a.r("uid") String uid);

    @a.a.e
    @a.a.m_2("/index.php")
    a.f<com.squareup.okhttp.bi> followCircle(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                          @c("circle_id") String circle_id, @c("uid") String uid);

    @a.a.e
    @a.a.m_2("/index.php")
    a.f<com.squareup.okhttp.bi> unFollowCircle(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                            @c("circle_id") String circle_id, @c("uid") String uid);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> loadCircleInfo(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                            @a.a.r("circle_id") String circle_id, @a.a.r("uid") String uid);

    /**
     * This method is deprecated. loadCategoryCircles, loadHotCircles and loadMyCircles add paging
     * that this one lacks.
     */
    @a.a.f("/index.php")
    @Deprecated
    a.f<com.squareup.okhttp.bi> loadCircles(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                         @a.a.r("uid") String uid, @a.a.r("size") String size);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> loadCategoryCircles(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                                 @a.a.r("uid") String uid, @a.a.r("category_id") String category_id, @a.a.r("page") String page, @a.a.r("size") String size);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> loadHotCircles(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                            @a.a.r("uid") String uid, @a.a.r("page") String page, @a.a.r("size") String size);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> loadMyCircles(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                           @a.a.r("uid") String uid, @a.a.r("page") String page, @a.a.r("size") String size);

    /**
     * Paging here is cursor-style: "last_dynamic_id" plus "size" instead of a page number. The
     * caller must pass the id of the last item it already holds.
     */
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> loadDynamicList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                             @a.a.r("uid") String uid, @a.a.r("circle_id") String circle_id, @a.a.r("last_dynamic_id") String last_dynamic_id, @a.a.r("size") String size);

    /**
     * Unlike searchCourse, this sends "page" as well as "keyword" in the c-annotated fields.
     */
    @a.a.e
    @a.a.m_2("/index.php")
    a.f<com.squareup.okhttp.bi> pageCourseByKeyword(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                                 @c("keyword") String keyword, @c("page") String page);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> courseDetail(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                          @a.a.r("id") String id, @a.a.r("uid") String uid);

    @a.a.e
    @a.a.m_2("/index.php")
    a.f<com.squareup.okhttp.bi> searchCourse(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                          @c("keyword") String keyword);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> successCourse(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                           @a.a.r("id") String id, @a.a.r("uid") String uid, @a.a.r("comment") String comment);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> courseRecord(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                          @a.a.r("id") String id, @a.a.r("uid") String uid, @a.a.r("type") String type);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> getCourseRecordList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                                 @a.a.r("id") String id, @a.a.r("uid") String uid,
                                                 @a.a.r("type") String type);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> getCourseListByType(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                                 @a.a.r("type") String type);

    /**
     * The Java name is videoId but it is sent under the key "ids", the same key used by
     * myCacheHeroVideoNumber.
     */
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi>  getCourseVideo(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                             @a.a.r("ids") String videoId);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> getSubjectList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                            @a.a.r("page") String page, @a.a.r("pagesize") String pagesize);

    /**
     * There are nine c-annotated fields, all Strings. latitude and longitude must be converted to
     * text by the caller, and "tag_name_list" is a single String, so any list has to be joined
     * before the call.
     */
    @a.a.e
    @a.a.m_2("/index.php")
    a.f<com.squareup.okhttp.bi> pubCircleInfo(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                           @c("uid") String uid, @c("content") String content, @c("image") String image,
                                           @c("address") String address, @c("latitude") String latitude, @c("longitude") String longitude, @c("relevance_uid") String relevance_uid, @c("tag_name_list") String tag_name_list,
                                           @c("device_type") String device_type
    );

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> loadHomeCircles(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("uid") String uid,
                                             @a.a.r("size") String size);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> getMyMedal(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                        @a.a.r("uid") String uid);

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> deleteUserHero(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                            @a.a.r("hero_id") String hero_id,
                                            @a.a.r("uid") String uid);

    /**
     * getHotCircleList, getMyCircleList and getCategoryCircleList take no "t". This differs from
     * loadHotCircles, loadMyCircles and loadCategoryCircles, which carry it.
     */
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> getHotCircleList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid,
                                              @a.a.r("uid") String uid,
                                              @a.a.r("page") String page,
                                              @a.a.r("size") String size
    );

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> getMyCircleList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid,
                                             @a.a.r("uid") String uid,
                                             @a.a.r("page") String page,
                                             @a.a.r("size") String size
    );

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> getCategoryCircleList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid,
                                                   @a.a.r("uid") String uid,
                                                   @a.a.r("category_id") String category_id,
                                                   @a.a.r("page") String page,
                                                   @a.a.r("size") String size
    );

    /**
     * The order here is size, circle_id, last_dynamic_id. loadDynamicList sends the same keys in
     * the order circle_id, last_dynamic_id, size, so positional arguments cannot be copied between
     * the two.
     */
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> circleContentList(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                               @a.a.r("uid") String uid,
                                               @a.a.r("size") String size,
                                               @a.a.r("circle_id") String circle_id,
                                               @a.a.r("last_dynamic_id") String last_dynamic_id
    );


    /**
     * The second id is sent as "tid", not "uid".
     */
    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> removeDynamicFromCircle(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                                     @a.a.r("tid") String tid,
                                                     @a.a.r("dynamic_id") String dynamic_id
    );

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> searchCircle(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                          @a.a.r("keyword") String keyword
    );

    @a.a.f("/index.php")
    a.f<com.squareup.okhttp.bi> circleSignIn(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                          @a.a.r("uid") String uid,
                                          @a.a.r("circle_id") String circle_id
    );

    /**
     * The Java name is loginPassword but it is sent under the key "password".
     */
    @a.a.e
    @a.a.m_2("/index.php")
    a.f<com.squareup.okhttp.bi> registerWithEmail(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                               @c("email") String email, @c("password") String loginPassword
    );

    @a.a.e
    @a.a.m_2("/index.php")
    a.f<com.squareup.okhttp.bi> applyCircle(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                         @c("name") String name,
                                         @c("pronouncement") String pronouncement,
                                         @c("uid") String uid,
                                         @c("logo_url") String logo_url,
                                         @c("apply_reason") String apply_reason
    );

    /**
     * Neither this method nor moveCircleTop carries a "uid". Only "circle_id" and "dynamic_id" are
     * sent in the c-annotated fields.
     */
    @a.a.e
    @a.a.m_2("/index.php")
    a.f<com.squareup.okhttp.bi> removeCircleTop(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                             @c("circle_id") String circle_id,
                                             @c("dynamic_id") String dynamic_id
    );

    @a.a.e
    @a.a.m_2("/index.php")
    a.f<com.squareup.okhttp.bi> moveCircleTop(@a.a.r("m") String module, @a.a.r("c") String controller, @a.a.r("a") String action, @a.a.r("aid") String aid, @a.a.r("t") String t,
                                           @c("circle_id") String circle_id,
                                           @c("dynamic_id") String dynamic_id
    );

}
