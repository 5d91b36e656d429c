/*
 * Holds four String fields. The no-argument constructor leaves all of them null, and the
 * four-argument one sets id, name, isSelect and imgsrc in that parameter order.
 */
package com.quanoria.max99.ui.model;

public class TagItem {
	private String id;

	private String name;

	/**
	 * isSelect is text, so callers must compare its value rather than test a boolean.
	 */
	private String isSelect;

	private String imgsrc;

	public TagItem() {
	}

	public TagItem(String id, String name, String isSelect, String imgsrc) {
		super();
		this.id = id;
		this.name = name;
		this.isSelect = isSelect;
		this.imgsrc = imgsrc;
	}

	public String getId() {
		return id;
	}

	public String getImgsrc() {
		return imgsrc;
	}

	public String getIsSelect() {
		return isSelect;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgsrc(String imgsrc) {
		this.imgsrc = imgsrc;
	}

	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}

	public void setName(String name) {
		this.name = name;
	}

}
