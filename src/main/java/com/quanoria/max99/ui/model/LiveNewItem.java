/*
 * Pairs a name and id with a list of LiveItem entries, and the list is stored and returned as the
 * same reference, so changes made to it show through getmList.
 */
package com.quanoria.max99.ui.model;

import java.util.List;

public class LiveNewItem {
	private String name;
	private List<LiveItem> mList;
	private String id;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<LiveItem> getmList() {
		return mList;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setmList(List<LiveItem> mList) {
		this.mList = mList;
	}
}
