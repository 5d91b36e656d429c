/*
 * One place entry with an id and a name. Its list holds child entries of the same type, so entries
 * can nest into a tree; list stays null until setList runs.
 */
package com.quanoria.max99.ui.model;

import java.util.List;

/**
 * 省或市：id、名称，省带下属城市列表
 */
public class CityItem {

	private String id;

	private String name;

	private List<CityItem> list;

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

	public List<CityItem> getList() {
		return list;
	}

	public void setList(List<CityItem> list) {
		this.list = list;
	}
}
