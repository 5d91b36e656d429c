/*
 * Base for list adapters that bind one layout per row through CommonViewHolder. getView gets a new
 * or recycled holder for the row and passes it, with the row's item, to the subclass's convert. It
 * then returns the holder's root view. Items come from the list given to setList.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context context;

	protected final int layoutRes;

	protected LayoutInflater inflater;

	protected List<T> data;

	/**
	 * Position last passed to getView, so convert can read the row it is filling.
	 */
	protected int position;

	public BaseListAdapter(Context context, int layoutRes) {

		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.layoutRes = layoutRes;
	}

	private CommonViewHolder getHolder(final int position, View convertView,
			ViewGroup parent) {
		return CommonViewHolder.get(context, convertView, parent, layoutRes,
				position);
	}

	public abstract void convert(CommonViewHolder holder, T item);

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem is not called before setList supplies data.
		return data != null ? data.size() : 0;
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.position = position;
		CommonViewHolder holder = getHolder(position, convertView, parent);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	public void setList(List<T> list) {
		// Keeps the list reference as given, then asks the list to redraw.
		data = list;
		notifyDataSetChanged();
	}
}
