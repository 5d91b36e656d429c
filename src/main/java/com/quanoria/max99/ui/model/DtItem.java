/*
 * Mutable holder for one feed entry: author and id fields, text with a separate content_ori, media
 * arrays, location, distance and counter strings, several string flags, share and source fields,
 * and a parallel group of transmit-prefixed fields. Only isTop, belongsToCircle and
 * isCircleManager are real booleans, each false until set. Every other field is a String,
 * JSONArray or List that stays null until its setter runs. No method derives one field from
 * another, so callers keep related fields consistent themselves, and getters hand out the stored
 * references rather than copies.
 */
package com.quanoria.max99.ui.model;

import com.quanoria.max99.http.model.CircleDynamicListDetailData;

import java.util.List;

import org.json.JSONArray;

/**
 * No constructor is declared, and only the setters below change its fields.
 */
public class DtItem {
    private String id;
    private String uid;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * Set separately from content. setContent leaves it untouched, so the two may hold different
     * text.
     */
    private String content_ori;
    /**
     * contentimgs and contentimgsthumb are independent arrays, and nothing here keeps them the
     * same length or order.
     */
    private JSONArray contentimgs;
    private JSONArray contentimgsthumb;
    private String video;
    /**
     * lat and lon are strings that callers must parse, and a null or non-numeric value is not
     * rejected here.
     */
    private String lat;
    private String lon;
    /**
     * time and createtime are separate strings, each set on its own.
     */
    private String time;
    private String createtime;
    private String address;
    /**
     * distance and realdistance are unrelated here, and setting one does not update the other.
     */
    private String distance;
    /**
     * Counters such as likecount, commentcount and transmitcount are strings and must be parsed
     * before arithmetic.
     */
    private String likecount;
    /**
     * isLike, isCollect and later isAtt, isAd and isActivity are string flags, so their values are
     * matched by whoever reads them, not here.
     */
    private String isLike;
    private String isCollect;
    private String commentcount;
    private String transmitcount;
    /**
     * Tags are held twice, raw here and typed in tagnamesEntities. Each setter updates only its
     * own field, so a caller changing one must also set the other to keep them matching.
     */
    private JSONArray tagnames;

    private List<CircleDynamicListDetailData.TagnamesEntity> tagnamesEntities;

    /**
     * Start of the transmit-prefixed group, which mirrors id, nickname, avatar, content, images,
     * thumbnails and video. transmitdel further down belongs with it and is set the same way.
     */
    private String transmitid;
    private String transmitnickname;
    private String transmitavatar;
    private String transmitcontent;
    private JSONArray transmitcontentimgs;
    private JSONArray transmitcontentimgsthumb;
    private String transmitvideo;
    private String identityUrl;

    private String isActivity;
    // 用于标示是否是界面上置顶的文章
    private boolean isTop = false;

    /**
     * relevanceuid, likeuimg and hotclist are JSONArrays stored as passed in and are null until
     * set.
     */
    private JSONArray relevanceuid;
    /**
     * isAd comes with adurl, but the two are set independently, so an item can hold one without
     * the other.
     */
    private String isAd;
    private String adurl;
    private String del;
    private String transmitdel;
    private String isAtt;// 是否关注
    private JSONArray likeuimg;
    private JSONArray hotclist;
    /**
     * objectid and objecttype are plain strings, with no check that they match id or each other.
     */
    private String objectid;
    private String objecttype;

    private String realdistance;
    private String rankimg;

    /**
     * The share fields are independent strings, and a missing one stays null rather than falling
     * back to title, content or avatar.
     */
    private String shareUrl;
    private String shareImg;
    private String shareTitle;
    private String shareAbstract;
    private String weburl;
    private String source;
    private String devicetype;
    /**
     * Defaults to false, and circleId stays null unless setCircleId is called as well.
     */
    private boolean belongsToCircle = false;
    /**
     * circleId, circleCreatorId and isCircleManager are set one by one and are not cleared when
     * belongsToCircle changes.
     */
    private String circleId;
    // 当前圈子创始人用户id
    private String circleCreatorId;
    // 我是否是圈子管理员
    private boolean isCircleManager;

    public String getAddress() {
        return address;
    }

