/*
 * Carries the detail view of one circle, which CircleDetailParser decodes with a default Gson from
 * the data object of a status-1 response. Each @SerializedName maps a snake_case key onto a
 * camelCase field, and everything is exposed through plain String getters and setters. toString
 * prints a chosen subset for debug logging. Compared with CircleData it adds follow state, share
 * fields, rule text and introductions, and it has no tid or status.
 */
package com.quanoria.max99.http.model;

import com.google.gson.annotations.SerializedName;

public class CircleDetailData {

    /**
     * This field has no annotation, so Gson's default naming reads the JSON key name exactly as
     * the field is spelled; renaming the field would change which key fills it.
     */
    private String name;

    // 圈子id
    @SerializedName("circle_id")
    private String circleId;

    /**
     * Post count is kept as text like the other counts; nothing here parses it to a number.
     */
    @SerializedName("dynamic_count")
    private String dynamicCount;

    // 圈子背景url
    @SerializedName("bg_url")
    private String bgUrl;

    // 图片的url
    @SerializedName("logo_url")
    private String logoUrl;

    /**
     * Category id from cat_id, kept as a String like every id in this class.
     */
    @SerializedName("cat_id")
    private String catId;

    // 关注基数
    @SerializedName("follow_base")
    private String followBase;

    // 关注数
    @SerializedName("follow_count")
    private String followCount;

    // 圈规链接
    @SerializedName("web_view_url")
    private String webViewUrl;

    /**
     * share_url, share_title, share_image and share_describe are four separate keys, each stored
     * as received with no default, so an absent key leaves that field null.
     */
    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("share_title")
    private String shareTitle;

    @SerializedName("share_image")
    private String shareImage;

    @SerializedName("share_describe")
    private String shareDescribe;

    // 创建者id
    @SerializedName("creator_id")
    private String creatorId;

    // 是否已关注
    @SerializedName("is_follow")
    private String isFollow;

    // 圈规说明
    @SerializedName("pronouncement")
    private String pronouncement;

    // 圈子介绍
    @SerializedName("circle_intro")
    private String circleIntro;

    // 申请入圈理由说明
    @SerializedName("person_intro")
    private String personIntro;

    public String getBgUrl() {
        return bgUrl;
    }

    public String getCatId() {
        return catId;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getCircleIntro() {
        return circleIntro;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getDynamicCount() {
        return dynamicCount;
    }

    public String getFollowBase() {
        return followBase;
    }

    public String getFollowCount() {
        return followCount;
    }

    /**
     * Returns the raw is_follow text with no conversion to boolean, so callers decide which
     * strings mean followed.
     */
    public String getIsFollow() {
        return isFollow;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getPersonIntro() {
        return personIntro;
    }

    public String getPronouncement() {
        return pronouncement;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setCircleIntro(String circleIntro) {
        this.circleIntro = circleIntro;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setDynamicCount(String dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public void setFollowBase(String followBase) {
        this.followBase = followBase;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonIntro(String personIntro) {
        this.personIntro = personIntro;
    }

    public void setPronouncement(String pronouncement) {
        this.pronouncement = pronouncement;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    @Override
    public String toString() {
        // Only six fields appear here: name, circle id, person intro, pronouncement, share url and
        // web url. The line that CircleDetailParser logs therefore omits counts, images and the
        // other share fields, and null fields print as null.
        return "Circle detail data { "
                + "name = " + getName() + ", "
                + "circleid = " + getCircleId() + ", "
                + "person intro = " + getPersonIntro() + ", "
                + "pronouncement = " + getPronouncement() + ", "
                + "shareurl = " + getShareUrl() + ", "
                + "weburl = " + getWebViewUrl() + "}";
    }
}
