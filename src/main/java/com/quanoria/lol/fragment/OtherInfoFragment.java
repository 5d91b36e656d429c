/*
 * Shows another user's profile header above a pull-to-refresh scroll list of that user's posts.
 * onActivityCreated asks LoginReq.GetInfo for the profile and starts a refresh, and onRefresh asks
 * FindReq.GetInfoother for one page of posts. Both replies go to mhandler. It treats message 1 as
 * the profile, decoding it into mInfo for doview, and message 2 as a page of posts, which
 * dolistview appends as rows to ll. The page field links onRefresh and the handler: a pull from
 * the start resets it to 1, which makes the handler clear ll before adding rows.
 */
package com.quanoria.lol.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoria.max99.ui.activity.BaseActivity;
import com.quanoria.lol.activity.DongtaiDetailActivity;
import com.quanoria.lol.activity.ViewPagerImgActivity;
import com.quanoria.lol.adapter.GridAdapter;
import com.quanoria.max99.ui.model.DongTaiItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.lol.face.FaceConversionUtil;
import com.quanoria.lol.network.ConnectionUntil;
import com.quanoria.lol.network.FindReq;
import com.quanoria.lol.network.LoginReq;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The target user's id is kept in the arguments as well, so a fragment the system re-creates
 * reads it again.
 */
@SuppressLint("ValidFragment")
public class OtherInfoFragment extends Fragment implements OnRefreshListener<ScrollView> {


	/**
	 * Stays null until message 1 brings a status above zero, and doview dereferences it, so doview
	 * may only run after that.
	 */
	UserItem mInfo;

	PullToRefreshScrollView mListView;
	TextView tv_info, tv_name;
	TextView tv_right, tv_empty;
	ImageView img_user, img_sex;
	ImageView img_left;
	/**
	 * The scroll view's only child, since a ScrollView accepts just one. It is created in
	 * onActivityCreated, gets every post row and is emptied when page 1 arrives.
	 */
	LinearLayout ll;

	View rootView;
	List<Object> mList2 = new ArrayList<Object>();
	/**
	 * One-based page of posts. The handler also reads it to choose between replacing and
	 * appending, and to decide whether an empty list means the user has no posts.
	 */
	int page = 1;
	/**
	 * Target user id sent with both requests. It is set by the one-argument constructor and read
	 * again from the arguments in onCreateView.
	 */
	String id = "";

	/**
	 * The system needs a no-argument constructor to re-create the fragment, and in that case id
	 * comes only from the arguments.
	 */
	public OtherInfoFragment() {
	}

	public OtherInfoFragment(String id) {
		this.id = id;
		Bundle args = new Bundle();
		args.putString("id", id);
		setArguments(args);
	}

	public static OtherInfoFragment newInstance(String id) {
		OtherInfoFragment newFragment = new OtherInfoFragment(id);
		return newFragment;
	}

