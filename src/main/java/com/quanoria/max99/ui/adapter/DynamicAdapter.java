/*
 * Adapts a feed of DtItem objects stored as List<Object>, with seven view types taken from the ad
 * flag, the forward id and the image count. getView inflates one of three layouts and hands
 * binding to DtItemViewHolder's init methods, passing the shared imageHandler, which finds its
 * targets by tag inside listView. The follow button calls UserRequest.addFans and, on success,
 * marks every item by that author as followed. A row click routes ads to a web page or
 * CommonUtils, and sends other posts to the detail screen through the static
 * AppConfig.dynamicItem.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.ui.activity.AboutActivity;
import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicAdapter extends BaseAdapter
{
	Context context;
	/**
	 * Every element must be a DtItem, because getItemViewType, getView and notifylist cast to it.
	 */
	List<Object> items = new ArrayList<Object>();
	UserInfo userInfo;

	public DynamicAdapter(Context context, List<Object> items)
	{
		this.context = context;
		this.items = items;
		userInfo = new UserInfo(context);
	}

	@Override
	public int getViewTypeCount()
	{
		// Covers the types 0 through 6 that getItemViewType can return.
		return 7;
	}

	/**
	 * Checks run in order: the ad flag wins over the forward id, which wins over the image count.
	 * For example, a non-ad, non-forwarded post with 5 images gets type 3, and one with 8 images
	 * gets type 4. A null or empty image list gets type 1.
	 */
	@Override
	public int getItemViewType(int position)
	{
		// 6 广告，5 转发，1 无图，2、3、4 按图片数量分类
		if ("1".equals(((DtItem) items.get(position)).getIsAd()))
		{
			return 6;
		}
		if (!"0".equals(((DtItem) items.get(position)).getTransmitid()))
		{
			return 5;
		}
		if (((DtItem) items.get(position)).getContentimgs() != null
				&& ((DtItem) items.get(position)).getContentimgs().length() != 0)
		{
			if (((DtItem) items.get(position)).getContentimgs().length() > 0
					&& ((DtItem) items.get(position)).getContentimgs().length() < 4)
			{
				return 2;
			}
			else if (((DtItem) items.get(position)).getContentimgs().length() > 3
					&& ((DtItem) items.get(position)).getContentimgs().length() < 7)
			{
				return 3;
			}
			else if (((DtItem) items.get(position)).getContentimgs().length() > 6)
			{
				return 4;
			}
		}
		else
		{
			return 1;
		}
		return 0;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		// Returns the position itself, boxed, not the DtItem.
		return arg0;
	}

	@Override
	public long getItemId(int arg0)
	{
		return arg0;
	}

	/**
	 * The parent of the latest getView call, searched by imageHandler for the view whose tag
	 * matches a finished load.
	 */
	ViewGroup listView;
	Handler imageHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Bitmap bitmap = (Bitmap) msg.obj;
			ImageView imageView = (ImageView) listView.findViewWithTag(msg.getData().get("name"));
			if (imageView != null)
			{
				imageView.setImageBitmap(bitmap);
			}

		}

	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		listView = parent;
		DtItemViewHolder holder = null;
		if (convertView == null)
		{

			// Only types 5 and 6 get their own layouts; types 0 to 4 share item_dt and differ only
			// in how the holder fills it.
			if (getItemViewType(position) == 5)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_dt_zf, null);
			}
			else if (getItemViewType(position) == 6)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_dt_ad, null);
			}
			else
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_dt, null);
			}

			holder = new DtItemViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (DtItemViewHolder) convertView.getTag();
		}

		final DtItem item = ((DtItem) items.get(position));
		
		// 在这里开始赋值
		if (null != holder.plLayout)
		{
			holder.plLayout.removeAllViews();
			holder.initplview(holder, item, context);
		}
		// 移除标签
		holder.tagLayout.removeAllViews();
		// An original post binds images before info, and a forwarded one binds info before images,
		// each through its own init methods.
		if (("0".equals(item.getTransmitid())))
		{
			holder.initImage(position, holder, item, context, imageHandler);
			holder.initInfo(holder, item, context, userInfo);
		}
		else
		{
			holder.initInfoZf(holder, item, context, userInfo);
			holder.initImageZf(position, holder, item, context, imageHandler);
		}
		holder.inittags(holder, item, context);
		holder.initTopView(position, holder, item, userInfo, context, imageHandler, new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				if (CommonUtils.islogin(context))
				{
					UserRequest.addFans(context, item.getUid(), true, new Handler()
					{
						@Override
						public void handleMessage(Message msg)
						{
							if (msg.obj != null)
							{
								try
								{
									JSONObject object = new JSONObject((String) msg.obj);
									// A status above zero means success. The item and every other
									// item by the same uid are marked "2", and the list is
									// redrawn. Otherwise the server's "error" text is shown. A
									// missing key ends in the JSONException catch.
									if (object.getInt("status") > 0)
									{
										Toast.makeText(context, "关注成功", Toast.LENGTH_LONG).show();
										item.setIsAtt("2");
										notifylist(item.getUid());
										notifyDataSetChanged();
									}
									else
									{
										Toast.makeText(context, object.getString("error"), Toast.LENGTH_LONG).show();
									}
								}
								catch (JSONException e)
								{
									e.printStackTrace();
								}
							}

						}
					});
				}

			}
		});
		holder.initbottom(holder, item, context);
		// Ads hide the forward area, and objecttype "1" hides the bottom bar for ads and posts
		// alike.
		if (getItemViewType(position) == 6)
		{
			holder.transmitLayout.setVisibility(View.GONE);
		}
		if ("1".equals(item.getObjecttype()))
		{
			holder.bottomLayout.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// An ad with objecttype "1" opens its web URL in AboutActivity, and other ads go
				// through toobcoll. Other posts open the detail screen, which receives the item
				// through the static AppConfig.dynamicItem. That field must be set before
				// startActivity.
				if ("1".equals(item.getIsAd()))
				{
					if ("1".equals(item.getObjecttype()))
					{
						Intent intent = new Intent(context, AboutActivity.class);
						intent.putExtra("url", item.getWeburl());
						context.startActivity(intent);
					}
					else
					{
						CommonUtils.toobcoll(context, item.getObjectid(), item.getObjecttype());
					}
				}
				else
				{
					Intent intent = new Intent(context, DtDetailActivity.class);
					AppConfig.dynamicItem = item;
					context.startActivity(intent);
				}

			}
		});

		return convertView;
	}

	/**
	 * Replaces the list without notifying; the caller must call notifyDataSetChanged.
	 */
	public void setmlist(List<Object> items)
	{
		this.items = items;
	}

	/**
	 * Scans the whole list so every post by the followed author shows the new state; every item's
	 * uid must be non-null, because equals is called on it.
	 */
	public void notifylist(String uid)
	{
		for (int i = 0; i < items.size(); i++)
		{
			DtItem item = (DtItem) items.get(i);
			if (item.getUid().equals(uid))
			{
				item.setIsAtt("2");
			}
		}
	}
}
