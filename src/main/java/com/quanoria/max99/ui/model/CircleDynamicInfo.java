/*
 * Holds one circle feed item as a mutable bean: author and circle details, text, images and video,
 * location, counters, per-viewer flags, and a parallel set of fields prefixed transmit with their
 * own content, images, video, counts and author. Counters, coordinates and flags such as isAd,
 * isAtt and del are kept as strings, while isCare, isCircleCare, isCollect, isPraise and isTop are
 * booleans. Each of those five booleans has two setters, such as setPraise and setIsPraise, that
 * write the same field. The tagnames and relevanceuid lists use element types from
 * CircleDynamicListDetailData.
 */
package com.quanoria.max99.ui.model;

import com.quanoria.max99.http.model.CircleDynamicListDetailData;

import java.util.List;

public class CircleDynamicInfo {

    /**
     * address is free text kept alongside lat and lon; nothing here keeps it consistent with them.
     */
    private String address;
    private String adurl;
    private String circleCreatorId;
    /* 评论数量 */
    private String commentcount;
    private String content;
    /**
     * contentimgsthumb is a separate list, and nothing here keeps the two the same length or
     * order, so pairing an image with its thumbnail by index depends on whoever fills both.
     */
    private List<String> contentImgs;
    private List<String> contentimgsthumb;
    private String createtime;
    /**
     * del is a string flag whose meaning is left to the reader; transmitdel is a separate field
     * for the transmit group and is not affected by it.
     */
    private String del;
    private String devicetype;
    /**
     * distance and realdistance are stored and set independently as text; nothing here derives one
     * from the other or from lat and lon.
     */
    private String distance;
    private String hotclist;
    /**
     * id and objectid are separate strings, with objecttype travelling alongside objectid; nothing
     * here ties id to either.
     */
    private String id;
    private String identityUrl;
    /**
     * isActivity, isAd and isAtt are strings, so which text means yes is decided by the reader,
     * and each is null until set.
     */
    private String isActivity;
    private String isAd;
    private String isAtt;
    /**
     * These boolean flags default to false and, unlike the string flags, can never be null.
     */
    private boolean isCare;
    private boolean isCircleCare;
    /* 我的收藏 */
    private boolean isCollect;
    private boolean isPraise;
    /* 置顶消息 */
    private boolean isTop;
    /**
     * Coordinates are stored as text with no parsing or range check, so any string, including
     * null, comes back as set.
     */
    private String lat;
    private String level;
    /**
     * likeCount and praiseCount are two separate counters; changing isPraise updates neither, so a
     * caller toggling it must adjust the count itself.
     */
    private String likeCount;
    private String likeuimg;
    private String lon;
    private String name;
    private String nickName;
    private String objectid;
    private String objecttype;
    private String praiseCount;
    private String rankimg;
    private String realdistance;
    /**
     * Held by reference and null until set; its element type lives in CircleDynamicListDetailData.
     */
    private List<CircleDynamicListDetailData.RelevanceInfo> relevanceuid;
    /**
     * replyCount and commentcount are separate strings with no link; setting one leaves the other
     * as it was.
     */
    private String replyCount;
    private List<CircleDynamicListDetailData.TagnamesEntity> tagnames;
    private String time;
    /* 转发内容部分 */
    private String transmitId;
    private String transmitavatar;
    private String transmitcontent;
    /**
     * The transmit image and thumbnail lists carry the same unchecked length and order pairing as
     * contentImgs and contentimgsthumb.
     */
    private List<String> transmitcontentimgs;
    private List<String> transmitcontentimgsthumb;
    private String transmitcount;
    private String transmitdel;
    private String transmitnickname;
    /**
     * video and transmitvideo are single strings, unlike the image lists, and are set
     * independently of each other.
     */
    private String transmitvideo;
    private String uid;
    private String url_avatar;
    private String url_bg;
    private List<String> url_img;
    /**
     * Stored on its own rather than taken from url_img.size(), so the two agree only if the caller
     * sets both together.
     */
    private String url_imgcount;
    private String video;
    private String weburl;

    public String getAddress() {
        return this.address;
    }

    public String getAdurl() {
        return this.adurl;
    }

