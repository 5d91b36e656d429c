/*
 * Builds one tab per adapter page inside a horizontal LinearLayout held by this scroll view.
 * onDraw paints the selection indicator, the underline and the dividers over the tabs.
 * setViewPager must come first: it hooks a TabPageChangeListener into the pager and calls
 * notifyDataSetChanged, which reads the pager. The fields currentPosition, currentPositionOffset
 * and selectedPosition decide where onDraw puts the indicator and which tab refreshTabs colours;
 * in this class, only notifyDataSetChanged sets them.
 */
package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs bound to a ViewPager: one tab per page (the page's title, with its icon when the
 * adapter is a widget.PageTitleProvider, or only its icon when it is a PageIconProvider), an
 * indicator under the current tab that follows the scrolling, an underline and dividers. Tapping a
 * tab selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/** Marks a pager adapter whose page titles fill the tabs. */
	public interface PageTitleProvider extends PagerTabMarker {
	}

	final LinearLayout tabsContainer;
	ViewPager pager;
	ViewPager.OnPageChangeListener delegatePageListener;
	/**
	 * onDraw reads this as a child index into the tab row and starts the indicator from that tab.
	 */
	int currentPosition;
	/**
	 * onDraw reads this as the fraction of the way from the currentPosition tab to the next one,
	 * and blends the indicator's edges with it.
	 */
	float currentPositionOffset;
	/**
	 * refreshTabs draws this tab's text in selectTextColor and every other text tab in textColor.
	 */
	int selectedPosition;

	private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int indicatorHeight;
	private int underlineHeight;
	private int dividerPadding;
	private int tabPadding;
	private int textSize;
	private int textColor = 0xFF666666;
	private int selectTextColor = 0xFF333333;
	private int lastScrollX;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport stretches the tab row to at least the strip's width, so the weighted tabs
		// share the whole width when they fit.
		setFillViewport(true);
		// ViewGroups skip onDraw by default. Without this call, the indicator, underline and
		// dividers would not be painted.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		float density = getResources().getDisplayMetrics().density;
		// Sizes are given in dp and turned into pixels. On a 2.0 density screen, the indicator is
		// 6 px, the underline 4 px, and the divider and tab padding 24 px. The text size uses
		// scaledDensity, so it follows the user's font scale.
		indicatorHeight = (int) (3 * density);
		underlineHeight = (int) (2 * density);
		dividerPadding = (int) (12 * density);
		tabPadding = (int) (12 * density);
		textSize = (int) (14 * getResources().getDisplayMetrics().scaledDensity);
		dividerPaint.setStrokeWidth(density);
		dividerPaint.setColor(0x1A000000);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// An adapter is required because notifyDataSetChanged builds the tabs from it.
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		// Setting the pager's listener replaces any listener that was set on it before.
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegatePageListener = listener;
	}

	public void notifyDataSetChanged() {
		// Rebuilds every tab from scratch, so call it again after the adapter's page count, titles
		// or icons change.
		tabsContainer.removeAllViews();
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			View tab;
			// An icon adapter wins over titles. Its tabs are ImageButtons with no text, which
			// refreshTabs then skips.
			if (pager.getAdapter() instanceof PageIconProvider) {
				ImageButton icon = new ImageButton(getContext());
				icon.setImageResource(((PageIconProvider) pager.getAdapter()).getPageIconResId(i));
				tab = icon;
			} else {
				TextView text = new TextView(getContext());
				CharSequence title = pager.getAdapter().getPageTitle(i);
				text.setText(title == null ? "" : title);
				text.setGravity(Gravity.CENTER);
				text.setSingleLine();
				// Fully qualified because this class's nested PageTitleProvider shadows the
				// package-level one. Only the package-level one supplies an icon, shown above the
				// title.
				if (pager.getAdapter() instanceof com.quanoria.max99.ui.widget.PageTitleProvider) {
					int icon = ((com.quanoria.max99.ui.widget.PageTitleProvider) pager.getAdapter()).getPageIconResId(i);
					text.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
				}
				tab = text;
			}
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setBackgroundColor(0);
			// A width of 0 with weight 1 gives every tab an equal share of the row.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		}
		// Both positions start at the pager's current page, so the indicator and the highlighted
		// text match it before any scrolling.
		selectedPosition = currentPosition = pager.getCurrentItem();
		refreshTabs();
	}

	/** Restyles the tab texts: the selected one in the select colour. */
	void refreshTabs() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View v = tabsContainer.getChildAt(i);
			if (v instanceof TextView) {
				TextView tab = (TextView) v;
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				tab.setTextColor(i == selectedPosition ? selectTextColor : textColor);
			}
		}
	}

	void scrollToTab(int position, int offset) {
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		// The target is the tab's left edge plus the pixel offset. Past the first tab, it is
		// pulled back by a third of the strip's width so the tab sits left of centre rather than
		// at the edge. For example, tab left 600, offset 0 and width 900 scroll to 300.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0) {
			newScrollX -= getWidth() / 3;
		}
		// Skips scrollTo when the target is the same as the last one applied.
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabsContainer.getChildCount();
		if (isInEditMode() || count == 0) {
			return;
		}
		int height = getHeight();
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft(), right = current.getRight();
		// Between pages, the indicator blends the current and next tab edges. An offset of 0.25,
		// with tabs spanning 0..100 and 100..200, gives 25..125.
		if (currentPositionOffset > 0f && currentPosition < count - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
		}
		rectPaint.setColor(indicatorColor);
		// The indicator is drawn first, then the underline across the whole row, so the underline
		// is painted over the indicator's bottom where they overlap.
		canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);
		rectPaint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
		// Dividers go at the right edge of every tab but the last, inset by dividerPadding from
		// top and bottom.
		for (int i = 0; i < count - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
		}
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		invalidate();
	}

	public void setIndicatorHeight(int px) {
		indicatorHeight = px;
		invalidate();
	}

	public void setUnderlineHeight(int px) {
		underlineHeight = px;
		invalidate();
	}

	public void setDividerColor(int color) {
		dividerPaint.setColor(color);
		invalidate();
	}

	public void setDividerColorResource(int resId) {
		setDividerColor(getResources().getColor(resId));
	}

	public void setDividerPadding(int px) {
		dividerPadding = px;
		invalidate();
	}

	/**
	 * Pads the existing tabs now, and through tabPadding also pads tabs that later
	 * notifyDataSetChanged calls build.
	 */
	public void setTabPaddingLeftRight(int px) {
		tabPadding = px;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			tabsContainer.getChildAt(i).setPadding(px, 0, px, 0);
		}
	}

	/**
	 * Text settings take effect at once through refreshTabs, and the stored values also apply to
	 * tabs built later.
	 */
	public void setTextSize(int px) {
		textSize = px;
		refreshTabs();
	}

	public void setTextColor(int color) {
		textColor = color;
		refreshTabs();
	}

	public void setSelectTextColor(int color) {
		selectTextColor = color;
		refreshTabs();
	}
}
