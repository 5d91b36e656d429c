package com.quanoria.lol.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The older version's side menu: the first child is the content, the second the menu, drawn over
 * it. The menu starts hidden; toggle shows or hides it.
 */
public class SlidingMenu extends FrameLayout {

	public SlidingMenu(Context context) {
		super(context);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		showContent();
	}

	public boolean isMenuShowing() {
		return getChildCount() > 1 && getChildAt(1).getVisibility() == View.VISIBLE;
	}

	public void showMenu() {
		if (getChildCount() > 1) {
			getChildAt(1).setVisibility(View.VISIBLE);
		}
	}

	public void showContent() {
		if (getChildCount() > 1) {
			getChildAt(1).setVisibility(View.GONE);
		}
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}
}
