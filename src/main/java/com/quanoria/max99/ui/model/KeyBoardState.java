/*
 * Wraps one int keyboard state, which the no-argument constructor leaves at 0, and no value range
 * is enforced.
 */
package com.quanoria.max99.ui.model;

public class KeyBoardState {
	 private int keyboardState;

	    public KeyBoardState() {

	    }

	    public KeyBoardState(int keyboardState) {
	        this.keyboardState = keyboardState;
	    }

	    public int getKeyboardState() {
	        return keyboardState;
	    }

	    public void setKeyboardState(int keyboardState) {
	        this.keyboardState = keyboardState;
	    }
}
