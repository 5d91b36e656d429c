/*
 * Holds extra profile-page data for one user: plain String values plus several org.json arrays,
 * each set and read directly with no parsing or checks. The array fields are stored by reference,
 * so a getter returns the same JSONArray the setter received.
 */
package com.quanoria.max99.ui.model;

import org.json.JSONArray;

public class UserZone {

	private String ordernum;
	/**
	 * Both prices are kept as text; the caller parses them.
	 */
	private String price;
	/**
	 * The getter hands back the same array object, so changes made through it are visible to every
	 * other holder of this UserZone.
	 */
	private JSONArray albumimgs;
	private String cityname;
	private JSONArray tagList;
	private JSONArray game;
	private String hot;
	private String background;
	/**
	 * Null until setDynamicList is called; readers need to handle that before iterating.
	 */
	private JSONArray dynamicList;
	private String anchor_score;
	private String offlineprice;

	public JSONArray getAlbumimgs() {
		return albumimgs;
	}

	public String getAnchor_score() {
		return anchor_score;
	}

	public String getBackground() {
		return background;
	}

	public String getCityname() {
		return cityname;
	}

	public JSONArray getDynamicList() {
		return dynamicList;
	}

	public JSONArray getGame() {
		return game;
	}

	public String getHot() {
		return hot;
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

	public JSONArray getTagList() {
		return tagList;
	}

	public void setAlbumimgs(JSONArray albumimgs) {
		this.albumimgs = albumimgs;
	}

	public void setAnchor_score(String anchor_score) {
		this.anchor_score = anchor_score;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public void setDynamicList(JSONArray dynamicList) {
		this.dynamicList = dynamicList;
	}

	public void setGame(JSONArray game) {
		this.game = game;
	}

	public void setHot(String hot) {
		this.hot = hot;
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

	public void setTagList(JSONArray tagList) {
		this.tagList = tagList;
	}

}
