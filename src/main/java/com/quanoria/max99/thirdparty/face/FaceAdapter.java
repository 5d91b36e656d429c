/*
 * Supplies the cells of a face grid: each cell shows one FaceItem by loading its raw resource as a
 * drawable and laying it as an ImageSpan over the item's name inside a fixed-size TextView. Rows
 * are recycled through a ViewHolder kept in the view's tag, and items without a name get no text
 * or size set.
 */
package com.quanoria.max99.thirdparty.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.util.ImageUtil;

import java.io.InputStream;
import java.util.List;

public class FaceAdapter extends BaseAdapter
{
	
	/**
	 * Fixed at construction from faces.size(), so the adapter does not see later changes to the
	 * list.
	 */
	private int count = 0;
	private LayoutInflater inflater;
	private Context context;
	private List<FaceItem> faces;

	public FaceAdapter(Context context, List<FaceItem> faces)
	{
		inflater = LayoutInflater.from(context);
		this.faces = faces;
		this.count = faces.size();
		this.context= context;
	}

	@Override
	public int getCount()
	{
		return count;
	}

	@Override
	public Object getItem(int i)
	{
		return faces.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup)
	{

		FaceItem faceItem = faces.get(i);
		ViewHolder holder;
		// Inflate and look up the TextView only for a new row; recycled rows reuse the holder
		// stored in their tag.
		if (view == null)
		{
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.item_face, null);
			holder.textView = (TextView) view.findViewById(R.id.item_iv_face);
			view.setTag(holder);
		}else
		{
			holder = (ViewHolder) view.getTag();
		}

		// Padding entries built by FaceManager have a null face name, so they skip this block.
		if(!TextUtils.isEmpty(faceItem.getFaceName())){
			holder.textView.setTag(faceItem);
			InputStream	is	=	context.getResources().openRawResource(faceItem.getId());
			TextView	textView	=	holder.textView;
			SpannableStringBuilder spannable	= new SpannableStringBuilder();
			spannable.append(faceItem.getFaceName());
			ViewGroup.LayoutParams params = holder.textView.getLayoutParams();
			// 从raw资源中读取表情图片显示到textView

			int wh = DensityUtil.dip2px(context,35.0F);
			int width = DensityUtil.dip2px(context,25.0F);
			// The cell is made 35 dp square while the image is drawn 25 dp wide, both converted to
			// pixels by DensityUtil.dip2px.
			params.width = wh;
			params.height = wh;
			holder.textView.setLayoutParams(params);
			Drawable showdrawable = ImageUtil.getInstance().InputStream2Drawable(is);

			// The image bounds are shifted 10 px right and down inside the span.
			showdrawable.setBounds(10,10, width+10,width+10);
			// The builder holds only the name, so the span covers the whole name and the image is
			// shown in its place, aligned to the baseline.
			spannable.setSpan(new ImageSpan(showdrawable,ImageSpan.ALIGN_BASELINE),spannable.length()-faceItem.getFaceName().length(), spannable.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			textView.setText(spannable);
		}

		return view;
	}
	
	class ViewHolder
	{
		public TextView textView;
	}

}
