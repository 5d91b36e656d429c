/*
 * Holds five String values: a day streak, money earned, a circle count, a status and a prompt
 * message. Each is exposed through a plain getter and setter with no conversion or validation, and
 * the field names match the JSON keys.
 */
package com.quanoria.max99.http.model;

public class CircleSignData {

	// 连续天数
	private String days;
	// 已赚的钱数
	private String money;
	// 圈子数
	private String circle_count;
	// 状态
	private String status;
	// 提示语
	private String msg;

	public String getCircle_count() {
		return circle_count;
	}
	public String getDays() {
		return days;
	}
	public String getMoney() {
		return money;
	}
	public String getMsg() {
		return msg;
	}
	public String getStatus() {
		return status;
	}
	public void setCircle_count(String circle_count) {
		this.circle_count = circle_count;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
