/*
 * Mutable value object holding one user id string, set at construction and replaceable through its
 * setter.
 */
package com.quanoria.max99.ui.activity;

public class UserIdEvent {

	private String userId;

	public UserIdEvent(String userId) {
		super();
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
