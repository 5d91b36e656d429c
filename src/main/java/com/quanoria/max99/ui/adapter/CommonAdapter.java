/*
 * Base adapter in which a subclass only implements convert. getView gets a ViewHolder for layoutId
 * from ViewHolder.get, which reuses the holder stored on a recycled row, then passes it and the
 * row's item to convert. Data arrives through setList, which also refreshes the list.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter
{

	protected LayoutInflater inflater;
	protected Context context;
	protected List<T> data;
	protected final int layoutId;
	/**
	 * Position of the latest getView call, so subclasses can read it during convert.
	 */
	protected int position;

	public CommonAdapter(Context context, int layoutId)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
	}

	@Override
	public int getCount()
	{
		// With no list set yet, the adapter reports zero rows instead of failing.
		return data != null ? data.size() : 0;
	}

	@Override
	public T getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		this.position = position;
		ViewHolder viewHolder = createViewHolder(position, convertView, parent);
		convert(viewHolder, getItem(position));
		return viewHolder.getConvertView();
	}

	private ViewHolder createViewHolder(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
		return holder;
	}

	public abstract void convert(ViewHolder holder, T item);

	
	public void setList(List<T> list)
	{
		this.data = list;
		this.notifyDataSetChanged();
	}

}
