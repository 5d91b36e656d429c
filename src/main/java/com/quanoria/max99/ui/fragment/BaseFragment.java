/*
 * Keeps one inflated view for the whole life of the fragment instance. initViews therefore runs
 * once, even when the framework destroys the view and calls onCreateView again, and subclasses
 * supply only a layout id and optional setup code.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

/**
 * Fragment whose view is inflated once from getLayoutId() and set up by initViews; it receives
 * EventBus events (its onEvent methods) from creation to destruction.
 */
public abstract class BaseFragment extends Fragment {

	protected Context context;
	private View rootView;

	protected abstract int getLayoutId();

	protected void initViews(View rootView) {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The context is null until the fragment attaches, so subclasses can rely on it only from
		// onAttach onward.
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(getLayoutId(), container, false);
			initViews(rootView);
		}
		// A cached rootView may still be attached to its earlier container. Detaching it first
		// avoids the IllegalStateException that addView throws for a child that already has a
		// parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
