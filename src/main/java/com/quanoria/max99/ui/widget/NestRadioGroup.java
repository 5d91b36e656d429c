/*
 * Keeps one checked radio button among RadioButtons found at any depth below this layout. After
 * inflation, bindButtons walks the view tree, attaches one shared listener to each button and
 * records a button that is already checked (the last one found, if several are). A button becoming
 * checked calls check(), which stores the new id, unchecks the old button, checks the new one and
 * tells the listener.
 */
package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose radio buttons may sit in nested layouts: checking one unchecks the others.
 */
public class NestRadioGroup extends LinearLayout {

	public interface OnCheckedChangeListener extends NestRadioGroupListener {
	}

	private int checkedId = -1;
	private NestRadioGroupListener listener;
	private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked) {
			if (isChecked) {
				// Only checking reacts here. The unchecking that check() does itself comes back
				// with false and is ignored.
				check(button.getId());
			}
		}
	};

	public NestRadioGroup(Context context) {
		super(context);
	}

	public NestRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bindButtons(this);
	}

	private void bindButtons(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RadioButton) {
				((RadioButton) child).setOnCheckedChangeListener(childListener);
				// Recording the checked id here means getCheckedRadioButtonId matches the layout's
				// initial state without any check() call.
				if (((RadioButton) child).isChecked()) {
					checkedId = child.getId();
				}
			} else if (child instanceof ViewGroup) {
				bindButtons((ViewGroup) child);
			}
		}
	}

	public void setOnCheckedChangeListener(NestRadioGroupListener listener) {
		this.listener = listener;
	}

	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	public void check(int id) {
		// Returning when the id is already checked also ends the loop that starts when
		// setChecked(id, true) fires the child listener again.
		if (id == checkedId) {
			return;
		}
		int old = checkedId;
		checkedId = id;
		setChecked(old, false);
		setChecked(id, true);
		if (listener != null) {
			listener.onCheckedChanged(this, id);
		}
	}

	private void setChecked(int id, boolean checked) {
		// An id of -1 means no button, so there is nothing to find or change.
		View view = id == -1 ? null : findViewById(id);
		if (view instanceof CompoundButton) {
			((CompoundButton) view).setChecked(checked);
		}
	}
}
