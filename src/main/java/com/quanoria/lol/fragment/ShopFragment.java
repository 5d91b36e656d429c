/*
 * Shows a paged shop list with pull-to-refresh. onActivityCreated starts a refresh, and onRefresh
 * picks the page and calls ShopReq.GetInfo with mhandler as the callback. mhandler parses the
 * reply with NewsReq.getInfo into ShopItem entries. It sets the page number, decides from isfinal
 * whether paging past the end is allowed, and either replaces or extends mList2 before notifying
 * the adapter. MyAdapter reads mList2 directly, and it loads banners in the background, matching
 * each finished bitmap to its row by a view tag. Tapping a row opens that item's URL.
 */
package com.quanoria.lol.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.lol.activity.MainFragmentActivity;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.ShopItem;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.network.ShopReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ShopFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>{

	PullToRefreshListView mListView;
	MyAdapter myAdapter;
	/**
	 * Holds ShopItem objects: page 1 replaces the list, and later pages append to it.
	 */
	List<Object> mList2=new ArrayList<Object>();
	/**
	 * Page number of the most recent request, used by the handler to choose between replacing and
	 * appending.
	 */
	int page=1;
	View rootView;
	ImageButton img_left;
	
	public static ShopFragment newInstance() {
		ShopFragment newFragment = new ShopFragment();
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.shop_fragment, null);
		img_left=(ImageButton) view.findViewById(R.id.img_left);
		img_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				MainFragmentActivity.menu.toggle();
			}
		});
		mListView=(PullToRefreshListView) view.findViewById(R.id.listview);
		myAdapter=new MyAdapter(getActivity());
		mListView.setAdapter(myAdapter);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mListView.setOnRefreshListener(this);
		// The refresh listener is set on the line before so that this call starts the first page
		// load through onRefresh.
		mListView.setRefreshing();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// position 0 is the pull-to-refresh header
				if(arg2>=1){
					// Shifts the position past the header, so position 1 maps to mList2 index 0.
					Until.starturl(getActivity(), ((ShopItem)mList2.get(arg2-1)).getUrl());
				}
			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The label shows the abbreviated date and time of this refresh.
		String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// A pull from the top resets to page 1. Any other pull asks for the next page, so after
		// page 2 it requests page 3.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			page=1;
		}else {
			page++;
		}
		ShopReq.GetInfo(getActivity(),page, false, mhandler);
	}
	
	Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            
            case 2:
            	// The spinner stops before any checks, so it ends even when the reply is null or
            	// cannot be parsed.
            	mListView.onRefreshComplete();
            	if(msg.obj!=null){
            		MainInfo vInfo=NewsReq.getInfo(getActivity(), (String)msg.obj, ShopItem.class);
            		if(vInfo!=null){
            			// Only "0" allows both pull directions. Any other value allows only the
            			// pull from the top, which stops further page requests.
            			if(vInfo.getIsfinal().equals("0")){
            				mListView.setMode(PullToRefreshBase.Mode.BOTH);
            			}else {
							mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
            			if(vInfo.getMlist()!=null){
            				// On page 1 the field takes the returned list itself, and later pages
            				// are added to that same list.
            				if(page==1){
            					mList2=vInfo.getMlist();
            				}else {
            					mList2.addAll(vInfo.getMlist());
            				}
            			}
            		}
            	}
            	// The adapter is notified on every reply, including ones that left mList2
            	// unchanged.
            	myAdapter.notifyDataSetChanged();
            	break;
            }
            super.handleMessage(msg);
        };
    };
    
    public class MyAdapter extends BaseAdapter {
		private Context context;
		public MyAdapter(Context c) {
			context = c;
		}
		@Override
		public Object getItem(int position) {
			// Returns the position rather than the item; getView reads mList2 itself.
			return position;
		}
		@Override	
		public long getItemId(int position) {
			return position;
		}
		ViewGroup father;
		@Override
		public View getView(int arg0, View convertView, ViewGroup arg2) {
			// The last parent is kept so the image handler can search it for the row with a
			// matching tag.
			father=arg2;
			ViewHolder holder = null;
	        if (convertView == null) {
	            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop,null);
	            holder = new ViewHolder();
	            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
	            holder.tv_buy = (TextView) convertView.findViewById(R.id.tv_time);
	            holder.img = (ImageView) convertView.findViewById(R.id.img);
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        ShopItem vItem=(ShopItem) mList2.get(arg0);
	        holder.tv_title.setText(vItem.getTitle());
	        // The tag joins the banner and the position; for example, banner "b.png" at row 3
	        // gives "b.png3". A recycled view gets the new row's tag, so a late bitmap for an old
	        // row finds no view.
	        holder.img.setTag(vItem.getBanner()+arg0);
	        AsynImageLoader.loadBitmap(getActivity(), vItem.getBanner(), true, arg0,mHandler);
	        return convertView;
		}
		
		Handler mHandler = new Handler() {

            public void handleMessage(android.os.Message msg) {
                // The "name" value in the message data has to equal the tag set in getView for the
                // bitmap to reach its row.
                ImageView img = (ImageView)father.findViewWithTag(msg.getData().get("name"));
                // A null result means no visible row carries that tag any more, so the bitmap is
                // dropped.
                if(img != null){
                	img.setImageBitmap((Bitmap)msg.obj);
                }
            };
        };
		
		@Override
		public int getCount() {
			// The count comes straight from mList2, so it follows both the replaced and the
			// appended lists.
			return mList2.size();
		}
		
		public final class ViewHolder {
			public TextView tv_title;
			public TextView tv_buy;
	        public ImageView img;
	    }
	}
}
