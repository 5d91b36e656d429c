/*
 * Carries four String fields with getters, setters and a toString. Gson's @SerializedName makes
 * the JSON key share_url fill shareUrl, while title, sub and thumb match keys of their own names.
 */
package com.quanoria.max99.ui.model;

import com.google.gson.annotations.SerializedName;

public class ShareTopicInfo {
	@SerializedName("share_url")
	private String shareUrl;
	private String title;
	private String sub;
	private String thumb;

	public String getShareUrl() {
		return shareUrl;
	}

	public String getSub() {
		return sub;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// An unset field still appears inside the quotes as the text null, for example
		// shareUrl='null'.
		return "ShareTopicInfo{" + "shareUrl='" + shareUrl + '\''
				+ ", title='" + title + '\'' + ", sub='" + sub + '\''
				+ ", thumb='" + thumb + '\'' + '}';
	}
}
