/*
 * Holds one comment row for a list: ids, the text, creation time, like count and like state,
 * author data and further id fields, all as strings, plus an int commentType and the isFirst and
 * isLast position flags. NORMAL_COMMENT is 1 and HOT_COMMENT is 2, but commentType starts at 0 and
 * setCommentType stores any int, so a row never given a type matches neither. All accessors simply
 * store or return a field.
 */
package com.quanoria.max99.ui.model;

/**
 * 一级评论和二级评论对应的item
 */
public class DtPlItem {
    // 标志是普通评论或热门评论
    private int commentType;
    /**
     * Public so callers can compare getCommentType() against it. HOT_COMMENT below is the only
     * other value defined.
     */
    public final static int NORMAL_COMMENT = 1;
    public final static int HOT_COMMENT = 2;
    // 是否是第一条评论
    private boolean isFirst;
    // 是否是最后一条评论
    private boolean isLast;

    private String id;
    private String uid;
    /**
     * A string, not a boolean, so its values are read by callers.
     */
    private String isLike;
    // 与 动态绑定
    private String objectid;
    private String objecttype;
    private String content;
    private String createtime;
    /**
     * Held as text, so parse it before counting.
     */
    private String likecount;
    private String pid;
    private String beconment;
    private String beuid;
    private String nickname;
    private String avatar;
    private String identityUrl;


    public boolean isLast() {
        return isLast;
    }

    /**
     * isFirst and isLast are independent, so a lone comment can have both true, and setting one
     * never clears the other.
     */
    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }
    public boolean isFirst() {
        return isFirst;
    }

    /**
     * Returns 0 for an item whose type was never set.
     */
    public int getCommentType() {
        return commentType;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    /**
     * There is no check against NORMAL_COMMENT or HOT_COMMENT, and any int is kept as given.
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getObjectid() {
        return objectid;
    }

    public String getObjecttype() {
        return objecttype;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getLikecount() {
        return likecount;
    }

    public String getPid() {
        return pid;
    }

    public String getBeconment() {
        return beconment;
    }

    public String getBeuid() {
        return beuid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIdentityUrl() {
        return identityUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public void setObjecttype(String objecttype) {
        this.objecttype = objecttype;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setLikecount(String likecount) {
        this.likecount = likecount;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setBeconment(String beconment) {
        this.beconment = beconment;
    }

    public void setBeuid(String beuid) {
        this.beuid = beuid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIdentityUrl(String identityUrl) {
        this.identityUrl = identityUrl;
    }
}
