/*
 * Builds and fires the app's course, hero, medal and profile requests. Each public method first
 * fetches the service from ApiClient. It then encrypts, through DesCipher.DesEncrypt, a fixed "2"
 * as aid, the current Unix time in seconds, and each argument that is sent to the server. Next it
 * calls the matching AppApiService method with the plain module "Api", a controller name and an
 * action name, and enqueues a callback built with this instance. Calls return at once, and results
 * arrive later as EventBus posts from the callbacks. The class keeps no fields, so its methods can
 * be called in any order and repeatedly.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtil;

public class QuanoriaApiRequests {
    
    /**
     * Sends heroid and then uid to the service; CourseDetailCallback turns the reply into
     * CourseDetailData or CommonInfo.
     */
    public void courseDetail(String heroid, String uid) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        // The aid value is the same for every request, and only its encrypted form is sent.
        String aid = DesCipher.DesEncrypt("2");
        // The time is taken on each call and truncated to whole seconds, so each request carries a
        // fresh value; for example, 12345678 ms becomes "12345" before encryption.
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        // Parameters are overwritten with their encrypted form, so from here on the method no
        // longer holds the plain id.
        heroid = DesCipher.DesEncrypt(heroid);
        uid = DesCipher.DesEncrypt(uid);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=course&a=courseDetail");
        apiService.courseDetail("Api", "course", "courseDetail", aid, time, heroid, uid)
                .enqueue(new CourseDetailCallback(this));
    }
    
    /**
     * Sends only the hero id besides aid and time, and the reply goes to VideoUrlUpdateCallback.
     */
    public void getCourseVideo(String heroid) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        heroid = DesCipher.DesEncrypt(heroid);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=course&a=getCourseVideo");
        apiService.getCourseVideo("Api", "course", "getCourseVideo", aid, time, heroid)
                .enqueue(new VideoUrlUpdateCallback(this));
    }
    
    /**
     * The argument order differs from the service call: this method takes heroid, uid, channel,
     * but the service receives uid, heroid, channel. Keep that mapping when changing either
     * signature.
     */
    public void courseRecord(String heroid, String uid, String channel) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        heroid = DesCipher.DesEncrypt(heroid);
        uid = DesCipher.DesEncrypt(uid);
        channel = DesCipher.DesEncrypt(channel);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=course&a=courseRecord");
        apiService.courseRecord("Api", "course", "courseRecord", aid, time, uid, heroid, channel)
                .enqueue(new CourseRecordCallback(this));
    }

    /**
     * The page number already arrives as a string and is encrypted like the ids. The service
     * receives uid before heroid, again reversed from this method's parameter order.
     */
    public void getCourseRecordList(String heroid, String uid, String page) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        heroid = DesCipher.DesEncrypt(heroid);
        uid = DesCipher.DesEncrypt(uid);
        page = DesCipher.DesEncrypt(page);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=course&a=getCourseRecordList");
        apiService.getCourseRecordList("Api", "course", "getCourseRecordList", aid, time, uid, heroid, page)
                .enqueue(new CourseRecordDynamicCallback(this));
    }
    
    /**
     * Sends uid, courseid and heroid in that order, which matches this method's parameters, though
     * the encryption steps run in a different order.
     */
    public void successCourse(String uid, String courseid, String heroid) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        courseid = DesCipher.DesEncrypt(courseid);
        heroid = DesCipher.DesEncrypt(heroid);
        uid = DesCipher.DesEncrypt(uid);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=course&a=successCourse");
        apiService.successCourse("Api", "course", "successCourse", aid, time, uid, courseid, heroid)
                .enqueue(new SuccessCallback(this));
    }
    
    /**
     * The page size is fixed at 30. The int page number is turned into its decimal string before
     * encryption, so page 2 is sent as the encrypted form of "2".
     */
    public void getHreoList(String heroid, int pageNumber) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        // A separate local keeps heroid in plain text for the callback below, unlike the other
        // methods, which overwrite their parameters.
        String encryptedHeroid = DesCipher.DesEncrypt(heroid);
        String page = DesCipher.DesEncrypt(pageNumber + "");
        String size = DesCipher.DesEncrypt("30");
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=course&a=courseList");
        
        // the plain id is handed to the callback as the type of the posted result
        apiService.heroList("Api", "course", "courseList", aid, time, encryptedHeroid, page, size)
                .enqueue(new HeroListCallback(this, heroid));
    }
    
    /**
     * Sends heroid and then courseid, both encrypted, and HeroDetailCallback handles the reply.
     */
    public void getHeroDetail(String heroid, String courseid) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        heroid = DesCipher.DesEncrypt(heroid);
        courseid = DesCipher.DesEncrypt(courseid);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=course&a=heroDetail");
        apiService.heroDetail("Api", "course", "heroDetail", aid, time, heroid, courseid)
                .enqueue(new HeroDetailCallback(this));
    }

    /**
     * Here page and size both come from the caller as strings, whereas getHreoList fixes the size
     * at 30; the request goes to the "topman" controller.
     */
    public void expertRankList(String heroid, String page, String size) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        heroid = DesCipher.DesEncrypt(heroid);
        page = DesCipher.DesEncrypt(page);
        size = DesCipher.DesEncrypt(size);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=topman&a=expertRankList");
        apiService.expertRankList("Api", "topman", "expertRankList", aid, time, heroid, page, size)
                .enqueue(new ExpertRankCallback(this));
    }

    /**
     * getMyMedal and medalDetail use the "medal" controller, and every other method here uses
     * "course" or "topman".
     */
    public void getMyMedal(String uid) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        uid = DesCipher.DesEncrypt(uid);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=medal&a=getMyMedal");
        apiService.getMyMedal("Api", "medal", "getMyMedal", aid, time, uid)
                .enqueue(new MedalCallback(this));
    }

    /**
     * Sends uid and then mid, both encrypted; MedalDetailCallback handles the reply.
     */
    public void medalDetail(String uid, String mid) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        uid = DesCipher.DesEncrypt(uid);
        mid = DesCipher.DesEncrypt(mid);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=medal&a=medalDetail");
        apiService.medalDetail("Api", "medal", "medalDetail", aid, time, uid, mid)
                .enqueue(new MedalDetailCallback(this));
    }

    /**
     * Sends uid, page and size, all caller-supplied strings; TrainAndRecommendInfoCallback handles
     * the reply.
     */
    public void myCourse(String uid, String page, String size) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        uid = DesCipher.DesEncrypt(uid);
        page = DesCipher.DesEncrypt(page);
        size = DesCipher.DesEncrypt(size);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=course&a=myCourse");
        apiService.myCourse("Api", "course", "myCourse", aid, time, uid, page, size)
                .enqueue(new TrainAndRecommendInfoCallback(this));
    }
    
    /**
     * Sends heroid before uid, which is the reverse of deleteUserHero's order to the service.
     */
    public void subscribeHero(String heroid, String uid) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        heroid = DesCipher.DesEncrypt(heroid);
        uid = DesCipher.DesEncrypt(uid);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=course&a=subscribeHero");
        apiService.subscribeHero("Api", "course", "subscribeHero", aid, time, heroid, uid)
                .enqueue(new StringSuccessCallback(this));
    }
    
    /**
     * Sends uid before heroid to the service.
     */
    public void deleteUserHero(String uid, String heroid, int position) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        uid = DesCipher.DesEncrypt(uid);
        heroid = DesCipher.DesEncrypt(heroid);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=course&a=deleteUserHero");
        // position is never sent to the server; it only travels with the reply to
        // PositionSuccessCallback.
        apiService.deleteUserHero("Api", "course", "deleteUserHero", aid, time, uid, heroid)
                .enqueue(new PositionSuccessCallback(this, position));
    }
    
    /**
     * Sends only the encrypted hero id under the "topman" controller, and EmptyCheckCallback
     * checks the reply.
     */
    public void addViewCount(String heroid) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        heroid = DesCipher.DesEncrypt(heroid);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=topman&a=addViewCount");
        apiService.addViewCount("Api", "topman", "addViewCount", aid, time, heroid)
                .enqueue(new EmptyCheckCallback(this));
    }
    
    // 获取个人信息
    public void personalInfo(String uid) {
        // Fetches the profile for uid through the "topman" controller; TrainPersonalInfoCallback
        // handles the reply.
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        uid = DesCipher.DesEncrypt(uid);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=topman&a=personalInfo");
        apiService.personalInfo("Api", "topman", "personalInfo", aid, time, uid)
                .enqueue(new TrainPersonalInfoCallback(this));
    }

    /**
     * The keyword is encrypted as a whole string, and no paging values are sent;
     * pageCourseByKeyword is the paged variant.
     */
    public void searchCourse(String keyword) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        keyword = DesCipher.DesEncrypt(keyword);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=topman&a=searchCourse");
        apiService.searchCourse("Api", "topman", "searchCourse", aid, time, keyword)
                .enqueue(new CourseSearchInfoCallback(this));
    }

    public void topmanHome(String uid) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        uid = DesCipher.DesEncrypt(uid);
        // The uid appended to this log line is the encrypted value, because uid was overwritten on
        // the line before.
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=topman&a=topmanHome&uid=" + uid);
        apiService.topManHome("Api", "topman", "topmanHome", aid, time, uid)
                .enqueue(new TrainAndRecommendNoFailCallback(this));
    }

    // 获取某专区课程列表
    public void getSubjectList(String topid, String uid) {
        // Sends topid and then uid, both encrypted, and SubjectListCallback handles the reply.
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        topid = DesCipher.DesEncrypt(topid);
        uid = DesCipher.DesEncrypt(uid);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=topman&a=getSubjectList");
        apiService.getSubjectList("Api", "topman", "getSubjectList", aid, time, topid, uid)
                .enqueue(new SubjectListCallback(this));
    }

    // 获取某类型的课程列表
    public void getCourseListByType(String type) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        type = DesCipher.DesEncrypt(type);
        // As in topmanHome, the type appended to the log line is already encrypted.
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=topman&a=getCourseListByType&type=" + type);
        apiService.getCourseListByType("Api", "topman", "getCourseListByType", aid, time, type)
                .enqueue(new HotAndNewTrainCallback(this));
    }

    /**
     * Sends only the encrypted uid, and VideoCountCallback handles the reply.
     */
    public void myCacheHeroVideoNumber(String uid) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        uid = DesCipher.DesEncrypt(uid);
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=topman&a=myCacheHeroVideoNumber");
        apiService.myCacheHeroVideoNumber("Api", "topman", "myCacheHeroVideoNumber", aid, time, uid)
                .enqueue(new VideoCountCallback(this));
    }

    /**
     * index is the page as an int, converted to a string the same way as in getHreoList; this
     * action sends no page size.
     */
    public void pageCourseByKeyword(String keyword, int index) {
        AppApiService apiService = ApiClient.getQuanoriaApiService();
        String aid = DesCipher.DesEncrypt("2");
        String time = DesCipher.DesEncrypt(System.currentTimeMillis() / 1000 + "");
        keyword = DesCipher.DesEncrypt(keyword);
        String page = DesCipher.DesEncrypt(index + "");
        LogUtil.debug("http://app.example/index.php?m=%1$s&c=%2$s&a=%3$s&aid=%4$s&t=%5$s&ver=%6$s&m=" + "Api&c=topman&a=pageCourseByKeyword");
        apiService.pageCourseByKeyword("Api", "topman", "pageCourseByKeyword", aid, time, keyword, page)
                .enqueue(new CourseSearchDataCallback(this));
    }
    
}
