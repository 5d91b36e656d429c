/*
 * Holds one news category as three text fields, id, name and pid, with plain getters and setters
 * and no checks.
 */
package com.quanoria.max99.http.model;

public class NewsCategoryData {

	private String id;
	private String name;
	private String pid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

}
