/*
 * Switches a CircleFragment between two child fragments when a radio button is checked. The
 * checked id picks index 0 or 1. In one committed transaction, the previous child is hidden, and
 * the new one is added to the container on first use and shown.
 */
package com.quanoria.max99.ui.fragment;

import android.support.v4.app.FragmentTransaction;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.NestRadioGroup;
import com.quanoria.max99.ui.widget.NestRadioGroupListener;

class CircleCheckedListener implements NestRadioGroupListener {
	final CircleFragment fragment;
	
	CircleCheckedListener(CircleFragment circleFragment) {
		fragment = circleFragment;
	}
	
	@Override
	public void onCheckedChanged(NestRadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_button1:
			fragment.selectedIndex = 0;
			break;
		case R.id.radio_button2:
			fragment.selectedIndex = 1;
			break;
		}
		
		// Re-checking the current button does nothing. Each child is added only once, so later
		// switches just hide and show it.
		if (fragment.lastIndex != fragment.selectedIndex) {
			FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
			transaction.hide(fragment.fragments[fragment.lastIndex]);
			if (!fragment.fragments[fragment.selectedIndex].isAdded()) {
				transaction.add(R.id.fl_container, fragment.fragments[fragment.selectedIndex]);
			}
			transaction.show(fragment.fragments[fragment.selectedIndex]).commit();
		}
		fragment.lastIndex = fragment.selectedIndex;
	}	
}
