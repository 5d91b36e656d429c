/*
 * Supplies grid cells for selectable local images. Each cell shows an item's thumbnail plus a
 * check icon and frame that reflect ImageItem.isSelected, and gets a fresh
 * ImageSelectClickListener on every bind. Views are recycled through a SelectViewHolder in the
 * row's tag. Thumbnails load via BitmapCacheActivity.displayBmp with a shared callback, after the
 * image path is set as the view's tag.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.BitmapCacheActivity;
import com.quanoria.max99.ui.activity.ImageLoadCallback;
import com.quanoria.max99.ui.model.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageItemAdapter extends BaseAdapter {
	Activity context;
	List<ImageItem> items;
	final String tag = getClass().getSimpleName();
	BitmapCacheActivity bitmapCache;
	Handler handler;
	/**
	 * Stays null until setTextCallback is called.
	 */
	OnSelectCountListener textCallback = null;
	public Map<String, String> selectedMap = new HashMap<String, String>();
	
	public ImageItemAdapter(Activity context, List<ImageItem> items, Handler handler){
		this.context = context;
		this.items = items;
		bitmapCache = new BitmapCacheActivity();
		this.handler = handler;
	}
	
	@Override
	public int getCount() {
		
		// A null item list is shown as an empty grid.
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int arg0) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	int selectedCount = 0;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		SelectViewHolder holder;
		if(convertView==null){
			holder = new SelectViewHolder(this);
			convertView = View.inflate(context, R.layout.item_image_select, null);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.imgThumbnail);
			
            holder.checkImage = (ImageView) convertView.findViewById(R.id.imgSelectedIcon);
            holder.frame = (TextView) convertView.findViewById(R.id.imgFrame);
            convertView.setTag(holder);
		}
		else{
			holder = (SelectViewHolder)convertView.getTag();
		}
		
        ImageItem item = items.get(position);
        holder.thumbImage.setTag(item.imagePath);//tag imagePath to set img

        bitmapCache.displayBmp(holder.thumbImage, item.thumbnailPath, item.imagePath, callback);//加载缩略图
        
        // Both branches set the icon and the frame, because a recycled cell still shows the state
        // of the item it held before.
        if(item.isSelected){
        	holder.checkImage.setImageResource(R.drawable.ic_checked);
        	holder.frame.setBackgroundResource(R.drawable.bg_shape_pic_select);
        }else{
        	holder.checkImage.setImageResource(-1);
        	holder.frame.setBackgroundColor(Color.TRANSPARENT);
        }
        
        // A new listener per bind captures this position, item and holder, so a recycled view
        // never keeps a listener for its earlier item.
        holder.thumbImage.setOnClickListener(new ImageSelectClickListener(this, position, item, holder));
		return convertView;
	}
	/**
	 * Built by a field initializer, which runs before the constructor body, so it is ready for the
	 * first getView.
	 */
	ImageLoadCallback callback = new AdapterImageCallback(this);

    public void setTextCallback(OnSelectCountListener listener) {
        textCallback = listener;
    }
}
