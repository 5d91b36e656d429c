/*
 * Shows the top comments for one video inside a VideoPlayActivity. After the activity is created,
 * it asks VideoReq for hot comments and passes mHandler for the reply. When message 1 arrives, the
 * JSON reply is parsed into NewPLItem objects in the static mList, and doplview inflates one row
 * per item into ll, followed by a "more" row, or reveals the empty label. Avatars load
 * asynchronously and come back through mHandlerImg, which finds the target image by tag. Each row
 * offers a like action and a popup with reply and like; reply drives the host activity's input
 * bar, so the host must be a VideoPlayActivity.
 */
package com.quanoria.lol.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.ui.activity.CommentListActivity;
import com.quanoria.max99.ui.activity.VideoPlayActivity;
import com.quanoria.max99.ui.model.NewPLItem;
import com.quanoria.lol.data.UserInfo;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.network.VideoReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "NewApi", "ValidFragment" })
public class VideoPLFragment extends Fragment {
	LinearLayout ll;
	// Static, so all instances share it; onCreateView clears it, and the reply handler replaces it
	// with the freshly parsed list.
	public static List<Object> mList = new ArrayList<Object>();
	View view;
	// Id of the video whose comments are shown; it is sent with the comment request, both like
	// requests and the more-comments intent.
	String id;

	public VideoPLFragment() {
	}

