/*
 * Carries an object id, a like count, a like status and a type together, all as strings.
 */
package com.quanoria.max99.ui.model;

public class LikeContentInfo {
	
	private String objectId;
	private String likeCount;
	private String likeStatus;
	private String type;
	
	/**
	 * There is no no-argument constructor, so each instance starts with all four values given,
	 * though any of them may be null.
	 */
	public LikeContentInfo(String objectId, String likeCount, String likeStatus,String type) {
		super();
		this.objectId = objectId;
		this.likeCount = likeCount;
		this.likeStatus = likeStatus;
		this.type = type;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public String getLikeStatus() {
		return likeStatus;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getType() {
		return type;
	}

	/**
	 * The count stays a string, so any arithmetic on it needs parsing and re-formatting by the
	 * caller.
	 */
	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public void setLikeStatus(String likeStatus) {
		this.likeStatus = likeStatus;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
}
