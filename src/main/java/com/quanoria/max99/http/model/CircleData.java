/*
 * Holds one circle record decoded from JSON. Each @SerializedName ties a snake_case key to a
 * camelCase field, and every value, counts and ids included, is kept as a String behind plain
 * getters and setters. Two int constants sit beside those String fields, and toString gives a
 * short name-and-status label.
 */
package com.quanoria.max99.http.model;

import com.google.gson.annotations.SerializedName;

public class CircleData {

    /**
     * APPLYING and APPLIED are ints while status is stored as a String, so any comparison between
     * them needs one side converted first.
     */
    public static final int APPLYING = 1;
    public static final int APPLIED = 2;

    // 发贴数
    @SerializedName("dynamic_count")
    private String dynamicCount;

    // 图片的url
    @SerializedName("logo_url")
    private String logoUrl;

    // 圈子id
    @SerializedName("circle_id")
    private String circleId;

    // 圈子背景url
    @SerializedName("bg_url")
    private String bgUrl;

    // 分类id
    @SerializedName("cat_id")
    private String catId;

    /**
     * Bound to the JSON key tid; the accessors keep the field's spelling as gettId and settId.
     */
    @SerializedName("tid")
    private String tId;

    // 圈子名
    @SerializedName("name")
    private String name;

    // 关注基数
    @SerializedName("follow_base")
    private String followBase;

    // 关注数
    @SerializedName("follow_count")
    private String followCount;

    // 创建者id
    @SerializedName("creator_id")
    private String creatorId;

    // 状态
    @SerializedName("status")
    private String status;

    public String getBgUrl() {
        return bgUrl;
    }

    public String getCatId() {
        return catId;
    }

    public String getCircleId() {
        return circleId;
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

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String gettId() {
        return tId;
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

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    @Override
    public String toString() {
        // String concatenation prints a missing value as null, so a record named Cats with status
        // 2 gives Cats, 2 and one with no name gives null, 2.
        return getName() + ", " + getStatus();
    }
}
