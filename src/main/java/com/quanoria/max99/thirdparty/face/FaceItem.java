/*
 * Holds one face: its display name, the raw resource id drawn for it, and a character and storage
 * path reached only through accessors.
 */
package com.quanoria.max99.thirdparty.face;

public class FaceItem {

	/**
	 * 表情名称
	 */
	private String character;
	
	/**
	 * GascFace名称
	 */
	private String faceName;
	
	/**
	 * 资源ID
	 */
	private int resourceId;
	
	/**
	 * 存储存储卡路径
	 */
	private String path;
	
	public String getCharacter() {
		return character;
	}
	public String getFaceName() {
		return faceName;
	}
	/**
	 * getId and setId read and write resourceId, which FaceAdapter and FaceManager open with
	 * openRawResource.
	 */
	public int getId() {
		return resourceId;
	}
	
	public String getPath() {
		return path;
	}
	public void setCharacter(String character) {
		this.character = character;
	}
	public void setFaceName(String faceName) {
		this.faceName = faceName;
	}
	public void setId(int resourceId) {
		this.resourceId = resourceId;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
}
