/*
 * Holds one record as fourteen String fields with plain getters and setters. There is no
 * constructor or validation, so each field reads back as given, or as null until it is set.
 */
package com.quanoria.max99.ui.model;

public class RedPacketItem {
	/**
	 * conditionnum, conditiontype and conditionvalue are stored exactly as given and nothing here
	 * evaluates them. Any rule they carry is applied by callers, and a numeric value must be
	 * parsed first.
	 */
	private String conditionnum;
	private String conditiontype;
	private String conditionvalue;
	/**
	 * createtime, employtime and expiretime are plain text with no format check. A comparison
	 * against the current time needs parsing and a null guard.
	 */
	private String createtime;
	private String employtime;
	private String expiretime;
	private String id;
	/**
	 * maxmoney and money are independent Strings with no relation between them checked here.
	 * moneytype sits beside them and affects neither.
	 */
	private String maxmoney;
	private String money;
	private String moneytype;
	private String rangetype;
	private String redpacketDesc;// 红包描述
	private String status;
	private String title;// 红包名

	public String getConditionnum() {
		return conditionnum;
	}

	public String getConditiontype() {
		return conditiontype;
	}

	public String getConditionvalue() {
		return conditionvalue;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getEmploytime() {
		return employtime;
	}

	public String getExpiretime() {
		return expiretime;
	}

	public String getId() {
		return id;
	}

	public String getMaxmoney() {
		return maxmoney;
	}

	public String getMoney() {
		return money;
	}

	public String getMoneytype() {
		return moneytype;
	}

	public String getRangetype() {
		return rangetype;
	}

	public String getRedpacketDesc() {
		return redpacketDesc;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public void setConditionnum(String conditionnum) {
		this.conditionnum = conditionnum;
	}

	public void setConditiontype(String conditiontype) {
		this.conditiontype = conditiontype;
	}

	public void setConditionvalue(String conditionvalue) {
		this.conditionvalue = conditionvalue;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setEmploytime(String employtime) {
		this.employtime = employtime;
	}

	public void setExpiretime(String expiretime) {
		this.expiretime = expiretime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMaxmoney(String maxmoney) {
		this.maxmoney = maxmoney;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setMoneytype(String moneytype) {
		this.moneytype = moneytype;
	}

	public void setRangetype(String rangetype) {
		this.rangetype = rangetype;
	}

	public void setRedpacketDesc(String redpacketDesc) {
		this.redpacketDesc = redpacketDesc;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
