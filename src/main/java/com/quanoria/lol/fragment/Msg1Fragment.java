/*
 * Shows a pull-to-refresh list of message items loaded page by page, and lets the user reply to
 * one through an input bar. onRefresh picks the page and asks MsgReq.GetInfo1 for it. mhandler
 * parses the reply into MsgItem rows, replacing the list on page 1 or appending on later pages,
 * and enables pulling from the end while more pages remain. Tapping a row opens a popup: its reply
 * entry stores that row's id and target in cid, objectid and objecttype and shows the input bar.
 * Sending posts the text through the request class chosen by objecttype. MyAdapter renders rows
 * and matches asynchronously loaded avatars to them by view tag.
 */
package com.quanoria.lol.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.ui.activity.BaseActivity;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.lol.data.MsgItem;
import com.quanoria.lol.face.FaceConversionUtil;
import com.quanoria.lol.network.MsgReq;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.network.ResearchReq;
import com.quanoria.lol.network.VideoReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class Msg1Fragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>
{
	PullToRefreshListView mlistview;
	MyAdapter myAdapter;
	/**
	 * Rows for MyAdapter, which casts every element to MsgItem. It is replaced by the parsed list
	 * on page 1 and extended on later pages.
	 */
	List<Object> mList2 = new ArrayList<Object>();
	/**
	 * Page sent with the next request: reset to 1 on a pull from the start and incremented on a
	 * pull from the end.
	 */
	int page = 1;
	EditText et;
	RelativeLayout rl_edit;
	LinearLayout ll_edit;
	/**
	 * Id of the row being replied to. It is set by the popup's reply entry, sent with the comment
	 * and cleared after a successful post.
	 */
	String cid = "";
	/**
	 * Target of the reply. objecttype "1", "2" or "7" selects the news, video or research request,
	 * and any other value sends nothing.
	 */
	String objectid = "", objecttype = "";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	public Msg1Fragment()
	{
		super();
	}

	public static Msg1Fragment newInstance()
	{
		Msg1Fragment newFragment = new Msg1Fragment();
		return newFragment;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// 下拉刷新
		mlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mlistview.setOnRefreshListener(this);
		myAdapter = new MyAdapter(getActivity());
		mlistview.setAdapter(myAdapter);

		// 主动弹出下拉框
		mlistview.setRefreshing();

		mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{

			}
		});
	}

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_msg1, null);
		mlistview = (PullToRefreshListView) rootView.findViewById(R.id.listview);
		ll_edit = (LinearLayout) rootView.findViewById(R.id.ll_edit);
		rl_edit = (RelativeLayout) rootView.findViewById(R.id.rl_edit);
		// Tapping the surrounding area only hides the input bar; the typed text and cid stay as
		// they are.
		rl_edit.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				ll_edit.setVisibility(View.GONE);
			}
		});
		et = (EditText) rootView.findViewById(R.id.et);
		et.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean handled = false;

				// Accepts the keyboard's send action or a hardware Enter key-down. event is null
				// for IME actions, so it is checked before use.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN))
				{

					// Empty input shows a toast and returns false, leaving the event unconsumed.
					if (Until.StrIsNull(et.getText().toString()))
					{
						((BaseActivity) getActivity()).showToast("请输入评论内容~");
						handled = false;
					}
					else
					{
						handled = true;
						// The comment carries objectid and cid from the row chosen in the popup,
						// and results come back through mhandler.
						if (objecttype.equals("1"))
						{
							NewsReq.PL(getActivity(), objectid, cid, et.getText().toString(), true, mhandler);
						}
						else if (objecttype.equals("2"))
						{
							VideoReq.PL(getActivity(), objectid, cid, et.getText().toString(), true, mhandler);
						}
						else if (objecttype.equals("7"))
						{
							ResearchReq.PL(getActivity(), objectid, cid, et.getText().toString(), true, mhandler);
						}
					}
				}

				return handled;
			}
		});
		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// 显示最后更新的时间
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// The current mode is the direction of this pull. After page 1 has loaded with isfinal
		// "0", a pull from the end sets page to 2, while a pull from the start goes back to 1.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
		{
			page = 1;
		}
		else
		{
			page++;
		}

		MsgReq.GetInfo1(getActivity(), page, false, mhandler);
	}

	Handler mhandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// what 0 only stops the refresh animation, what 2 carries the list JSON in obj, and
			// what 6 is checked with NewsReq.getMsg before the input is reset.
			switch (msg.what)
			{
			case 0:
				mlistview.onRefreshComplete();
				break;
			case 2:
				// Stopping the animation before parsing means it also ends when obj is null or
				// parsing returns null.
				mlistview.onRefreshComplete();
				if (msg.obj != null)
				{
					MainInfo vInfo = NewsReq.getInfo(getActivity(), (String) msg.obj, MsgItem.class);
					if (vInfo != null)
					{
						// isfinal "0" enables pulling from the end to fetch page+1; any other
						// value leaves only reloading from the start.
						if (vInfo.getIsfinal().equals("0"))
						{
							mlistview.setMode(PullToRefreshBase.Mode.BOTH);
						}
						else
						{
							mlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}

						if (vInfo.getMlist() != null)
						{
							// A first page also clears the parent's first badge through ref(0), so
							// the parent fragment must be a MsgFragment. Later pages append to the
							// rows already shown.
							if (page == 1)
							{
								((MsgFragment) getParentFragment()).ref(0);
								mList2 = vInfo.getMlist();
							}
							else
							{
								mList2.addAll(vInfo.getMlist());
							}

						}
					}
				}
				// Runs even when nothing was parsed, so the list redraws with whatever mList2
				// holds.
				myAdapter.notifyDataSetChanged();
				break;
			case 6:
				if (NewsReq.getMsg(getActivity(), msg))
				{
					// Resets the reply state and the default hint; objectid and objecttype keep
					// their last values until the next reply is chosen.
					cid = "";
					et.setText("");
					((BaseActivity) getActivity()).showToast("评论成功~");
					((BaseActivity) getActivity()).hiddeKey(et);
					et.setHint("我也来说几句");
					ll_edit.setVisibility(View.GONE);
				}

				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Reads mList2 directly, so every replacement or extension of the list needs
	 * notifyDataSetChanged to show.
	 */
	public class MyAdapter extends BaseAdapter
	{

		private Context context;

		public MyAdapter(Context c)
		{
			context = c;
		}

		@Override
		public int getCount()
		{
			return mList2.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Last parent passed to getView; mHandler searches it for the avatar view by tag.
		 */
		ViewGroup father;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			father = parent;
			final ViewHolder holder;
			// A row is inflated and its children cached in a ViewHolder only when no recycled view
			// is offered; a recycled row reuses its tag.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_msg, null);
				holder = new ViewHolder();
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
				holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
				holder.img = (CircleImageView) convertView.findViewById(R.id.img);
				convertView.setTag(holder);

			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			final MsgItem vItem = (MsgItem) mList2.get(position);

			holder.tv_time.setText(vItem.getAddtime());
			FaceConversionUtil.getInstace().dealExpression(context, vItem.getReplycontent(), holder.tv_info);
			// Content with the "[图片]" marker is set as plain text and skips the expression
			// conversion used for other content.
			if (!vItem.getContent().contains("[图片]"))
			{
				FaceConversionUtil.getInstace().dealExpression(context, vItem.getContent(), holder.tv_content);
			}
			else
			{
				holder.tv_content.setText(vItem.getContent());
			}
			holder.tv_title.setText(vItem.getNickname());

			// Tag is the avatar value plus the position, so the avatar for "a.png" at row 3 is
			// tagged "a.png3". A recycled row gets a new tag, and a late bitmap for its old row
			// finds no view.
			holder.img.setTag(vItem.getAvatar() + "" + position);

			AsynImageLoader.loadBitmap(getActivity(), vItem.getAvatar(), true, position, mHandler);

			final ViewHolder boundHolder = holder;
			convertView.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					View viewpop = LinearLayout.inflate(getActivity(), R.layout.pop_reply, null);

					// Both sizes -2 are WRAP_CONTENT. The background drawable together with
					// outside touch lets a tap outside close the popup.
					final PopupWindow pop = new PopupWindow(viewpop, -2, -2, false);
					pop.setBackgroundDrawable(new BitmapDrawable());
					pop.setAnimationStyle(R.style.popwin_anim_style);
					pop.setOutsideTouchable(true);
					pop.setFocusable(true);
					int[] location = new int[2];
					boundHolder.tv_zan.getLocationOnScreen(location);
					// Right-aligned to tv_zan less 250 pixels: tv_zan at x=600 with width 100
					// places the popup at x=450, level with its top.
					pop.showAtLocation(boundHolder.tv_zan, Gravity.NO_GRAVITY, location[0] + boundHolder.tv_zan.getWidth() - 250, location[1]);

					TextView tv_zan = (TextView) viewpop.findViewById(R.id.tv_zan);
					tv_zan.setText("查看");

					viewpop.findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							pop.dismiss();
							// The next send from et replies to this row.
							cid = vItem.getId();
							objectid = vItem.getObjectid();
							objecttype = vItem.getObjecttype();
							ll_edit.setVisibility(View.VISIBLE);
							et.setHint("回复 " + vItem.getNickname() + ":");
							et.setFocusable(true);
							et.setFocusableInTouchMode(true);
							et.requestFocus();
							// showKey runs 300 ms after focus is requested, posted on the
							// adapter's handler.
							mHandler.postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									((BaseActivity) getActivity()).showKey(et);
								}
							}, 300);
						}
					});

					tv_zan.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							pop.dismiss();
							Until.toob(getActivity(), vItem.getObjectid(), vItem.getObjecttype());
						}
					});

				}
			});

			return convertView;
		}

		/**
		 * Delivers loaded avatars. The view is looked up in father by the message's "name" value,
		 * and nothing happens if no visible row carries that tag.
		 */
		Handler mHandler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				ImageView img = (ImageView) father.findViewWithTag(msg.getData().get("name"));
				if (img != null)
				{
					img.setImageBitmap((Bitmap) msg.obj);
				}
			};
		};

		public final class ViewHolder
		{
			public TextView tv_title, tv_content, tv_time, tv_info, tv_zan;
			public ImageView img;
		}

	}

}
