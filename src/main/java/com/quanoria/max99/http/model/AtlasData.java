/*
 * Model of a photo atlas reply: its images, title, summary, commentCount, likeCount, share and the
 * isLike and isColl flags, all kept as strings. Title and summary have only getters, so nothing in
 * this class changes them.
 */
package com.quanoria.max99.http.model;

import java.util.List;

public class AtlasData {

	private List<PhotoEntity> image;
	/**
	 * The counts are strings, so callers parse them before doing arithmetic.
	 */
	private String commentCount;
	private String likeCount;
	/**
	 * isLike and isColl are strings too; this class stores them without checking their values.
	 */
	private String isLike;
	private String isColl;
	private String share;
	private String title;
	private String summary;

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public List<PhotoEntity> getImage() {
		return image;
	}

	public void setImage(List<PhotoEntity> image) {
		this.image = image;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public String getIsLike() {
		return isLike;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	public String getIsColl() {
		return isColl;
	}

	public void setIsColl(String isColl) {
		this.isColl = isColl;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}

	/** The same image and caption as a content item's. */
	public static class PhotoEntity extends NewsContentListData.ImageEntity {
	}
}
