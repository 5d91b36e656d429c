/*
 * Pairs a NewItem list with a per-group count. The constructor keeps the caller's list reference,
 * and nothing checks the count against the list or rejects zero or negative values.
 */
package com.quanoria.max99.ui.model;

import java.util.List;

public class NewItems {
	private List<NewItem> items;
	private int itemCountPerGroup;

	public NewItems(List<NewItem> items, int itemCountPerGroup) {
		this.items = items;
		this.itemCountPerGroup = itemCountPerGroup;
	}

	public int getItemCountPerGroup() {
		return itemCountPerGroup;
	}

	public List<NewItem> getItems() {
		return items;
	}

	public void setItemCountPerGroup(int itemCountPerGroup) {
		this.itemCountPerGroup = itemCountPerGroup;
	}

	public void setItems(List<NewItem> items) {
		this.items = items;
	}
}
