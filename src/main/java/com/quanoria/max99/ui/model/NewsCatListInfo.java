/*
 * Holds a catId string and a list of CatInfo entries. CatInfo is a static nested class, so its
 * instances hold no reference to an outer NewsCatListInfo.
 */
package com.quanoria.max99.ui.model;

import java.util.List;

public class NewsCatListInfo {
	
	private String catId;
	private List<CatInfo> catList;
	
	
	public static class CatInfo {
		private String id;
		private String pid;
		private String name;
		/**
		 * The selection flag is set at construction and changed later through setIsSelect.
		 */
		private boolean isSelect;

		/**
		 * The constructor does not set type, so it stays 0 until setType is called.
		 */
		private int type;
		
		/**
		 * The parameters run id, name, pid, which differs from the field order, so new
		 * CatInfo("5", "All", "0", true) stores name "All" and pid "0".
		 */
		public CatInfo(String id, String name, String pid, boolean isSelect) {
			this.id = id;
			this.name = name;
			this.pid = pid;
			this.isSelect = isSelect;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getPid() {
			return pid;
		}

		public int getType() {
			return type;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIsSelect(boolean isSelect) {
			this.isSelect = isSelect;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public void setType(int type) {
			this.type = type;
		}

		/**
		 * Prints id, name, pid and isSelect, but not type.
		 */
		@Override
		public String toString() {
			return "CatInfo{" +
					"id='" + id + '\'' +
					", name='" + name + '\'' +
					", pid='" + pid + '\'' +
					", isSelect=" + isSelect +
					'}';
		}
	}

	public String getCatId() {
		return catId;
	}

	public List<CatInfo> getCatList() {
		return catList;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public void setCatList(List<CatInfo> catList) {
		this.catList = catList;
	}
}
