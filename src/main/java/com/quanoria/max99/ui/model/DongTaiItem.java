/*
 * Mutable holder for one post, with nine String fields for ids, author display data, text, like
 * state, counts and add time, plus the images and thumb JSONArray fields. There is no constructor
 * or validation, so every field is null until its setter runs.
 */
package com.quanoria.max99.ui.model;

import org.json.JSONArray;

public class DongTaiItem {
    private String id;
    private String uid;
    private String avatar;
    private String nickname;
    private String content;
    private String likecount;
    /**
     * A string, not a boolean, so reading it as liked or not is left to callers.
     */
    private String isLike;
    private String commcount;
    private String addtime;
    /**
     * images and thumb are stored as the given references, so changing a returned array changes
     * what this item holds. Nothing keeps their lengths in step.
     */
    private JSONArray images;
    private JSONArray thumb;


    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }


    public String getLikecount() {
        return likecount;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getCommcount() {
        return commcount;
    }


    public JSONArray getImages() {
        return images;
    }

    public JSONArray getThumb() {
        return thumb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public void setLikecount(String likecount) {
        this.likecount = likecount;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setCommcount(String commcount) {
        this.commcount = commcount;
    }

    public void setImages(JSONArray images) {
        this.images = images;
    }

    public void setThumb(JSONArray thumb) {
        this.thumb = thumb;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
