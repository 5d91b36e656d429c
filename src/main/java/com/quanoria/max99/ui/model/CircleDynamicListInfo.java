/*
 * Wraps one page of CircleDynamicInfo items with an iscare flag, a tid string and an int isFinal.
 * The four constructors set growing subsets of these, and any field a constructor skips keeps its
 * default of false, null or 0.
 */
package com.quanoria.max99.ui.model;

import java.util.List;

public class CircleDynamicListInfo {

	private int isFinal;
    private boolean iscare;
    private List<CircleDynamicInfo> lists;
    private String tid;

    public CircleDynamicListInfo() {
    }
    
    public CircleDynamicListInfo(boolean iscare, List<CircleDynamicInfo> lists) {
        this.iscare = iscare;
        this.lists = lists;
    }
    
    public CircleDynamicListInfo(boolean iscare, String tid, List<CircleDynamicInfo> lists) {
        this.iscare = iscare;
        this.tid = tid;
        this.lists = lists;
    }
    
    /**
     * Only this constructor sets isFinal; the others leave it 0, so a reader can't tell an unset
     * value from an explicit 0.
     */
    public CircleDynamicListInfo(boolean iscare, String tid, List<CircleDynamicInfo> lists, int isFinal) {
        this.iscare = iscare;
        this.tid = tid;
        this.lists = lists;
        this.isFinal = isFinal;
    }

	public int getIsFinal() {
		return isFinal;
	}

	public List<CircleDynamicInfo> getLists() {
        return this.lists;
    }

    public String getTid() {
        return this.tid;
    }

    public boolean iscare() {
        return this.iscare;
    }

    public void setIsFinal(int isFinal) {
		this.isFinal = isFinal;
	}

	public void setIscare(boolean iscare) {
        this.iscare = iscare;
    }

    public void setLists(List<CircleDynamicInfo> lists) {
        this.lists = lists;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
    
    @Override
	public String toString() {
		// isFinal is not printed, and lists prints through each CircleDynamicInfo's own toString.
		return "CircleDynamicListInfo{" + "iscare=" + iscare + ", tid='"
				+ tid + '\'' + ", lists=" + lists + '}';
	}
}
