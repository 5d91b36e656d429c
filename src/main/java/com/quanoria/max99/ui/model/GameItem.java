/*
 * Holds one game entry as a serializable bean that mixes private fields behind accessors with
 * public fields that also have accessors. Because it implements Serializable, Java serialization
 * can carry an instance with all these fields.
 */
package com.quanoria.max99.ui.model;

import java.io.Serializable;

public class GameItem implements Serializable {
	
	private String id;
	private String gameid;
	private String gamename;
	private String logo;
	/**
	 * isselect starts false, and its getter is named getIsselect rather than isIsselect.
	 */
	private boolean isselect;
	/**
	 * These five fields are public, so code can write them directly or through the setters, and
	 * both paths change the same value.
	 */
	public String position;
	public String rank;
	public String service_area;
	public String dan_grading;
	public String rolename;
	public String getId() {
		return id;
	}
	public String getGameid() {
		return gameid;
	}
	public String getGamename() {
		return gamename;
	}
	public String getLogo() {
		return logo;
	}
	public String getPosition() {
		return position;
	}
	public String getRank() {
		return rank;
	}
	public String getService_area() {
		return service_area;
	}
	public String getDan_grading() {
		return dan_grading;
	}
	public String getRolename() {
		return rolename;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public void setGamename(String gamename) {
		this.gamename = gamename;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	/**
	 * Returns the selection flag, which is kept apart from the string fields.
	 */
	public boolean getIsselect() {
		return isselect;
	}
	public void setIsselect(boolean isselect) {
		this.isselect = isselect;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public void setService_area(String service_area) {
		this.service_area = service_area;
	}
	public void setDan_grading(String dan_grading) {
		this.dan_grading = dan_grading;
	}
	public void setRolename(String rolename) {
		this.rolename = rolename;
	}
	
	
	
}
