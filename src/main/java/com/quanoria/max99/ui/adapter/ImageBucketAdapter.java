/*
 * Supplies ListView rows for local image buckets, showing each bucket's name, image count and the
 * thumbnail of its first image. Rows are recycled through an ImageBucketViewHolder kept in the
 * view's tag. Thumbnails are requested from BitmapCacheActivity.displayBmp together with one
 * shared ImageBucketCallback, which applies a bitmap only while it still matches the view's tag.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.BitmapCacheActivity;
import com.quanoria.max99.ui.activity.ImageLoadCallback;
import com.quanoria.max99.ui.model.ImageBucket;
import com.quanoria.max99.util.LogUtil;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {
	Activity context;
	List<ImageBucket> buckets;
	final String tag = getClass().getSimpleName();
	BitmapCacheActivity bitmapCache;
	
	public ImageBucketAdapter(Activity context, List<ImageBucket> buckets){
		this.context = context;
		this.buckets = buckets;
		bitmapCache = new BitmapCacheActivity();
	}
	@Override
	public int getCount() {
		
		// A null bucket list is shown as an empty list.
		return buckets!=null?buckets.size():0;
	}

	@Override
	public Object getItem(int arg0) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageBucketViewHolder holder ;
		if(convertView==null){
			holder = new ImageBucketViewHolder(this);
			convertView = View.inflate(context, R.layout.item_image_bucket, null);
			holder.thumbnailView = (ImageView) convertView.findViewById(R.id.imgThumbnail);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.imgSelectedIcon);
			holder.nameText = (TextView) convertView.findViewById(R.id.txtBucketName);
			holder.countText = (TextView) convertView.findViewById(R.id.txtSelectedCount);
			convertView.setTag(holder);
		}
		else{
			holder = (ImageBucketViewHolder)convertView.getTag();
		}
		
		ImageBucket bucket = buckets.get(position);
		// Concatenating with "" turns the count into text; passing the int directly would make
		// setText treat it as a string resource id.
		holder.countText.setText(""+bucket.count);
		holder.nameText.setText(bucket.bucketName);
		holder.selectedIcon.setVisibility(View.GONE);
		
		//加载本地缩略图
		if(bucket.imageList!=null && bucket.imageList.size()>0){
			String thumbnailPath = bucket.imageList.get(0).thumbnailPath;
			String imagePath = bucket.imageList.get(0).imagePath;
			// The image path is set as the tag before loading starts, so the callback can drop
			// bitmaps that arrive after the view was recycled for another bucket.
			holder.thumbnailView.setTag(imagePath);
			
			bitmapCache.displayBmp(holder.thumbnailView, thumbnailPath, imagePath, callback);

		}
		else{
			holder.thumbnailView.setImageBitmap(null);
			LogUtil.err(tag, "no images in bucket " + bucket.bucketName);
		}
		
		return convertView;
	}
	
	/**
	 * Field initializers run before the constructor body, so this callback exists before any
	 * getView call.
	 */
	ImageLoadCallback callback = new ImageBucketCallback(this);

}