    public String getAdurl() {
        return adurl;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCircleCreatorId() {
        return circleCreatorId;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public String getContent() {
        return content;
    }

    public String getContent_ori() {
        return content_ori;
    }

    /**
     * Returns the held array itself, so changes made through it show up in this item.
     */
    public JSONArray getContentimgs() {
        return contentimgs;
    }

    public JSONArray getContentimgsthumb() {
        return contentimgsthumb;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDel() {
        return del;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public String getDistance() {
        return distance;
    }

    public JSONArray getHotclist() {
        return hotclist;
    }

    public String getId() {
        return id;
    }

    public String getIdentityUrl() {
        return identityUrl;
    }

    public String getIsActivity() {
        return isActivity;
    }

    public String getIsAd() {
        return isAd;
    }

    public String getIsAtt() {
        return isAtt;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getLat() {
        return lat;
    }

    public String getLikecount() {
        return likecount;
    }

    public JSONArray getLikeuimg() {
        return likeuimg;
    }

    public String getLon() {
        return lon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getObjectid() {
        return objectid;
    }

    public String getObjecttype() {
        return objecttype;
    }

    public String getRankimg() {
        return rankimg;
    }

    public String getRealdistance() {
        return realdistance;
    }

    public JSONArray getRelevanceuid() {
        return relevanceuid;
    }

    public String getShareAbstract() {
        return shareAbstract;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public JSONArray getTagnames() {
        return tagnames;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so adding to it changes this
     * item's typed tags.
     */
    public List<CircleDynamicListDetailData.TagnamesEntity> getTagnamesEntities() {
        return tagnamesEntities;
    }

    public String getTime() {
        return time;
    }

    public String getTransmitavatar() {
        return transmitavatar;
    }

    public String getTransmitcontent() {
        return transmitcontent;
    }

    public JSONArray getTransmitcontentimgs() {
        return transmitcontentimgs;
    }

    public JSONArray getTransmitcontentimgsthumb() {
        return transmitcontentimgsthumb;
    }

    public String getTransmitcount() {
        return transmitcount;
    }

    public String getTransmitdel() {
        return transmitdel;
    }

    public String getTransmitid() {
        return transmitid;
    }

    public String getTransmitnickname() {
        return transmitnickname;
    }

    public String getTransmitvideo() {
        return transmitvideo;
    }

    public String getUid() {
        return uid;
    }

    public String getVideo() {
        return video;
    }

    public String getWeburl() {
        return weburl;
    }

    /**
     * Reads belongsToCircle, which is false for a new item.
     */
    public boolean isBelongsToCircle() {
        return belongsToCircle;
    }

    public boolean isCircleManager() {
        return isCircleManager;
    }

    /**
     * Reads the isTop field, which starts false and changes only through setTop.
     */
    public boolean isTop() {
        return isTop;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBelongsToCircle(boolean belongsToCircle) {
        this.belongsToCircle = belongsToCircle;
    }

    public void setCircleCreatorId(String circleCreatorId) {
        this.circleCreatorId = circleCreatorId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    /**
     * Sets the isCircleManager field, which is read back through isCircleManager().
     */
    public void setCircleManager(boolean circleManager) {
        isCircleManager = circleManager;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_ori(String content_ori) {
        this.content_ori = content_ori;
    }

    public void setContentimgs(JSONArray contentimgs) {
        this.contentimgs = contentimgs;
    }

    public void setContentimgsthumb(JSONArray contentimgsthumb) {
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

    public void setHotclist(JSONArray hotclist) {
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

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLikecount(String likecount) {
        this.likecount = likecount;
    }

    public void setLikeuimg(JSONArray likeuimg) {
        this.likeuimg = likeuimg;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public void setObjecttype(String objecttype) {
        this.objecttype = objecttype;
    }

    public void setRankimg(String rankimg) {
        this.rankimg = rankimg;
    }

    public void setRealdistance(String realdistance) {
        this.realdistance = realdistance;
    }

    public void setRelevanceuid(JSONArray relevanceuid) {
        this.relevanceuid = relevanceuid;
    }

    public void setShareAbstract(String shareAbstract) {
        this.shareAbstract = shareAbstract;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTagnames(JSONArray tagnames) {
        this.tagnames = tagnames;
    }

    /**
     * Stores the list reference as given and leaves tagnames as it was.
     */
    public void setTagnamesEntities(List<CircleDynamicListDetailData.TagnamesEntity> tagnamesEntities) {
        this.tagnamesEntities = tagnamesEntities;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Setter for isTop, so a new item is not top until this runs with true.
     */
    public void setTop(boolean top) {
        isTop = top;
    }

    public void setTransmitavatar(String transmitavatar) {
        this.transmitavatar = transmitavatar;
    }

    public void setTransmitcontent(String transmitcontent) {
        this.transmitcontent = transmitcontent;
    }

    public void setTransmitcontentimgs(JSONArray transmitcontentimgs) {
        this.transmitcontentimgs = transmitcontentimgs;
    }

    public void setTransmitcontentimgsthumb(JSONArray transmitcontentimgsthumb) {
        this.transmitcontentimgsthumb = transmitcontentimgsthumb;
    }

    public void setTransmitcount(String transmitcount) {
        this.transmitcount = transmitcount;
    }

    public void setTransmitdel(String transmitdel) {
        this.transmitdel = transmitdel;
    }

    public void setTransmitid(String transmitid) {
        this.transmitid = transmitid;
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

    public void setVideo(String video) {
        this.video = video;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
