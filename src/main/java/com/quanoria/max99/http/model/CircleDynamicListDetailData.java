/*
 * Read-only model of one circle post. It holds the author's uid, nickname and avatar; text and
 * image lists; flags and counters as strings; a set of transmit fields; location; likeuimg; tags;
 * and mentioned users. There are no setters or constructor, so values come only from the JSON
 * mapping that fills the fields, and nothing here changes them afterwards.
 */
package com.quanoria.max99.http.model;

import com.google.gson.JsonArray;

import java.util.List;

/**
 * One post of a circle's post list (top_list and common_list of circleContentList/circleDynamicList).
 */
public class CircleDynamicListDetailData {

    private String id;
    private String uid;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * Full-size and thumbnail URLs are two separate lists; nothing here keeps them the same length
     * or order.
     */
    private List<String> contentimgs;
    private List<String> contentimgsthumb;
    private String createtime;
    private String isAtt;
    private String isLike;
    private String isCollect;
    private String isAd;
    private String commentcount;
    private String likecount;
    private String transmitcount;
    /**
     * The transmit fields form a second set of nickname, content and image lists alongside the
     * post's own.
     */
    private String transmitid;
    private String transmitdel;
    private String transmitnickname;
    private String transmitcontent;
    private List<String> transmitcontentimgs;
    private List<String> transmitcontentimgsthumb;
    private String rank_img;
    private String identity_url;
    private String address;
    /**
     * Latitude and longitude are strings, so callers parse them before using them as numbers.
     */
    private String lat;
    private String lon;
    /**
     * Kept as a raw Gson JsonArray rather than a typed list, so callers read each element as a
     * JsonElement themselves.
     */
    private JsonArray likeuimg;
    private List<TagnamesEntity> tagnames;
    private List<RelevanceInfo> relevanceuid;

    public String getId() { return id; }
    public String getUid() { return uid; }
    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
    public String getContent() { return content; }
    public List<String> getContentimgs() { return contentimgs; }
    public List<String> getContentimgsthumb() { return contentimgsthumb; }
    public String getCreatetime() { return createtime; }
    public String getIsAtt() { return isAtt; }
    public String getIsLike() { return isLike; }
    public String getIsCollect() { return isCollect; }
    public String getIsAd() { return isAd; }
    public String getCommentcount() { return commentcount; }
    public String getLikecount() { return likecount; }
    public String getTransmitcount() { return transmitcount; }
    public String getTransmitid() { return transmitid; }
    public String getTransmitdel() { return transmitdel; }
    public String getTransmitnickname() { return transmitnickname; }
    public String getTransmitcontent() { return transmitcontent; }
    public List<String> getTransmitcontentimgs() { return transmitcontentimgs; }
    public List<String> getTransmitcontentimgsthumb() { return transmitcontentimgsthumb; }
    public String getRank_img() { return rank_img; }
    public String getIdentity_url() { return identity_url; }
    public String getAddress() { return address; }
    public String getLat() { return lat; }
    public String getLon() { return lon; }
    public JsonArray getLikeuimg() { return likeuimg; }
    public List<TagnamesEntity> getTagnames() { return tagnames; }
    public List<RelevanceInfo> getRelevanceuid() { return relevanceuid; }

    @Override
    public String toString() {
        // Only id, uid and content are printed, which is enough to identify the post in logs
        // without the lists.
        return "CircleDynamicListDetailData{id=" + id + ", uid=" + uid + ", content=" + content + '}';
    }

    /** A tag of a post; circle tags carry the circle's id. */
    public static class TagnamesEntity {
        /**
         * is_circle and circle_status have no getters, so only id, name and circle_id can be read
         * from outside.
         */
        private String id;
        private String name;
        private String is_circle;
        private String circle_id;
        private String circle_status;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getCircle_id() { return circle_id; }
    }

    /** A user mentioned (@) in a post. */
    public static class RelevanceInfo {
        private String id;
        private String nickname;

        public String getId() { return id; }
        public String getNickname() { return nickname; }
    }
}
