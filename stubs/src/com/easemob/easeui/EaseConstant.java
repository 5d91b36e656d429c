/*
 * Small working replacement for the EaseUI chat screen kit of the Easemob SDK (not served by any
 * registry), over the in-process chat replacement in com.easemob.chat.
 */
package com.easemob.easeui;

public class EaseConstant {
	/** Size in pixels of animated faces in the chat; the app sets it from the screen density. */
	public static int GIFSIZE = 25;
}