	/**
	 * Fills the header from mInfo. An empty signature gets a fixed placeholder line, sex "1" gets
	 * the man icon and any other value gets the girl icon.
	 */
	public void doview() {
		if (Until.StrIsNull(mInfo.getSign())) {
			tv_info.setText("有个性,无签名~");
		} else {
			tv_info.setText(mInfo.getSign());
		}
		tv_name.setText(mInfo.getNickname());
		if ("1".equals(mInfo.getSex())) {
			img_sex.setImageResource(R.drawable.ic_info_man);
		} else {
			img_sex.setImageResource(R.drawable.ic_info_girl);
		}
		// The avatar loads asynchronously and arrives as a Bitmap in msg.obj on a Handler bound to
		// the calling thread.
		AsynImageLoader.loadBitmap(getActivity(), mInfo.getImgsrc(),
				new Handler() {
					@Override
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						img_user.setImageBitmap((Bitmap) msg.obj);
					};
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getArguments() != null) {
			// Passing id as the default keeps the constructor's value when the arguments lack the
			// key.
			id = getArguments().getString("id", id);
		}
		View view = inflater.inflate(R.layout.fragment_userinfo, null);
		tv_info = (TextView) view.findViewById(R.id.tv_info);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		img_user = (ImageView) view.findViewById(R.id.img_user);
		img_sex = (ImageView) view.findViewById(R.id.img_sex);
		img_left = (ImageView) view.findViewById(R.id.img_back);
		tv_right = (TextView) view.findViewById(R.id.tv_modify);
		img_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back image closes the whole host activity, not just this fragment.
				getActivity().finish();
			}
		});
		// The edit and send controls in this layout are hidden in this view.
		tv_right.setVisibility(View.GONE);
		view.findViewById(R.id.tv_send).setVisibility(View.GONE);
		mListView = (PullToRefreshScrollView) view.findViewById(R.id.listview);
		tv_empty = (TextView) view.findViewById(R.id.tv_empty);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listener is registered before setRefreshing, so the refresh started next reaches
		// onRefresh and loads page 1.
		mListView.setOnRefreshListener(this);
		mListView.setRefreshing();
		ll = (LinearLayout) LinearLayout.inflate(getActivity(),
				R.layout.view_ll, null);
		mListView.addView(ll);
		// This profile request runs alongside the post load, so the two replies can arrive in
		// either order.
		LoginReq.GetInfo(getActivity(), id, true, mhandler);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Pulling from the start reloads page 1, and pulling from the end asks for the next page.
		// For example, after pages 1 and 2, a pull from the end requests page 3.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			page = 1;
		} else {
			page++;
		}
		FindReq.GetInfoother(getActivity(), page, id, false, mhandler);
	}

	/**
	 * Sizes a post's image grid to three columns: rows = ceil(size / 3), each 80 dp high, with a
	 * fixed width of 245 dp. For example, 4 images give 4 % 3 = 1, so 2 rows and 160 dp, and 6
	 * images also give 2 rows. It does nothing when detached and needs the host to be a
	 * BaseActivity.
	 */
	public void initGridview(GridView mGridView, int size) {
		if (getActivity() != null) {
			int i;
			if (size % 3 == 1 || size % 3 == 2) {
				i = size / 3 + 1;
			} else {
				i = size / 3;
			}
			DisplayMetrics dm = new DisplayMetrics();
			((BaseActivity) getActivity()).getWindowManager()
					.getDefaultDisplay().getMetrics(dm);
			float density = dm.density;
			// Converts dp to pixels. With density 2.0 and 2 rows, the height is 80 * 2 * 2 = 320
			// px.
			int all = (int) ((80 * i) * density);
			int itemWidth = (int) (245 * density);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					itemWidth, all);
			mGridView.setLayoutParams(params);
			mGridView.setHorizontalSpacing(1);
		}
	}

	/**
	 * Appends one freshly inflated row per item to ll with no recycling, so rows accumulate until
	 * the handler clears ll for page 1. Every row shows its post's own author name and avatar, so
	 * the posts may arrive before the profile.
	 */
	private void dolistview(final MainInfo vInfo) {
		for (int i = 0; i < vInfo.getMlist().size(); i++) {
			View convertView = LinearLayout.inflate(getActivity(),
					R.layout.item_dongtai, null);
			// The holder only groups the views of this one row. Nothing reuses it, because every
			// row is inflated fresh.
			ViewHolder holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
			holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
			holder.tv_reply = (TextView) convertView
					.findViewById(R.id.tv_reply);
			holder.img = (CircleImageView) convertView.findViewById(R.id.img);
			holder.img1 = (ImageView) convertView.findViewById(R.id.img1);
			holder.gridView = (GridView) convertView
					.findViewById(R.id.gridview);
			holder.img1.setAdjustViewBounds(true);
			// The handler parsed this list with DongTaiItem.class, which is what makes the cast
			// hold.
			final DongTaiItem vItem = (DongTaiItem) vInfo.getMlist().get(i);
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(),
							DongtaiDetailActivity.class);
					i.putExtra("id", vItem.getId());
					startActivity(i);
				}
			});
			// Empty content hides the text view. Otherwise the content goes through
			// FaceConversionUtil into tv_info.
			if (Until.StrIsNull(vItem.getContent())) {
				holder.tv_info.setVisibility(View.GONE);
			} else {
				holder.tv_info.setVisibility(View.VISIBLE);
				FaceConversionUtil.getInstace().dealExpression(getActivity(),
						vItem.getContent(), holder.tv_info);
			}
			holder.tv_zan.setText(vItem.getLikecount());
			holder.tv_reply.setText(vItem.getCommcount());
			holder.tv_name.setText(vItem.getNickname());
			holder.tv_time.setText(vItem.getAddtime());
			AsynImageLoader.loadBitmap(getActivity(), vItem.getAvatar(),
					new Handler() {
						@Override
						public void handleMessage(android.os.Message msg) {
							super.handleMessage(msg);
							holder.img.setImageBitmap((Bitmap) msg.obj);
						};
					});
			// Three layouts: exactly one image uses the single ImageView, two or more use the
			// grid, and a null or empty array hides both.
			if (vItem.getImages() != null
					&& vItem.getImages().length() != 0) {
				if (vItem.getImages().length() == 1) {
					holder.img1.setVisibility(View.VISIBLE);
					holder.gridView.setVisibility(View.GONE);
					try {
						// The tag joins the first image URL with the row index.
						holder.img1.setTag(vItem.getImages().getString(0) + i);
						holder.img1.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent i = new Intent(getActivity(),
										ViewPagerImgActivity.class);
								// The viewer receives the full image and thumbnail arrays as JSON
								// text and opens at index 0.
								i.putExtra("img", vItem.getImages().toString());
								i.putExtra("thumb", vItem.getThumb().toString());
								i.putExtra("size", 0);
								startActivity(i);
							}
						});
						AsynImageLoader.loadBitmap(getActivity(), vItem
								.getImages().getString(0), new Handler() {
							public void handleMessage(android.os.Message msg) {
								super.handleMessage(msg);
								holder.img1.setImageBitmap((Bitmap) msg.obj);
							};
						});
					} catch (Exception e) {
						// A failed read of the first URL is only logged, so the single image stays
						// empty.
						e.printStackTrace();
					}

				} else {
					holder.img1.setVisibility(View.GONE);
					holder.gridView.setVisibility(View.VISIBLE);
					// The grid gets both the thumbnail and full image arrays, and its size follows
					// the number of images.
					GridAdapter vAdapter = new GridAdapter(getActivity(),
							vItem.getThumb(), vItem.getImages());
					holder.gridView.setAdapter(vAdapter);
					initGridview(holder.gridView, vItem.getImages().length());
				}
			} else {
				holder.img1.setVisibility(View.GONE);
				holder.gridView.setVisibility(View.GONE);
			}
			// Rows go to the end, so a later page appears below the earlier ones.
			ll.addView(convertView);
		}
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment, so its replies update views
	 * on that thread.
	 */
	Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					JSONObject vDate;
					try {
						vDate = new JSONObject((String) msg.obj);
						// A status above zero means the profile is in "res". That object may also
						// carry a "msg" to toast, while a failure carries its "msg" at the top
						// level. A JSON error is only logged.
						int status = vDate.getInt("status");
						if (status > 0) {
							JSONObject vArray = vDate.getJSONObject("res");
							if(!vArray.isNull("msg")){
								Toast.makeText(getActivity(),vArray.getString("msg"), Toast.LENGTH_LONG).show();
							}
							// ConnectionUntil.Reflect maps the fields of res onto a UserItem.
							OtherInfoFragment.this.mInfo = (UserItem) ConnectionUntil
									.Reflect(vArray, UserItem.class);
							doview();
						}else{
							if(!vDate.isNull("msg")){
							Toast.makeText(getActivity(),vDate.getString("msg"), Toast.LENGTH_LONG).show();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case 2:
				// The spinner stops first, so it also stops when the reply carries no body.
				mListView.onRefreshComplete();
				if (msg.obj != null) {
					if (page == 1) {
						// Page 1 replaces the whole list, so a refresh drops the old rows.
						ll.removeAllViews();
					}
					MainInfo vInfo = NewsReq.getInfo(getActivity(),
							(String) msg.obj, DongTaiItem.class);
					if (vInfo != null) {
						// An isfinal of "0" keeps pulling from the end enabled for another page.
						// Any other value allows only pulling from the start.
						if (vInfo.getIsfinal().equals("0")) {
							mListView.setMode(Mode.BOTH);
						} else {
							mListView.setMode(Mode.PULL_FROM_START);
						}
						if (vInfo.getMlist() != null) {
							// The empty notice shows only for an empty first page, since an empty
							// later page keeps earlier rows. A null list shows it on any page.
							if(vInfo.getMlist().size()==0&&page==1){
								tv_empty.setVisibility(View.VISIBLE);
							}else{
								tv_empty.setVisibility(View.GONE);
							}
							dolistview(vInfo);	
						}else{
							tv_empty.setVisibility(View.VISIBLE);
						}
					}
				}
				break;
			}
			super.handleMessage(msg);
		};
	};

	public final class ViewHolder {
		public TextView tv_name;
		public TextView tv_time;
		public TextView tv_info;
		public TextView tv_zan;
		public TextView tv_reply;
		public ImageView img;
		public ImageView img1;
		public GridView gridView;
	}

}
