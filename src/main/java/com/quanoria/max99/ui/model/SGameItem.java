/*
 * Holds an id, a name and an int is_hot that reads 0 when unset; it has the same shape as
 * SCityItem.
 */
package com.quanoria.max99.ui.model;

public class SGameItem {

	private String id;
	private String name;
	private int is_hot;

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

	public int getIs_hot() {
		return is_hot;
	}

	public void setIs_hot(int is_hot) {
		this.is_hot = is_hot;
	}

}
