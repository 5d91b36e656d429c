package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows fed keywords as tappable tags in rows; go2Show builds the tag views and fades them in.
 * Each tag view carries its keyword as tag and is given to the item click listener.
 */
public class KeywordsFlow extends AdjustableLinearLayout {

	private final List<String> keywords = new ArrayList<String>();
	private long duration = 800L;
	private OnClickListener itemClickListener;

	public KeywordsFlow(Context context) {
		super(context);
	}

	public KeywordsFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setOnItemClickListener(OnClickListener listener) {
		itemClickListener = listener;
	}

	public boolean feedKeyword(String keyword) {
		return keywords.add(keyword);
	}

	public void rubKeywords() {
		keywords.clear();
	}

	public void rubAllViews() {
		removeAllViews();
	}

	public boolean go2Show(int animType) {
		removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (String keyword : keywords) {
			View item = inflater.inflate(R.layout.item_keywords_flow, this, false);
			((TextView) item.findViewById(R.id.tv)).setText(keyword);
			item.setTag(keyword);
			item.setOnClickListener(itemClickListener);
			AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
			fadeIn.setDuration(duration);
			item.startAnimation(fadeIn);
			addView(item);
		}
		return !keywords.isEmpty();
	}
}
