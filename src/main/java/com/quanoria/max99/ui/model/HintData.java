/*
 * Immutable holder for one hint string, fixed by the constructor.
 */
package com.quanoria.max99.ui.model;

public class HintData {

	private String hint;
	
	public HintData(String hint) {
		this.hint = hint;
	}
	
	public String getHint() {
		return hint;
	}

}
