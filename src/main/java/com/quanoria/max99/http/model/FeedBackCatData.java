/*
 * Id and name with getters only, so the values can be filled only by reflection or from inside the
 * class.
 */
package com.quanoria.max99.http.model;

/**
 * 意见反馈问题类型
 */
public class FeedBackCatData {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
