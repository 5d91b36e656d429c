/*
 * Holds count, p, psize and isfinal strings, an untyped list and a URL template, with no logic.
 */
package com.quanoria.max99.ui.model;

import java.util.List;

public class MainInfo {
	/**
	 * These five fields have package access, so classes in this package can read and write them
	 * without the accessors.
	 */
	String count;
	/**
	 * isfinal starts as "1" on every new instance until setIsfinal replaces it.
	 */
	String isfinal="1";
	String p;
	String psize;
	/**
	 * The elements are typed Object, so callers must cast each one to whatever type they stored.
	 */
	List<Object> mlist;
	private String urlTemplate;
	
	public String getIsfinal() {
		return isfinal;
	}

	public void setIsfinal(String isfinal) {
		this.isfinal = isfinal;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}

	public String getPsize() {
		return psize;
	}

	public void setPsize(String psize) {
		this.psize = psize;
	}

	public List<Object> getMlist() {
		return mlist;
	}

	public void setMlist(List<Object> mlist) {
		this.mlist = mlist;
	}

	public String getUrlTemplate() {
		return urlTemplate;
	}

	public void setUrlTemplate(String urlTemplate) {
		this.urlTemplate = urlTemplate;
	}

}
