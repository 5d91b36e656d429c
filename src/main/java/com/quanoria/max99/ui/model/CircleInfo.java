/*
 * Carries one circle's ids, name, follow and article counts, two flags and image URLs, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the eleven fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, with the two booleans sent as single bytes. Counts arrive as strings. getCareNum and
 * getSupportNum turn them into ints and fall back to 0 when a value is missing or not all digits.
 */
package com.quanoria.max99.ui.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CircleInfo implements Parcelable{
    private String cat_id;           //圈子分类id
    private String circle_id;      //圈子id
    private String circle_name;    //圈子名
    private String followBase;          //基础关注数
    private String followCount;        //真实关注数
    private String circle_article_num;      //文章数
    private boolean isApply;           //是否已申请
    private boolean isManagerl;         //是否管理员
    private String img_url;         //圈子头像
    private String bg_url;         //圈子背景
    /**
     * The only field the ten-argument constructor leaves unset, so objects built that way parcel
     * and return a null tid.
     */
    private String tid;

    /**
     * Must read in exactly the order writeToParcel writes, because moving one read shifts every
     * later value into the wrong field. A flag reads as true for any nonzero byte.
     */
    protected CircleInfo(Parcel in) {
        cat_id = in.readString();
        circle_id = in.readString();
        circle_name = in.readString();
        followBase = in.readString();
        followCount = in.readString();
        circle_article_num = in.readString();
        isApply = in.readByte() != 0;
        isManagerl = in.readByte() != 0;
        img_url = in.readString();
        bg_url = in.readString();
        tid = in.readString();
    }

    public CircleInfo(String cat_id, String circle_id, String circle_name, String followBase, String followCount, String circle_article_num, boolean isApply, boolean isManagerl, String img_url, String bg_url, String tid) {
        this.cat_id = cat_id;
        this.circle_id = circle_id;
        this.circle_name = circle_name;
        this.followBase = followBase;
        this.followCount = followCount;
        this.circle_article_num = circle_article_num;
        this.isApply = isApply;
        this.isManagerl = isManagerl;
        this.img_url = img_url;
        this.bg_url = bg_url;
        this.tid = tid;
    }


    /**
     * Same as the eleven-argument constructor but without tid, which stays null until setTid runs.
     */
    public CircleInfo(String cat_id, String circle_id, String circle_name, String followBase, String followCount, String circle_article_num, boolean isApply, boolean isManagerl, String img_url, String bg_url) {
        this.cat_id = cat_id;
        this.circle_id = circle_id;
        this.circle_name = circle_name;
        this.followBase = followBase;
        this.followCount = followCount;
        this.circle_article_num = circle_article_num;
        this.isApply = isApply;
        this.isManagerl = isManagerl;
        this.img_url = img_url;
        this.bg_url = bg_url;
    }

    /**
     * Android finds this by its exact name when rebuilding from a Parcel, so it must stay public,
     * static and called CREATOR.
     */
    public static final Creator<CircleInfo> CREATOR = new Creator<CircleInfo>() {
        @Override
        public CircleInfo createFromParcel(Parcel in) {
            return new CircleInfo(in);
        }

        @Override
        public CircleInfo[] newArray(int size) {
            // Returns an array of nulls of the given size, as the Parcelable contract asks.
            return new CircleInfo[size];
        }
    };

    public String getBg_url() {
        return bg_url;
    }

    /**
     * Sums both counts, so followBase "120" and followCount "35" give 155. If either is null,
     * empty or holds any non-digit, such as "-3" or "1.5", the whole result is 0 rather than the
     * other value alone, so "120" with "" gives 0.
     */
    public int getCareNum() {
        if(TextUtils.isEmpty(followBase)||TextUtils.isEmpty(followCount)||! TextUtils.isDigitsOnly(followBase)||! TextUtils.isDigitsOnly(followCount)){
            return 0;
        }
        // A digit string past the int range makes Integer.valueOf throw NumberFormatException, and
        // a sum above Integer.MAX_VALUE wraps to a negative number.
        return Integer.valueOf(followBase)+Integer.valueOf(followCount);
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCircle_article_num() {
        return circle_article_num;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public String getFollowBase() {
        return followBase;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getImg_url() {
        return img_url;
    }

    /**
     * Uses followCount alone and leaves followBase out, so "35" gives 35, while null, "" or "3a"
     * give 0.
     */
    public int getSupportNum() {
        if(TextUtils.isEmpty(followCount)||!TextUtils.isDigitsOnly(followCount)){
            return 0;
        }
        return Integer.valueOf(followCount);
    }

    public String getTid() {
        return tid;
    }

    public boolean isApply() {
        return isApply;
    }

    public boolean isManagerl() {
        return isManagerl;
    }

    public void setApply(boolean apply) {
        isApply = apply;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCircle_article_num(String circle_article_num) {
        this.circle_article_num = circle_article_num;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }

    public void setFollowBase(String followBase) {
        this.followBase = followBase;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setManagerl(boolean managerl) {
        isManagerl = managerl;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        return "CircleInfo{" +
                "cat_id='" + cat_id + '\'' +
                ", circle_id='" + circle_id + '\'' +
                ", circle_name='" + circle_name + '\'' +
                ", followBase='" + followBase + '\'' +
                ", followCount='" + followCount + '\'' +
                ", circle_article_num='" + circle_article_num + '\'' +
                ", isApply=" + isApply +
                ", isManagerl=" + isManagerl +
                ", img_url='" + img_url + '\'' +
                ", bg_url='" + bg_url + '\'' +
                ", tid='" + tid + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format the Parcel constructor reads, so a new field must go
        // at the same position on both sides.
        dest.writeString(cat_id);
        dest.writeString(circle_id);
        dest.writeString(circle_name);
        dest.writeString(followBase);
        dest.writeString(followCount);
        dest.writeString(circle_article_num);
        // Each flag goes out as 1 or 0 in one byte.
        dest.writeByte((byte) (isApply ? 1 : 0));
        dest.writeByte((byte) (isManagerl ? 1 : 0));
        dest.writeString(img_url);
        dest.writeString(bg_url);
        dest.writeString(tid);
    }
}
