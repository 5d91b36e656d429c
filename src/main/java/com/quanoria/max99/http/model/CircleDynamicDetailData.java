/*
 * Holds the circle summary nested as circle_info inside CircleDynamicListData. Fields are spelled
 * exactly like the snake_case JSON keys and carry no annotations, so a reflective mapper using
 * default naming, such as Gson, matches keys to fields by name. Every value stays a String and is
 * exposed through getters and setters of the same spelling.
 */
package com.quanoria.max99.http.model;

public class CircleDynamicDetailData {

    /**
     * Shares most keys with CircleDetailData but adds tid and drops cat_id, web_view_url,
     * pronouncement, circle_intro and person_intro.
     */
    private String bg_url;
    private String circle_id;
    private String creator_id;
    private String dynamic_count;
    private String follow_base;
    private String follow_count;
    private String is_follow;
    private String logo_url;
    private String name;
    private String share_describe;
    private String share_image;
    private String share_title;
    private String share_url;
    /**
     * Reads the same key, tid, that CircleData binds to its tId field.
     */
    private String tid;

    public String getBg_url() {
        return bg_url;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getDynamic_count() {
        return dynamic_count;
    }

    public String getFollow_base() {
        return follow_base;
    }

    public String getFollow_count() {
        return follow_count;
    }

    /**
     * Returns the raw is_follow string with no boolean conversion, so an absent key yields null.
     */
    public String getIs_follow() {
        return is_follow;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getName() {
        return name;
    }

    public String getShare_describe() {
        return share_describe;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTid() {
        return tid;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public void setDynamic_count(String dynamic_count) {
        this.dynamic_count = dynamic_count;
    }

    public void setFollow_base(String follow_base) {
        this.follow_base = follow_base;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShare_describe(String share_describe) {
        this.share_describe = share_describe;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a missing field prints as 'null'. The print
        // order puts circle_id and tid first and differs from declaration order, which matters
        // only when reading logs.
        return "CircleDynamicDetailData{" +
                "circle_id='" + circle_id + '\'' +
                ", tid='" + tid + '\'' +
                ", name='" + name + '\'' +
                ", dynamic_count='" + dynamic_count + '\'' +
                ", bg_url='" + bg_url + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", follow_base='" + follow_base + '\'' +
                ", follow_count='" + follow_count + '\'' +
                ", is_follow='" + is_follow + '\'' +
                ", share_url='" + share_url + '\'' +
                ", share_title='" + share_title + '\'' +
                ", share_describe='" + share_describe + '\'' +
                ", share_image='" + share_image + '\'' +
                '}';
    }
}
