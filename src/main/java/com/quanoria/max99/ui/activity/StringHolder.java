/*
 * Mutable wrapper around one string, so a caller can pass text by reference and change it.
 */
package com.quanoria.max99.ui.activity;

public class StringHolder {
	public StringHolder(String string) {
		super();
		this.text = string;
	}
	public String text;

}