    public String getCircleCreatorId() {
        return this.circleCreatorId;
    }

    public String getCommentcount() {
        return this.commentcount;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * List getters return the stored instance rather than a copy, so a caller's edits change this
     * object.
     */
    public List<String> getContentImgs() {
        return this.contentImgs;
    }

    public List<String> getContentimgsthumb() {
        return this.contentimgsthumb;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public String getDel() {
        return this.del;
    }

    public String getDevicetype() {
        return this.devicetype;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getHotclist() {
        return this.hotclist;
    }

    public String getId() {
        return this.id;
    }

    public String getIdentityUrl() {
        return this.identityUrl;
    }

    public String getIsActivity() {
        return this.isActivity;
    }

    public String getIsAd() {
        return this.isAd;
    }

    public String getIsAtt() {
        return this.isAtt;
    }

    public String getLat() {
        return this.lat;
    }

    public String getLevel() {
        return this.level;
    }

    public String getLikeCount() {
        return this.likeCount;
    }

    public String getLikeuimg() {
        return this.likeuimg;
    }

    public String getLon() {
        return this.lon;
    }

    public String getName() {
        return this.name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getObjectid() {
        return this.objectid;
    }

    public String getObjecttype() {
        return this.objecttype;
    }

    public String getPraiseCount() {
        return this.praiseCount;
    }

    public String getRankimg() {
        return this.rankimg;
    }

    public String getRealdistance() {
        return this.realdistance;
    }

    public List<CircleDynamicListDetailData.RelevanceInfo> getRelevanceuid() {
        return this.relevanceuid;
    }

    public String getReplyCount() {
        return this.replyCount;
    }

    public List<CircleDynamicListDetailData.TagnamesEntity> getTagnames() {
        return this.tagnames;
    }

    public String getTime() {
        return this.time;
    }

    public String getTransmitId() {
        return this.transmitId;
    }

    public String getTransmitavatar() {
        return this.transmitavatar;
    }

    public String getTransmitcontent() {
        return this.transmitcontent;
    }

    public List<String> getTransmitcontentimgs() {
        return this.transmitcontentimgs;
    }

    public List<String> getTransmitcontentimgsthumb() {
        return this.transmitcontentimgsthumb;
    }

    public String getTransmitcount() {
        return this.transmitcount;
    }

    public String getTransmitdel() {
        return this.transmitdel;
    }

    public String getTransmitnickname() {
        return this.transmitnickname;
    }

    public String getTransmitvideo() {
        return this.transmitvideo;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUrl_avatar() {
        return this.url_avatar;
    }

    public String getUrl_bg() {
        return this.url_bg;
    }

    public List<String> getUrl_img() {
        return this.url_img;
    }

    public String getUrl_imgcount() {
        return this.url_imgcount;
    }

    public String getVideo() {
        return this.video;
    }

    public String getWeburl() {
        return this.weburl;
    }

    public boolean isCare() {
        return this.isCare;
    }

    public boolean isCircleCare() {
        return this.isCircleCare;
    }

    public boolean isCollect() {
        return this.isCollect;
    }

    public boolean isPraise() {
        return this.isPraise;
    }

    public boolean isTop() {
        return this.isTop;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    /**
     * setCare and setIsCare both write isCare; either may be used, and whichever is called last
     * wins.
     */
    public void setCare(boolean isCare) {
        this.isCare = isCare;
    }

    /**
     * Same field as setIsCircleCare; the later call of the two decides the value.
     */
    public void setCircleCare(boolean isCircleCare) {
        this.isCircleCare = isCircleCare;
    }

    public void setCircleCreatorId(String circleCreatorId) {
        this.circleCreatorId = circleCreatorId;
    }

    /**
     * Writes the same isCollect field as setIsCollect.
     */
    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentImgs(List<String> contentImgs) {
        this.contentImgs = contentImgs;
    }

    public void setContentimgsthumb(List<String> contentimgsthumb) {
        this.contentimgsthumb = contentimgsthumb;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHotclist(String hotclist) {
        this.hotclist = hotclist;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityUrl(String identityUrl) {
        this.identityUrl = identityUrl;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public void setIsAd(String isAd) {
        this.isAd = isAd;
    }

    public void setIsAtt(String isAtt) {
        this.isAtt = isAtt;
    }

    /**
     * Alias of setCare, writing the same field.
     */
    public void setIsCare(boolean isCare) {
        this.isCare = isCare;
    }

    public void setIsCircleCare(boolean isCircleCare) {
        this.isCircleCare = isCircleCare;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeuimg(String likeuimg) {
        this.likeuimg = likeuimg;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public void setObjecttype(String objecttype) {
        this.objecttype = objecttype;
    }

    /**
     * Interchangeable with setIsPraise; neither touches praiseCount or likeCount.
     */
    public void setPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setRankimg(String rankimg) {
        this.rankimg = rankimg;
    }

    public void setRealdistance(String realdistance) {
        this.realdistance = realdistance;
    }

    /**
     * Keeps the caller's reference; later changes to that list are visible through
     * getRelevanceuid.
     */
    public void setRelevanceuid(List<CircleDynamicListDetailData.RelevanceInfo> relevanceuid) {
        this.relevanceuid = relevanceuid;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * Same reference rule as setRelevanceuid; a null argument leaves the field null.
     */
    public void setTagnames(List<CircleDynamicListDetailData.TagnamesEntity> tagnames) {
        this.tagnames = tagnames;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Interchangeable with setIsTop; both assign isTop.
     */
    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setTransmitId(String transmitId) {
        this.transmitId = transmitId;
    }

    public void setTransmitavatar(String transmitavatar) {
        this.transmitavatar = transmitavatar;
    }

    public void setTransmitcontent(String transmitcontent) {
        this.transmitcontent = transmitcontent;
    }

    public void setTransmitcontentimgs(List<String> transmitcontentimgs) {
        this.transmitcontentimgs = transmitcontentimgs;
    }

    public void setTransmitcontentimgsthumb(List<String> transmitcontentimgsthumb) {
        this.transmitcontentimgsthumb = transmitcontentimgsthumb;
    }

    public void setTransmitcount(String transmitcount) {
        this.transmitcount = transmitcount;
    }

    public void setTransmitdel(String transmitdel) {
        this.transmitdel = transmitdel;
    }

    public void setTransmitnickname(String transmitnickname) {
        this.transmitnickname = transmitnickname;
    }

    public void setTransmitvideo(String transmitvideo) {
        this.transmitvideo = transmitvideo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl_avatar(String url_avatar) {
        this.url_avatar = url_avatar;
    }

    public void setUrl_bg(String url_bg) {
        this.url_bg = url_bg;
    }

    /**
     * Keeps the caller's list reference and leaves url_imgcount unchanged.
     */
    public void setUrl_img(List<String> url_img) {
        this.url_img = url_img;
    }

    public void setUrl_imgcount(String url_imgcount) {
        this.url_imgcount = url_imgcount;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    /**
     * Prints a subset of fields, leaving out for example uid, lat, lon and video; list fields
     * appear through their own toString, and null values print as null.
     */
    public String toString() {
        return "CircleDynamicInfo{url_avatar='" + this.url_avatar + '\'' + ", name='" + this.name + '\'' + ", level='" + this.level + '\'' + ", time='" + this.time + '\'' + ", isCare=" + this.isCare + ", isTop=" + this.isTop + ", content='" + this.content + '\'' + ", isPraise=" + this.isPraise + ", praiseCount='" + this.praiseCount + '\'' + ", replyCount='" + this.replyCount + '\'' + ", isCollect=" + this.isCollect + ", url_img=" + this.url_img + ", url_bg='" + this.url_bg + '\'' + ", isCircleCare=" + this.isCircleCare + ", transmitId=" + this.transmitId + ", rankimg=" + this.rankimg + ", isAd=" + this.isAd + ", isAtt=" + this.isAtt + ", isActivity=" + this.isActivity + ", objectid=" + this.objectid + ", objecttype=" + this.objecttype + ", contentImgs=" + this.contentImgs + ", isColl=" + this.isCollect + ", transmitnickname=" + this.transmitnickname + ", transmitcontent=" + this.transmitcontent + '}';
    }
}