	// Also stores the id in the arguments bundle, so onCreateView can restore it when the system
	// recreates the fragment through the empty constructor.
	public VideoPLFragment(String pId) {
		this.id = pId;
		Bundle args = new Bundle();
		args.putString("id", pId);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getArguments() != null) {
			id = getArguments().getString("id");
		}
		// Clears items left by an earlier instance before the new request fills the list.
		mList.clear();
		view = inflater.inflate(R.layout.fragment_videopl, container, false);
		ll = (LinearLayout) view.findViewById(R.id.ll);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so ll already exists when the reply reaches doplview.
		VideoReq.GetHotPL(getActivity(), id, false, mHandler);
	}

	// Handles only message code 1, whose obj is read as the JSON reply string; other codes are
	// ignored.
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mList = NewsReq.getList(getActivity(), (String) msg.obj,
						NewPLItem.class);
				doplview();
				break;
			}
		};
	};
	// Sets a loaded bitmap on the view inside ll whose tag equals the message data's "name" value;
	// if no view has that tag, the bitmap is dropped.
	Handler mHandlerImg = new Handler() {
		public void handleMessage(Message msg) {
			ImageView img = (ImageView) ll.findViewWithTag(msg.getData().get(
					"name"));
			if (img != null)
				img.setImageBitmap((Bitmap) msg.obj);
		};
	};

	// Appends rows to ll without removing existing ones, so each call adds to what is already
	// shown.
	private void doplview() {
		if (mList.size() > 0) {
			for (int i = 0; i < mList.size(); i++) {
				final NewPLItem vItem = (NewPLItem) mList.get(i);
				View view = LinearLayout.inflate(getActivity(),
						R.layout.item_newspl, null);
				final TextView tv_title = (TextView) view
						.findViewById(R.id.tv_title);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
				final TextView tv_zan = (TextView) view
						.findViewById(R.id.tv_zan);
				CircleImageView img1 = (CircleImageView) view
						.findViewById(R.id.img1);
				tv_title.setText(vItem.getNickname());
				tv_time.setText(vItem.getAddtime());
				tv_zan.setText(vItem.getLikecount());
				tv_info.setText(vItem.getContent());
				// Tag is the avatar value plus the row index, e.g. "a.png" and 2 give "a.png2", so
				// rows sharing one avatar get distinct tags; the same index goes to the loader.
				img1.setTag(vItem.getAvatar()+i);
				AsynImageLoader.loadBitmap(getActivity(), vItem.getAvatar(),
						true, i, mHandlerImg);
				ll.addView(view);

				tv_zan.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// When Until.StrIsNull reports the stored user id as missing, a login
						// prompt toast is shown and no like request is sent.
						if(Until.StrIsNull(new UserInfo(getActivity()).getId())){
							Toast.makeText(getActivity(), "请先登录~", Toast.LENGTH_LONG).show();
							return;
						}
						VideoReq.Zanpl(getActivity(), id,vItem.getId(), true,
								new Handler() {
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								if (NewsReq.getMsg(getActivity(), msg)) {
									Toast.makeText(getActivity(), "点赞成功~", Toast.LENGTH_LONG)
											.show();
									// The label becomes the loaded count plus one, e.g. "12"
									// becomes "13"; vItem itself is not updated.
									tv_zan.setText((Integer.valueOf(vItem.getLikecount()) + 1)+"");	
								}
							};
						});
					}
				});
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						View viewpop = LinearLayout.inflate(getActivity(), R.layout.pop_reply, null);
						// The background drawable together with outside-touchable and focusable
						// settings lets a tap outside close the popup.
						final PopupWindow pop = new PopupWindow(viewpop,WindowManager.LayoutParams.WRAP_CONTENT ,WindowManager.LayoutParams.WRAP_CONTENT, false);
						pop.setBackgroundDrawable(new BitmapDrawable());
						pop.setAnimationStyle(R.style.popwin_anim_style);
						pop.setOutsideTouchable(true);
						 pop.setFocusable(true);
						int[] location = new int[2];
						tv_zan.getLocationOnScreen(location);
						// Gravity 0 places the popup at absolute screen coordinates: with tv_zan
						// at x 600 and width 100, the popup's left edge is at 450, level with the
						// label's top.
						pop.showAtLocation(tv_zan, 0, location[0] + tv_zan.getWidth() - 250, location[1]);
						viewpop.findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								// Dismisses first, then puts the host's edit bar in reply mode:
								// cid takes this comment's id, the bottom bar hides and the hint
								// names the comment's author.
								pop.dismiss();
								((VideoPlayActivity)getActivity()).cid  = vItem.getId();
								((VideoPlayActivity)getActivity()).ll_edit.setVisibility(View.VISIBLE);
								((VideoPlayActivity)getActivity()).ll_bottom.setVisibility(View.GONE);
								((VideoPlayActivity)getActivity()).et.setHint("回复 "+vItem.getNickname()+":");
								((VideoPlayActivity)getActivity()).et.setFocusable(true);
								((VideoPlayActivity)getActivity()).et.setFocusableInTouchMode(true);
								((VideoPlayActivity)getActivity()).et.requestFocus(); 
								// The keyboard is requested 300 ms later, once the edit field is
								// visible and focused; mHandler serves only as the scheduler here.
								mHandler.postDelayed(new Runnable() {
									public void run() {
										((VideoPlayActivity)getActivity()).showKey(((VideoPlayActivity)getActivity()).et);
									};
								}, 300);
							}
						});
						viewpop.findViewById(R.id.tv_zan).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								pop.dismiss();
								if(Until.StrIsNull(new UserInfo(getActivity()).getId())){
									Toast.makeText(getActivity(), "请先登录~", Toast.LENGTH_LONG).show();
									return;
								}
								// Same login check and like request as the row's like label, and
								// on success the row's label is updated the same way.
								VideoReq.Zanpl(getActivity(), id,vItem.getId(), true,
										new Handler() {
									public void handleMessage(Message msg) {
										super.handleMessage(msg);
										if (NewsReq.getMsg(getActivity(), msg)) {
											Toast.makeText(getActivity(), "点赞成功~", Toast.LENGTH_LONG)
													.show();
											tv_zan.setText((Integer.valueOf(vItem.getLikecount()) + 1)+"");	
										}
									};
								});
							}
						});
						
					}
				});
			}
			// Added once after all rows; it opens CommentListActivity with type 1 and this video's
			// id.
			View view = LinearLayout.inflate(getActivity(), R.layout.view_more, null);
			ll.addView(view);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent i = new Intent(getActivity(), CommentListActivity.class);
					i.putExtra("type", 1);
					i.putExtra("id",id);
					startActivity(i);
				}
			});
		} else {
			// With no items, only the empty label is shown and no more row is added.
			view.findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
		}
	}

	// Goes through the id constructor so the id lands in the arguments bundle.
	public static VideoPLFragment newInstance(String pId) {
		VideoPLFragment newFragment = new VideoPLFragment(pId);
		return newFragment;
	}
}
