package com.quanoria.max99.ui.widget;

/**
 * Told when the checked radio button of a NestRadioGroup changes.
 */
public interface NestRadioGroupListener {

	void onCheckedChanged(NestRadioGroup group, int checkedId);
}
