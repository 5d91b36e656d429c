/*
 * Shows a caller-supplied view in a full-screen dialog. Its style, theme and gravity travel in the
 * argument bundle built by newInstance and are applied in onCreate and onCreateView. The content
 * view and both listeners are plain fields, and each listener runs before the base class handles
 * its event.
 */
package com.quanoria.max99.util;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BaseDialogFragment extends DialogFragment {

	private int style;
	private int theme;
	private int gravity;
	private View contentView;

	private OnDismissListener dismissListener = null;
	private OnCancelListener cancelListener = null;

	/**
	 * Delegates with Gravity.CENTER, so the dialog window is centred unless a gravity is given.
	 */
	public static BaseDialogFragment newInstance(int style, int theme) {
		return newInstance(style, theme, Gravity.CENTER);
	}

	public static BaseDialogFragment newInstance(int style, int theme,
			int gravity) {
		// The values go into the arguments bundle so onCreate can read them again after the system
		// re-creates the fragment.
		BaseDialogFragment f = new BaseDialogFragment();
		Bundle args = new Bundle();
		args.putInt("style", style);
		args.putInt("theme", theme);
		args.putInt("gravity", gravity);
		f.setArguments(args);
		return f;
	}

	public View getContentView() {
		return contentView;
	}

	public OnCancelListener getOnCancelListener() {
		return cancelListener;
	}

	public OnDismissListener getOnDismissListener() {
		return dismissListener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (cancelListener != null)
			cancelListener.onCancel(dialog);
		super.onCancel(dialog);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		style = getArguments().getInt("style");
		theme = getArguments().getInt("theme");
		gravity = getArguments().getInt("gravity");

		// setStyle is called here because it has to run before the dialog is built.
		setStyle(style, theme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Window window = getDialog().getWindow();
		window.getAttributes().gravity = gravity;
		// -1 is the match-parent size for both width and height, so the window fills the screen.
		window.setLayout(-1, -1);
		window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("")));
		// Returns the view passed to setContentView, which must be called before this runs; the
		// field is not kept in the arguments.
		return contentView;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (dismissListener != null)
			dismissListener.onDismiss(dialog);
		super.onDismiss(dialog);
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
	}

	public void setOnCancelListener(OnCancelListener listener) {
		cancelListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

}
