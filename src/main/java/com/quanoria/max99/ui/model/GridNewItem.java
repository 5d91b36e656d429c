/*
 * Pairs a name and id with a list of VideoItem entries, and the list is stored and returned as the
 * same reference, so changes made to it show through getmList.
 */
package com.quanoria.max99.ui.model;

import java.util.List;

public class GridNewItem {
	private String name;
	private List<VideoItem> mList;
	private String id;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<VideoItem> getmList() {
		return mList;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setmList(List<VideoItem> mList) {
		this.mList = mList;
	}
}
