/*
 * Describes one circle: ids, logo, background and web-view URLs, name, follow figures, a follow
 * flag and four share fields, all filled by one fifteen-argument constructor and replaceable
 * through setters. Two getters derive ints from the follow strings: getCareNum adds followBase and
 * followCount, and getSupportNum returns followCount alone, each falling back to 0 when its input
 * is empty or not all digits. Other counts, such as dynamicCount, are returned as raw text.
 */
package com.quanoria.max99.ui.model;

import android.text.TextUtils;

public class CircleDetailInfo {

    private String bgUrl;
    private String catId;
    private String circleId;
    private String creatorId;
    private String dynamicCount;
    private String followBase;
    private String followCount;
    private boolean isFollow;
    private String logoUrl;
    private String name;
    private String shareDescribe;
    private String shareImage;
    private String shareTitle;
    private String shareUrl;
    private String webViewUrl;

    /**
     * Arguments are positional and almost all strings, so swapping neighbours such as followBase
     * and followCount, or shareTitle and shareDescribe, still compiles and silently changes what
     * getCareNum and the share getters return.
     */
    public CircleDetailInfo(String catId, String circleId, String logoUrl, String bgUrl, String name, String creatorId, String webViewUrl, String followBase, String followCount, String dynamicCount, boolean isFollow, String shareUrl, String shareTitle, String shareDescribe, String shareImage) {
        this.catId = catId;
        this.circleId = circleId;
        this.logoUrl = logoUrl;
        this.bgUrl = bgUrl;
        this.name = name;
        this.creatorId = creatorId;
        this.webViewUrl = webViewUrl;
        this.followBase = followBase;
        this.followCount = followCount;
        this.dynamicCount = dynamicCount;
        this.isFollow = isFollow;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDescribe = shareDescribe;
        this.shareImage = shareImage;
    }

    public String getBgUrl() {
        return this.bgUrl;
    }

    /**
     * Both strings must be non-empty and digits only, otherwise the result is 0 even when one of
     * them is valid: followBase "100" with followCount "25" gives 125, but "100" with "" gives 0.
     * The isEmpty tests run first so that null and "" never reach isDigitsOnly or Integer.valueOf.
     * A minus sign fails isDigitsOnly and gives 0; a digit string beyond Integer.MAX_VALUE makes
     * Integer.valueOf throw NumberFormatException, and two large values can wrap the int sum.
     */
    public int getCareNum() {
        return (!TextUtils.isEmpty(this.followBase) && !TextUtils.isEmpty(this.followCount)
                && TextUtils.isDigitsOnly(this.followBase) && TextUtils.isDigitsOnly(this.followCount)) ? Integer.valueOf(this.followBase).intValue() + Integer.valueOf(this.followCount).intValue() : 0;
    }

    public String getCatId() {
        return this.catId;
    }

    public String getCircleId() {
        return this.circleId;
    }

    public String getCreatorId() {
        return this.creatorId;
    }

    public String getDynamicCount() {
        return this.dynamicCount;
    }

    public String getFollowBase() {
        return this.followBase;
    }

    public String getFollowCount() {
        return this.followCount;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getShareDescribe() {
        return this.shareDescribe;
    }

    public String getShareImage() {
        return this.shareImage;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    /**
     * Applies the same guard to followCount alone and ignores followBase: "25" gives 25, while
     * null, "" or "2a" give 0, so with both values valid getCareNum exceeds this by exactly
     * followBase.
     */
    public int getSupportNum() {
        return (!TextUtils.isEmpty(this.followCount) && TextUtils.isDigitsOnly(this.followCount)) ? Integer.valueOf(this.followCount).intValue() : 0;
    }

    public String getWebViewUrl() {
        return this.webViewUrl;
    }

    public boolean isFollow() {
        return this.isFollow;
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

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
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

	/**
	 * Includes only the id, name, bgUrl and share fields; follow figures, isFollow and the logo
	 * and web-view URLs are left out.
	 */
	public String toString() {
		return  "id = " + getCircleId() + ", name = " +
				getName() + ", " + "bgUrl = " + getBgUrl() + ", " +
				"share url = " + getShareUrl() + ", share image = " +
				getShareImage() + ", share desc = " + getShareDescribe() + ", share title = " + getShareTitle();
	}
}
