/*
 * Small working replacement for the pull-to-refresh library: the labels of the loading header.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	void setLastUpdatedLabel(CharSequence label);
}
