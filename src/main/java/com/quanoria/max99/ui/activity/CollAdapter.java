/*
 * Feeds MyCollActivity's saved items (activity.items) into a list view, one row per CollItem. Rows
 * are reused through a CollViewHolder kept in the view tag. Each bind sets the checkbox from
 * activity.editMode and activity.selectedIds, fills the texts and starts an async image load.
 * CollImageHandler places the loaded image by matching the image view's tag. Checkbox clicks go to
 * CollCheckClickListener, which edits selectedIds and redraws.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.ui.model.CollItem;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageCache;

public class CollAdapter extends BaseAdapter  {

	final MyCollActivity activity;
	/**
	 * Holds the last parent passed to getView; CollImageHandler searches it for the image view by
	 * tag.
	 */
	ViewGroup parentView ;
	Handler imageHandler = new CollImageHandler(this);
	private Context context ;

	public CollAdapter(MyCollActivity activity ,Context context) {
		this.activity = activity;
		this.context = context ;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, not the CollItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		parentView = parent;
		CollViewHolder holder ;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_coll_item, null) ;
			holder = new CollViewHolder(this) ;
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_coll_content);
			holder.categoryText = (TextView) convertView.findViewById(R.id.tv_coll_cat);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_coll_img);
			convertView.setTag(holder);
		} else {
			holder = (CollViewHolder) convertView.getTag();
		}

		CollItem item = (CollItem) activity.items.get(position);

		// An editMode of 0 hides the checkbox. Any other value shows it, checked only when the
		// item's id is a key in selectedIds. The checked state is set both ways because a recycled
		// row would otherwise keep the previous item's state.
		if(activity.editMode == 0){
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			if (activity.selectedIds.containsKey(item.getId())) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		}

		FaceManager.getInstace().dealExpression_new(activity.activity, item.getContent(), "", holder.contentText, new NoOpClickListener(this));

		holder.timeText.setText(item.getAddtime());
		holder.categoryText.setText(CommonUtils.getobtype(Integer.valueOf(item.getObjecttype())));
		// The tag is the image url plus the position, e.g. "a.jpg" and 3 give "a.jpg3". The
		// handler sets the bitmap only on a view whose tag equals the message's name, so a row
		// reused for another position no longer matches.
		holder.imageView.setTag(item.getContentimgs() + position);
		ImageCache.loadBitmap(activity.activity, item.getContentimgs(), true, position, imageHandler);
		// A new listener is made on every bind, so the checkbox acts on this row's item and not on
		// the item the recycled view showed before.
		holder.checkBox.setOnClickListener(new CollCheckClickListener(this, item));
		return convertView;
	}

}
