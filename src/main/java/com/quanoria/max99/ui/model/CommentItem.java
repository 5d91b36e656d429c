/*
 * Plain mutable holder for one comment record, with seventeen String fields covering ids, the
 * text, creation time, like count, author display data and further name, avatar and flag values.
 * Nothing is parsed or checked. Each getter returns what its setter last stored, or null if that
 * setter never ran, and no constructor is declared, so a new object starts with every field null.
 */
package com.quanoria.max99.ui.model;

public class CommentItem {
    private  String  id;
    private  String  uid;
    private  String  objectid;
    private  String   objecttype;
    private  String   content;
    private  String   createtime;
    /**
     * Kept as text, so callers must parse it before any arithmetic, and nothing here rejects a
     * non-numeric value.
     */
    private  String   likecount;
    private  String   pid;
    private  String   beconment;
    private  String   beuid;
    private  String   nickname;
    private  String   avatar;

    /**
     * Declared apart from the others, with its accessors placed right here, but it behaves the
     * same way as a plain store and return.
     */
    private  String   identityUrl;

    public String getIdentityUrl() {
        return identityUrl;
    }

    public void setIdentityUrl(String identityUrl) {
        this.identityUrl = identityUrl;
    }

    /**
     * del and is_circle are strings, not booleans, so their meaning is decided wherever they are
     * compared.
     */
    private  String del;
    private  String is_circle;
    /**
     * bnickname and bavatar are set independently of nickname and avatar, and setting one pair
     * leaves the other untouched.
     */
    private  String bnickname;
    private  String bavatar;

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

    public String getDel() {
        return del;
    }

    public String getIs_circle() {
        return is_circle;
    }

    public String getBnickname() {
        return bnickname;
    }

    public String getBavatar() {
        return bavatar;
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

    public void setDel(String del) {
        this.del = del;
    }

    public void setIs_circle(String is_circle) {
        this.is_circle = is_circle;
    }

    public void setBnickname(String bnickname) {
        this.bnickname = bnickname;
    }

    public void setBavatar(String bavatar) {
        this.bavatar = bavatar;
    }
}
