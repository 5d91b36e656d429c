/*
 * Holds one record as fifteen String fields plus one org.json JSONArray, each with a plain getter
 * and setter. Nothing is parsed or checked, and any value never set reads as null.
 */
package com.quanoria.max99.ui.model;

import org.json.JSONArray;

public class PlayItem {
	private String cityid;
	private String cityname;
	/**
	 * game is the only field that is not a String. Its setter stores the caller's array reference
	 * as is, so later changes made through either reference are seen by both.
	 */
	private JSONArray game;
	private String hot;
	private String id;
	private String imgsrc;
	private String islogin;
	private String nickname;
	private String offlineprice;
	private String ordernum;
	/**
	 * price, offlineprice and score stay as text, so they must be parsed before numeric comparison
	 * or sorting; as Strings, "9" sorts after "10".
	 */
	private String price;
	private String score;
	private String sex;
	private String status;
	private String statusimg;
	private String uid;

	public String getCityid() {
		return cityid;
	}

	public String getCityname() {
		return cityname;
	}

	public JSONArray getGame() {
		return game;
	}

	public String getHot() {
		return hot;
	}

	public String getId() {
		return id;
	}

	public String getImgsrc() {
		return imgsrc;
	}

	public String getIslogin() {
		return islogin;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOfflineprice() {
		return offlineprice;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public String getPrice() {
		return price;
	}

	public String getScore() {
		return score;
	}

	public String getSex() {
		return sex;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusimg() {
		return statusimg;
	}

	public String getUid() {
		return uid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	/**
	 * A null argument is accepted and getGame then returns null, so readers must check before
	 * iterating.
	 */
	public void setGame(JSONArray game) {
		this.game = game;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgsrc(String imgsrc) {
		this.imgsrc = imgsrc;
	}

	public void setIslogin(String islogin) {
		this.islogin = islogin;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOfflineprice(String offlineprice) {
		this.offlineprice = offlineprice;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusimg(String statusimg) {
		this.statusimg = statusimg;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
