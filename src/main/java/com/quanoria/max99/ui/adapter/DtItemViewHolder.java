/*
 * Binds one feed post (a DtItem) onto the child views of a list row and wires the row's clicks to
 * network calls and other screens. The constructor resolves every child view once; the init
 * methods then fill the header, text, images, tags, hot comments and action bar. Images load
 * asynchronously through BitmapLoader with a Handler. Each target view is tagged first with a key
 * built from URL, position and a kind suffix, so the handler can later find it with
 * findViewWithTag. Click callbacks change the DtItem in place (like count, like and collect
 * flags), so a later rebind shows the new state.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.ResponseHelper;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.thirdparty.face.DensityUtil;
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.ui.UserClickListener;
import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.activity.DtListActivity;
import com.quanoria.max99.ui.activity.DtZanListActivity;
import com.quanoria.max99.ui.activity.MapActivity;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.activity.ViewPagerImgActivity;
import com.quanoria.max99.ui.activity.WebGifActivity;
import com.quanoria.max99.ui.activity.ZhuanfaActivity;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.DtPlItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.AdjustableLinearLayout;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.OnFinishClickListener;
import com.quanoria.max99.util.ScreenUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one row's child views together with the binding code. The constructor does the
 * findViewById work once, so the init methods can run on each bind without searching the view tree
 * again.
 */
public class DtItemViewHolder {
	/**
	 * Like-action views; initbottom swaps the icon and text colour between the liked and unliked
	 * states and updates the count after a successful request.
	 */
	public ImageView zanImage;
	public TextView zanText;
	public ImageButton zanButton;

	public ImageButton replyButton;
	public TextView replyText;

	public ImageButton shareButton;
	public TextView transmitText;

	/**
	 * Collect-action views; initbottom toggles the label between "收藏" and "已收藏" along with the
	 * icon and colour.
	 */
	public TextView collectText;
	public ImageView collectImage;

	public TextView timeText;
	public ImageView rankImage;
	public TextView nameText;
	public TextView fromText;
	public TextView distanceText;
	public ImageView vipImage;
	public TextView followText;

	public TextView infoText;
	public TextView transmitInfoText;

	/**
	 * Single-image view and multi-image grid; the image init methods show at most one of the two,
	 * and gifImage is a badge shown over the single image when its URL ends in gif.
	 */
	public ImageView contentImage;
	public GridView imageGrid;
	public ImageView gifImage;

	public TextView placeholderText;
	/**
	 * Grid of liker avatars, filled by initplgrid from the item's likeuimg array.
	 */
	public GridView likeGrid;
	public TextView localText;
	public LinearLayout plLayout;

	public CircleImageView avatarImage;
	public LinearLayout zanLayout;
	public LinearLayout replyLayout;
	public LinearLayout transmitLayout;
	public LinearLayout collectLayout;
	public LinearLayout bottomLayout;
	public TextView contentOriText;
	public AdjustableLinearLayout tagLayout;
	public ImageView adImage;
	public ImageView topImage;

	/**
	 * Any id absent from the inflated layout leaves its field null. Later code null-checks
	 * imageGrid, localText, plLayout, adImage and topImage, so those may be missing from some row
	 * layouts; the other views are used without checks.
	 */
	public DtItemViewHolder(View view) {
		adImage = (ImageView) view.findViewById(R.id.img_ad);
		topImage = (ImageView) view.findViewById(R.id.img_top);

		vipImage = (ImageView) view.findViewById(R.id.img_v);

		nameText = (TextView) view.findViewById(R.id.tv_name);
		timeText = (TextView) view.findViewById(R.id.tv_time);
		fromText = (TextView) view.findViewById(R.id.tv_from);
		infoText = (TextView) view.findViewById(R.id.tv_info);
		contentOriText = (TextView) view.findViewById(R.id.tv_content_ori);
		distanceText = (TextView) view.findViewById(R.id.tv_dis);
		transmitInfoText = (TextView) view.findViewById(R.id.tv_info_zf);

		zanText = (TextView) view.findViewById(R.id.tv_zan);
		followText = (TextView) view.findViewById(R.id.tv_gz);
		localText = (TextView) view.findViewById(R.id.tv_local);
		replyText = (TextView) view.findViewById(R.id.tv_reply);
		transmitText = (TextView) view.findViewById(R.id.tv_zf);
		collectText = (TextView) view.findViewById(R.id.tv_coll);

		avatarImage = (CircleImageView) view.findViewById(R.id.img_user);
		contentImage = (ImageView) view.findViewById(R.id.img1);
		rankImage = (ImageView) view.findViewById(R.id.img_sex);
		zanImage = (ImageView) view.findViewById(R.id.img_zan);
		collectImage = (ImageView) view.findViewById(R.id.img_coll);
		gifImage = (ImageView) view.findViewById(R.id.img_gif);

		imageGrid = (GridView) view.findViewById(R.id.gridview);
		likeGrid = (GridView) view.findViewById(R.id.gridview_pl);
		tagLayout = (AdjustableLinearLayout) view.findViewById(R.id.ll_tag);
		plLayout = (LinearLayout) view.findViewById(R.id.ll_pl);
		bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
		zanLayout = (LinearLayout) view.findViewById(R.id.ll_bottom1);
		replyLayout = (LinearLayout) view.findViewById(R.id.ll_bottom2);
		transmitLayout = (LinearLayout) view.findViewById(R.id.ll_bottom3);
		collectLayout = (LinearLayout) view.findViewById(R.id.ll_bottom4);

	}

	public void clickinfo(final DtItem item, final View v, final Context ctx, UserInfo userInfo) {
		// The clicked view must carry a non-null tag, otherwise toString throws here.
		final String tag = v.getTag().toString();
		// A tag equal to either video URL starts playback in the hosting activity rather than
		// opening a new screen.
		if (tag.equals(item.getVideo()) || tag.equals(item.getTransmitvideo())) {
			// Off wifi the user must confirm first; the second listener is the cancel button and
			// does nothing.
			if (!CommonUtils.isWifi(ctx)) {
				CommonUtils.createDoubleButtonDialog(ctx, "提示", "现在不是wifi环境，是否继续观看?", "确定", "取消", new OnFinishClickListener() {

					@Override
					public void onFinishClick() {
						// The context must be a DtDetailActivity or a DtListActivity; any other
						// context type makes the cast in the else branch throw.
						if (ctx instanceof DtDetailActivity) {
							((DtDetailActivity) ctx).setvideo(tag);
						} else {
							((DtListActivity) ctx).setvideo(tag);
						}

					}
				}, new OnFinishClickListener() {

					@Override
					public void onFinishClick() {

					}
				});
			} else {
				if (ctx instanceof DtDetailActivity) {
					((DtDetailActivity) ctx).setvideo(tag);
				} else {
					((DtListActivity) ctx).setvideo(tag);
				}
			}
		} else if (CommonUtils.isUrl(tag)) {
			// Any other tag that CommonUtils recognises as a URL is opened through starturl.
			CommonUtils.starturl(ctx, tag);
		} else if (tag.startsWith("@")) {
			// With no mention list on the item, every @ tag just shows the "user gone" toast.
			if (item.getRelevanceuid() == null) {
				Toast.makeText(ctx, "这个用户已经飞走啦~", Toast.LENGTH_LONG).show();
			} else {
				// The counter is declared outside the loop so its value after the loop shows
				// whether a break happened.
				int i = 0;
				for (i = 0; i < item.getRelevanceuid().length(); i++) {
					try {
						JSONObject val = item.getRelevanceuid().getJSONObject(i);
						// Mention spans carry a trailing space, so a nickname "Ann" matches only
						// the tag "@Ann ".
						if (tag.equals("@" + val.getString("nickname") + " ")) {
							Intent intent = new Intent(ctx, UserInfoActivity.class);
							// The target user goes through the static AppConfig.targetUid rather than
							// an intent extra, so it must be set before the activity starts.
							AppConfig.targetUid = val.getString("id");
							ctx.startActivity(intent);
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				// The counter reaches the array length only when no entry matched and no break
				// ran, so this toast marks an unknown mention.
				if (i == item.getRelevanceuid().length()) {
					Toast.makeText(ctx, "这个用户已经飞走啦~", Toast.LENGTH_LONG).show();
				}
			}
		} else {
			for (int i = 0; i < item.getTagnames().length(); i++) {
				try {
					item.getTagnames().getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Sizes a three-column image grid: rows = ceil(size / 3), height = rows × 80dp, width fixed at
	 * 245dp. For example, size 4 gives 4 % 3 = 1, so 2 rows and 160dp; size 6 also gives 2 rows;
	 * size 0 gives a height of 0.
	 */
	public void initGridview(GridView gridview, int size, Context context) {
		// A null context leaves the grid's layout params unchanged.
		if (context != null) {
			int temp = 0;

			if (size % 3 == 1 || size % 3 == 2) {
				temp = size / 3 + 1;
			} else {
				temp = size / 3;
			}
			temp = temp * DensityUtil.dip2px(context, 80);
			int width1 = DensityUtil.dip2px(context, 245);

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width1, temp);
			params1.topMargin = DensityUtil.dip2px(context, 5);

			gridview.setLayoutParams(params1);
			// The spacing is 2 raw pixels, not converted from dp like the other sizes.
			gridview.setHorizontalSpacing(2);

		}
	}

	/**
	 * Chooses a layout from the number of thumbnails: none hides both image views, exactly one
	 * uses the single image view, and two or more use the grid with an ImageGridAdapter.
	 */
	public void initImage(final int position, DtItemViewHolder holder, final DtItem item, final Context context, Handler imageHandler) {

		// The badge is reset first because a reused row may still show it from an earlier post.
		holder.gifImage.setVisibility(View.GONE);

		if (item.getContentimgsthumb() == null || item.getContentimgsthumb().length() == 0) {

			holder.contentImage.setVisibility(View.GONE);
			holder.imageGrid.setVisibility(View.GONE);
		} else if (item.getContentimgsthumb().length() == 1) {

			// An ad's single image is forced to full screen width with a 16:10 box; a 1080px
			// screen gives a height of 1080 × 10 / 16 = 675.
			if ("1".equals(item.getIsAd())) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentImage.getLayoutParams();
				int width = ScreenUtils.getScreenWidth(context);
				int temp = width * 10 / 16;
				layoutParams.width = width;
				layoutParams.height = temp;

				holder.contentImage.setLayoutParams(layoutParams);
				// With adjustViewBounds off, the fixed ad size is not shrunk to the bitmap's
				// aspect ratio.
				holder.contentImage.setAdjustViewBounds(false);

			}

			holder.contentImage.setVisibility(View.VISIBLE);
			if (holder.imageGrid != null) {
				holder.imageGrid.setVisibility(View.GONE);
			}

			try {
				final String thumb = item.getContentimgsthumb().getString(0);
				// contentimgs is read in parallel with the thumbnail array, so both must have an
				// element at index 0.
				final String img = item.getContentimgs().getString(0);

				// The badge depends on the full image URL, while the click below checks the
				// thumbnail URL.
				if (img.endsWith("gif")) {
					holder.gifImage.setVisibility(View.VISIBLE);
				}
				// Ad images get no click listener from this method.
				if (!"1".equals(item.getIsAd())) {

					holder.contentImage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// A thumbnail ending in gif opens the gif viewer with both URLs.
							// Otherwise the pager opens at index 0 and receives the whole arrays
							// serialised as JSON strings.
							if (thumb.endsWith("gif")) {
								Intent intent = new Intent(context, WebGifActivity.class);
								intent.putExtra("img", img);
								intent.putExtra("thumb", thumb);
								context.startActivity(intent);

							} else {
								Intent intent = new Intent(context, ViewPagerImgActivity.class);
								intent.putExtra("img", item.getContentimgs().toString());
								intent.putExtra("thumb", item.getContentimgsthumb().toString());
								intent.putExtra("size", 0);
								context.startActivity(intent);
								holder.gifImage.setVisibility(View.GONE);
							}

						}
					});
				}

				// The key is thumb + position + "img", e.g. "a.jpg" at position 3 gives
				// "a.jpg3img". The suffix matches the "img" kind passed to loadBitmap.
				holder.contentImage.setTag(thumb + position + "img");
				BitmapLoader.loadBitmap(context, thumb, "img", position, imageHandler);

			} catch (JSONException e) {

				e.printStackTrace();
			}
		} else {

			holder.contentImage.setVisibility(View.GONE);
			if (holder.imageGrid != null) {
				holder.imageGrid.setVisibility(View.VISIBLE);
				// The adapter counts cells from the thumbnail array and passes the full-size array
				// to the pager.
				ImageGridAdapter adapter = new ImageGridAdapter(context, item.getContentimgsthumb(), item.getContentimgs());
				holder.imageGrid.setAdapter(adapter);
				// The grid height here comes from the full-size image count.
				initGridview(holder.imageGrid, item.getContentimgs().length(), context);
			}

		}
	}

	/**
	 * Same three-way layout as initImage, but for the forwarded post's images and keyed on
	 * transmitcontentimgs. Tags have no kind suffix and loadBitmap is called with the boolean
	 * overload; the grid is not null-checked here.
	 */
	public void initImageZf(final int position, DtItemViewHolder holder, final DtItem item, final Context context, Handler imageHandler) {
		// initImage turns bounds adjustment off for ads, so it is switched back on because the
		// same view may be reused for a forwarded post.
		holder.contentImage.setAdjustViewBounds(true);

		holder.gifImage.setVisibility(View.GONE);

		if (item.getTransmitcontentimgs() == null || item.getTransmitcontentimgs().length() == 0) {

			holder.contentImage.setVisibility(View.GONE);
			holder.imageGrid.setVisibility(View.GONE);
		} else if (item.getTransmitcontentimgs().length() == 1) {

			holder.contentImage.setVisibility(View.VISIBLE);

			try {
				final String thumb = item.getTransmitcontentimgsthumb().getString(0);
				final String img = item.getTransmitcontentimgs().getString(0);
				if (img.endsWith("gif")) {
					holder.gifImage.setVisibility(View.VISIBLE);
				}

				// The tag is thumb + position with no suffix, to pair with the boolean loadBitmap
				// overload below.
				holder.contentImage.setTag(thumb + position);

				holder.contentImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (thumb.endsWith("gif")) {
							Intent intent = new Intent(context, WebGifActivity.class);
							intent.putExtra("img", img);
							intent.putExtra("thumb", thumb);
							context.startActivity(intent);
						} else {
							Intent intent = new Intent(context, ViewPagerImgActivity.class);
							intent.putExtra("img", item.getTransmitcontentimgs().toString());
							intent.putExtra("thumb", item.getTransmitcontentimgsthumb().toString());
							intent.putExtra("size", 0);
							context.startActivity(intent);
							holder.gifImage.setVisibility(View.GONE);
						}

					}
				});
				BitmapLoader.loadBitmap(context, thumb, true, position, imageHandler);

			} catch (JSONException e) {

				e.printStackTrace();
			}
			// Runs after the try as well, so the grid is hidden even when reading the URLs failed.
			holder.imageGrid.setVisibility(View.GONE);
		} else {

			holder.contentImage.setVisibility(View.GONE);
			holder.imageGrid.setVisibility(View.VISIBLE);
			ImageGridAdapter adapter = new ImageGridAdapter(context, item.getTransmitcontentimgsthumb(), item.getTransmitcontentimgs());
			holder.imageGrid.setAdapter(adapter);
			// Here the grid height comes from the thumbnail count.
			initGridview(holder.imageGrid, item.getTransmitcontentimgsthumb().length(), context);

		}
	}

	/**
	 * Shows the post text, or hides it when empty, with tags, mentions and the video rendered as
	 * clickable spans that route to clickinfo.
	 */
	public void initInfo(DtItemViewHolder holder, final DtItem item, final Context context, final UserInfo userInfo) {
		// When content_ori is present it overwrites content on the item itself, so later readers
		// such as zhuafna see the same text.
		if (!CommonUtils.StrIsNull(item.getContent_ori())) {
			item.setContent(item.getContent_ori());
		}
		if (CommonUtils.StrIsNull(item.getContent())) {
			holder.infoText.setVisibility(View.GONE);
		} else {
			holder.infoText.setVisibility(View.VISIBLE);

			holder.infoText.setClickable(true);
			// LinkMovementMethod is what lets clickable spans in the TextView receive touches.
			holder.infoText.setMovementMethod(LinkMovementMethod.getInstance());
			FaceManager.getInstace().dealExpression_all(context, item.getContent(), item.getTagnames(), item.getRelevanceuid(), item.getVideo(), holder.infoText,
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							clickinfo(item, v, context, userInfo);
						}
					});
		}
	}

	/**
	 * Fills two text views for a repost: the quoted text of the forwarded post and the reposter's
	 * own text, both with spans routed to clickinfo.
	 */
	public void initInfoZf(final DtItemViewHolder holder, final DtItem item, final Context context, final UserInfo userInfo) {
		holder.transmitInfoText.setVisibility(View.VISIBLE);

		holder.transmitInfoText.setClickable(true);
		holder.transmitInfoText.setMovementMethod(LinkMovementMethod.getInstance());
		// The quoted text is prefixed with the author's nickname, e.g. nickname "Bo" and content
		// "hi" give "@Bo : hi".
		String info_zf = "@" + item.getTransmitnickname() + " : " + item.getTransmitcontent();
		// When transmitdel is "1", only the plain forwarded content is shown, with no nickname
		// prefix and no clickable spans.
		if ("1".equals(item.getTransmitdel())) {
			holder.transmitInfoText.setText(item.getTransmitcontent());
		} else {
			LogUtils.debug(">>> tagnames : " + item.getTagnames() + ", relevanceuid : " + item.getRelevanceuid() + ", transmitVideo : " + item.getTransmitvideo());
			FaceManager.getInstace().dealExpression_all(context, info_zf, item.getTagnames(), item.getRelevanceuid(), item.getTransmitvideo(), holder.transmitInfoText, new OnClickListener() {

				@Override
				public void onClick(View v) {

					clickinfo(item, v, context, userInfo);
				}
			});
		}

		if (CommonUtils.StrIsNull(item.getContent())) {
			holder.infoText.setVisibility(View.GONE);
		} else {
			holder.infoText.setVisibility(View.VISIBLE);
			holder.infoText.setClickable(true);
			holder.infoText.setMovementMethod(LinkMovementMethod.getInstance());
			// The reposter's own text is rendered with an empty video argument; the forwarded
			// video goes only with the quoted text.
			FaceManager.getInstace().dealExpression_all(context, item.getContent(), item.getTagnames(), item.getRelevanceuid(), "", holder.infoText, new OnClickListener() {

				@Override
				public void onClick(View v) {

					clickinfo(item, v, context, userInfo);
				}
			});
		}
	}

	/**
	 * Fills the row header: time, avatar and name, badge, rank image, device source, distance and
	 * follow button. Both userInfo and the item's uid and isAtt fields must be non-null.
	 */
	public void initTopView(final int position, final DtItemViewHolder holder, final DtItem item, UserInfo userInfo, final Context context, Handler imageHandler) {
		holder.timeText.setText(item.getCreatetime());

		// For the user's own posts the avatar and nickname come from the logged-in profile, so
		// local profile changes show immediately.
		if (item.getUid().equals(userInfo.getUidd())) {
			holder.avatarImage.setTag(userInfo.getAvatar() + position + "user");
			BitmapLoader.loadBitmap(context, userInfo.getAvatar(), "user", position, imageHandler);
			holder.nameText.setText(userInfo.getNickname());
		} else {
			holder.avatarImage.setTag(item.getAvatar() + position + "user");
			BitmapLoader.loadBitmap(context, item.getAvatar(), "user", position, imageHandler);
			holder.nameText.setText(item.getNickname());
		}
		if (CommonUtils.StrIsNull(item.getIdentityUrl())) {
			// This writes the holder's own vipImage field rather than the holder parameter, so it
			// affects whichever instance this method is called on.
			vipImage.setVisibility(View.GONE);
		} else {
			vipImage.setVisibility(View.VISIBLE);
			vipImage.setTag(item.getIdentityUrl() + position + "user");
			BitmapLoader.loadBitmap(context, item.getIdentityUrl(), "user", position, imageHandler);
		}
		holder.avatarImage.setOnClickListener(new UserClickListener(context, item.getUid()).clickListener);
		holder.nameText.setOnClickListener(new UserClickListener(context, item.getUid()).clickListener);

		// When rankimg is empty the source image is loaded into the same view instead.
		if (!CommonUtils.StrIsNull(item.getRankimg())) {
			holder.rankImage.setTag(item.getRankimg() + position);
			BitmapLoader.loadBitmap(context, item.getRankimg(), true, position, imageHandler);
		} else {
			holder.rankImage.setTag(item.getSource() + position);
			BitmapLoader.loadBitmap(context, item.getSource(), true, position, imageHandler);

		}
		if (CommonUtils.StrIsNull(item.getDevicetype())) {
			holder.fromText.setVisibility(View.GONE);
		} else {
			holder.fromText.setVisibility(View.VISIBLE);
			holder.fromText.setText("来自 " + item.getDevicetype());
		}
		// Visibility depends on the distance field, but the shown text is formatted from
		// realdistance.
		if (CommonUtils.StrIsNull(item.getDistance())) {
			holder.distanceText.setVisibility(View.GONE);
		} else {
			holder.distanceText.setVisibility(View.VISIBLE);
			holder.distanceText.setText(CommonUtils.getDistance(item.getRealdistance()));
		}
		if (!item.getIsAtt().equals("1")) {
			holder.followText.setVisibility(View.INVISIBLE);
		} else {
			holder.followText.setVisibility(View.VISIBLE);
			holder.followText.setTag("gz" + position);
			holder.followText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The follow request is sent only when CommonUtils.islogin passes.
					if (CommonUtils.islogin(context)) {
						UserRequest.addFans(context, item.getUid(), true, new Handler() {
							public void handleMessage(android.os.Message msg) {
								if (msg.obj != null) {
									try {
										JSONObject obj = new JSONObject((String) msg.obj);
										// A status above zero counts as success and hides the
										// follow button; otherwise the server's error text is
										// shown.
										if (obj.getInt("status") > 0) {
											Toast.makeText(context, "关注成功", Toast.LENGTH_LONG).show();
											holder.followText.setVisibility(View.INVISIBLE);
										} else {
											Toast.makeText(context, obj.getString("error"), Toast.LENGTH_LONG).show();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							};
						});
					}
				}
			});

		}
		holder.followText.setVisibility(View.GONE);
	}

	/**
	 * Header variant for rows that also carry ad and top images. Unlike the other overload, the
	 * rank view prefers source and falls back to rankimg, and the follow button is always hidden.
	 */
	public void initTopView(final int position, final DtItemViewHolder holder, final DtItem item, UserInfo userInfo, final Context context, Handler imageHandler, OnClickListener adClick) {
		holder.timeText.setText(item.getCreatetime());

		if (CommonUtils.StrIsNull(item.getDistance())) {
			holder.distanceText.setVisibility(View.GONE);
		} else {
			holder.distanceText.setVisibility(View.VISIBLE);
			holder.distanceText.setText(CommonUtils.getDistance(item.getRealdistance()));
		}

		if (CommonUtils.StrIsNull(item.getIdentityUrl())) {
			vipImage.setVisibility(View.GONE);
		} else {
			vipImage.setVisibility(View.VISIBLE);
			vipImage.setTag(item.getIdentityUrl() + position + "user");
			BitmapLoader.loadBitmap(context, item.getIdentityUrl(), "user", position, imageHandler);
		}

		if (item.getUid().equals(userInfo.getUidd())) {
			holder.avatarImage.setTag(userInfo.getAvatar() + position + "user");
			BitmapLoader.loadBitmap(context, userInfo.getAvatar(), "user", position, imageHandler);
			holder.nameText.setText(userInfo.getNickname());
		} else {
			holder.avatarImage.setTag(item.getAvatar() + position + "user");
			BitmapLoader.loadBitmap(context, item.getAvatar(), "user", position, imageHandler);
			holder.nameText.setText(item.getNickname());
		}

		holder.avatarImage.setOnClickListener(new UserClickListener(context, item.getUid()).clickListener);
		holder.nameText.setOnClickListener(new UserClickListener(context, item.getUid()).clickListener);

		if (CommonUtils.StrIsNull(item.getSource())) {
			holder.rankImage.setTag(item.getRankimg() + position);
			BitmapLoader.loadBitmap(context, item.getRankimg(), true, position, imageHandler);
		} else {
			holder.rankImage.setTag(item.getSource() + position);
			BitmapLoader.loadBitmap(context, item.getSource(), true, position, imageHandler);
		}

		if (adImage != null) {

			// The ad image URL comes from the item's adurl field, tagged without a suffix to pair
			// with the boolean load.
			holder.adImage.setTag(item.getAdurl() + position);
			BitmapLoader.loadBitmap(context, item.getAdurl(), true, position, imageHandler);

		}
		if (topImage != null) {
			// The top badge shows only when isAd is "2". INVISIBLE rather than GONE keeps its
			// layout space in other rows.
			if ("2".equals(item.getIsAd())) {
				topImage.setVisibility(View.VISIBLE);
			} else {
				topImage.setVisibility(View.INVISIBLE);
			}
		}

		if (CommonUtils.StrIsNull(item.getDevicetype())) {
			holder.fromText.setVisibility(View.GONE);
		} else {
			holder.fromText.setVisibility(View.VISIBLE);
			holder.fromText.setText("来自 " + item.getDevicetype());
		}

		holder.followText.setVisibility(View.GONE);
	}

	/**
	 * Shows the like, comment and forward counts exactly as the strings the item holds, then sets
	 * the like and collect states and their click handlers. isLike and isCollect must be non-null.
	 */
	public void initbottom(final DtItemViewHolder holder, final DtItem item, final Context context) {
		holder.zanText.setText(item.getLikecount());
		holder.replyText.setText(item.getCommentcount());
		holder.transmitText.setText(item.getTransmitcount());

		if (item.getIsLike().equals("1")) {
			holder.zanImage.setImageResource(R.drawable.ic_dt_zaned);
			holder.zanText.setTextColor(context.getResources().getColor(R.color.orange));

		} else {
			holder.zanImage.setImageResource(R.drawable.ic_dt_zan);
			holder.zanText.setTextColor(context.getResources().getColor(R.color.gray_dt));
		}

		if (item.getIsCollect().equals("1")) {
			holder.collectImage.setImageResource(R.drawable.ic_dt_colled);
			holder.collectText.setText("已收藏");
			holder.collectText.setTextColor(context.getResources().getColor(R.color.orange));

		} else {
			holder.collectImage.setImageResource(R.drawable.ic_dt_coll);
			holder.collectText.setText("收藏");
			holder.collectText.setTextColor(context.getResources().getColor(R.color.gray_dt));
		}

		holder.zanLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (CommonUtils.islogin(context)) {

					String id = item.getId();

					// For ad rows the request targets the promoted object: objecttype 4 → 7, 5 →
					// 9, 3 → 5, 2 → 3, any other value keeps "1". The id becomes objectid, so
					// objecttype "3" sends type "5" with the object's id.
					String type = "1";
					if ("1".equals(item.getIsAd())) {
						if ("4".equals(item.getObjecttype())) {
							type = "7";
						} else if ("5".equals(item.getObjecttype())) {
							type = "9";
						} else if ("3".equals(item.getObjecttype())) {
							type = "5";
						} else if ("2".equals(item.getObjecttype())) {
							type = "3";
						}
						id = item.getObjectid();
					} else {
						type = "1";
					}
					// Only "0" sends an add; any other value sends a remove.
					if (item.getIsLike().equals("0")) {
						DynamicApi.AddZan(context, id, type, true, new Handler() {
							public void handleMessage(android.os.Message msg) {
								super.handleMessage(msg);

								if (ResponseHelper.getMsg(context, msg)) {
									Toast.makeText(context, "点赞成功~", Toast.LENGTH_LONG).show();
									// likecount must parse as an integer or this throws; "12"
									// becomes 13 on like, and 12 on unlike below.
									int temp = Integer.valueOf(item.getLikecount()).intValue() + 1;
									item.setLikecount("" + temp);
									holder.zanText.setText(temp + "");
									holder.zanText.setTextColor(context.getResources().getColor(R.color.orange));
									holder.zanImage.setImageResource(R.drawable.ic_dt_zaned);
									item.setIsLike("1");
									try {
										JSONObject obj = new JSONObject((String) msg.obj);
										// The response's "res" array replaces the liker avatar
										// list and the grid is rebuilt. If parsing fails, the
										// count and icon have already been updated.
										item.setLikeuimg(obj.getJSONArray("res"));
										initplgrid(holder, item, context);
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}
							};
						});
					} else {
						DynamicApi.DelZan(context, id, type, true, new Handler() {
							public void handleMessage(android.os.Message msg) {
								super.handleMessage(msg);

								if (ResponseHelper.getMsg(context, msg)) {
									Toast.makeText(context, "取消点赞成功~", Toast.LENGTH_LONG).show();
									int temp = Integer.valueOf(item.getLikecount()).intValue() - 1;
									item.setLikecount("" + temp);
									holder.zanText.setText(temp + "");
									holder.zanText.setTextColor(context.getResources().getColor(R.color.gray_dt));
									holder.zanImage.setImageResource(R.drawable.ic_dt_zan);
									item.setIsLike("0");
									try {
										JSONObject obj = new JSONObject((String) msg.obj);
										item.setLikeuimg(obj.getJSONArray("res"));
										initplgrid(holder, item, context);
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}
							};
						});
					}
				}
			}
		});
		holder.transmitLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Forwarding goes through zhuafna, which does its own login check.
				zhuafna(item, context);
			}
		});
		holder.collectLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (CommonUtils.islogin(context)) {
					String id = item.getId();

					String type = "1";
					if ("1".equals(item.getIsAd())) {
						// Collect sends objecttype unchanged, without the remapping the like
						// handler applies.
						type = item.getObjecttype();
						id = item.getObjectid();
					}
					// Only "0" adds to the collection; any other value removes.
					if (item.getIsCollect().equals("0")) {
						DynamicApi.AddColl(context, id, type, true, new Handler() {
							public void handleMessage(android.os.Message msg) {
								super.handleMessage(msg);
								if (ResponseHelper.getMsg(context, msg)) {
									Toast.makeText(context, "收藏成功", Toast.LENGTH_LONG).show();
									holder.collectText.setText("已收藏");
									holder.collectText.setTextColor(context.getResources().getColor(R.color.orange));
									holder.collectImage.setImageResource(R.drawable.ic_dt_colled);
									item.setIsCollect("1");
								}
							};
						});
					} else {
						DynamicApi.DelColl(context, id, type, true, new Handler() {
							public void handleMessage(android.os.Message msg) {
								super.handleMessage(msg);
								if (ResponseHelper.getMsg(context, msg)) {
									Toast.makeText(context, "取消收藏成功~", Toast.LENGTH_LONG).show();
									holder.collectText.setText("收藏");
									holder.collectText.setTextColor(context.getResources().getColor(R.color.gray_dt));
									holder.collectImage.setImageResource(R.drawable.ic_dt_coll);
									item.setIsCollect("0");
								}
							};
						});
					}
				}
			}
		});
	}

	/**
	 * Shows the liker avatar grid, hidden for posts that belong to a circle and when there are no
	 * likers. Tapping any cell opens the full liker list for this post id, not the tapped user.
	 */
	public void initplgrid(DtItemViewHolder holder, DtItem item, final Context context) {
		if (item.isBelongsToCircle()) {
			holder.likeGrid.setVisibility(View.GONE);
		} else if (item.getLikeuimg() != null && item.getLikeuimg().length() > 0) {
			holder.likeGrid.setVisibility(View.VISIBLE);
			LikeAvatarAdapter adapter = new LikeAvatarAdapter(context, item.getLikeuimg());
			holder.likeGrid.setAdapter(adapter);

			holder.likeGrid.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					Intent intent = new Intent(context, DtZanListActivity.class);
					intent.putExtra("id", item.getId());
					context.startActivity(intent);
				}
			});

		} else {
			holder.likeGrid.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds the lower part of the row: liker grid, location line and hot comments.
	 */
	public void initplview(final DtItemViewHolder holder, final DtItem item, final Context context) {

		holder.initplgrid(holder, item, context);

		if (holder.localText != null) {
			if (!CommonUtils.StrIsNull(item.getAddress())) {
				holder.localText.setVisibility(View.VISIBLE);
				holder.localText.setText(item.getAddress());

				holder.localText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The map screen receives the address as its name along with the latitude
						// and longitude.
						Intent intent = new Intent(context, MapActivity.class);
						intent.putExtra("name", item.getAddress());
						intent.putExtra("lat", item.getLat());
						intent.putExtra("lon", item.getLon());
						context.startActivity(intent);
					}
				});
			} else {
				holder.localText.setVisibility(View.GONE);
			}
		}
		if (holder.plLayout != null) {

			// getHotclist must be non-null. Each hot comment is inflated from view_dt_pl and
			// appended to plLayout in list order.
			if (item.getHotclist().length() > 0) {
				plLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < item.getHotclist().length(); i++) {

					View view = LinearLayout.inflate(context, R.layout.view_dt_pl, null);

					TextView name = (TextView) view.findViewById(R.id.tv_name);
					TextView content = (TextView) view.findViewById(R.id.tv_content);
					try {

						// Each comment JSON object is mapped onto a DtPlItem by
						// BaseRequest.Reflect.
						DtPlItem reply = (DtPlItem) BaseRequest.Reflect(item.getHotclist().getJSONObject(i), DtPlItem.class);
						name.setText(reply.getNickname() + ": ");

						// Clickable spans in a comment open the profile of the comment's beuid.
						FaceManager.getInstace().dealExpression_newOne(context, reply.getContent(), content, new UserClickListener(context, reply.getBeuid()).clickListener);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The view is appended even when parsing failed, leaving an empty comment row.
					holder.plLayout.addView(view);
				}
			} else {
				holder.plLayout.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Appends one tag view per entry in tagnames; a null or empty array adds nothing. Each entry
	 * must have id, name, is_circle, circle_id and circle_status.
	 */
	public void inittags(DtItemViewHolder holder, DtItem item, final Context context) {
		if (item.getTagnames() != null && item.getTagnames().length() > 0) {

			for (int i = 0; i < item.getTagnames().length(); i++) {

				View view = LinearLayout.inflate(context, R.layout.view_dt_tag, null);

				final TextView tag = (TextView) view.findViewById(R.id.tv);

				try {
					final String id = item.getTagnames().getJSONObject(i).getString("id");
					final String name = item.getTagnames().getJSONObject(i).getString("name");
					final String isCircle = item.getTagnames().getJSONObject(i).getString("is_circle");
					final String circleId = item.getTagnames().getJSONObject(i).getString("circle_id");
					final String circle_status = item.getTagnames().getJSONObject(i).getString("circle_status");
					tag.setText(name);

					// Circle tags get their own background and 10dp by 2dp padding; other tags
					// keep the layout default.
					if (isCircle.equals("1")) {
						tag.setBackground(context.getResources().getDrawable(R.drawable.bg_tag_circle));
						tag.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 2), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 2));
					}

					tag.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// The click passes the circle flag as a boolean together with the
							// circle fields, for CommonUtils.tagclick to route.
							CommonUtils.tagclick(context, id, name, isCircle.equals("1"), circleId, circle_status);

						}
					});
				} catch (JSONException e) {

					// A missing key stops that tag's setup, but its view is still added with no
					// text or listener.
					e.printStackTrace();
				}
				holder.tagLayout.addView(view);
			}
		}
	}

	/**
	 * Grid adapter for a post's thumbnails; tapping a cell opens the pager at that cell's index.
	 * Its own handler sets a loaded bitmap on whichever ImageView in the grid carries the tag
	 * named in the message.
	 */
	public class ImageGridAdapter extends BaseAdapter {

		JSONArray thumbs = new JSONArray();
		JSONArray images = new JSONArray();
		ViewGroup parentView;
		Handler imageHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// The message's "name" must equal the tag set in getView (thumb + position) for
				// the bitmap to land; parentView is the last parent seen by getView.
				ImageView imageView = (ImageView) parentView.findViewWithTag(msg.getData().get("name"));
				if (imageView != null) {
					imageView.setImageBitmap((Bitmap) msg.obj);
				}

			}
		};
		private Context context;

		public ImageGridAdapter(Context ctx, JSONArray thumbs, JSONArray images) {
			this.context = ctx;
			this.thumbs = thumbs;
			this.images = images;
		}

		@Override
		public int getCount() {

			// The cell count comes from thumbs, so images must have at least as many entries.
			return thumbs.length();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// The parent is remembered so the handler can search it when a bitmap arrives.
			this.parentView = parent;

			ImageHolder holder;
			// A recycled cell reuses its ImageHolder from the view tag, so only new cells inflate
			// the layout.
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.item_grid_dt, null);
				holder = new ImageHolder();
				holder.image = (ImageView) view.findViewById(R.id.img);

				view.setTag(holder);
			} else {
				holder = (ImageHolder) view.getTag();
			}
			try {
				holder.image.setTag(thumbs.getString(position) + position);
				BitmapLoader.loadBitmap(context, thumbs.getString(position), true, position, imageHandler);
				holder.image.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ImageGridAdapter.this.context, ViewPagerImgActivity.class);
						intent.putExtra("img", images.toString());
						intent.putExtra("thumb", thumbs.toString());

						// "size" carries the tapped index, so the pager starts at the tapped
						// image.
						intent.putExtra("size", position);
						context.startActivity(intent);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			return view;
		}

		public final class ImageHolder {
			public ImageView image;
		}

	}

	/**
	 * Grid adapter for liker avatars. likes holds avatar URL strings, and its handler matches
	 * bitmaps to views by tag in the same way as ImageGridAdapter.
	 */
	public class LikeAvatarAdapter extends BaseAdapter {

		JSONArray likes = new JSONArray();
		ViewGroup parent;
		Handler imageHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				ImageView imageView = (ImageView) parent.findViewWithTag(msg.getData().get("name"));
				if (imageView != null) {
					imageView.setImageBitmap((Bitmap) msg.obj);
				}

			}
		};
		private Context context;

		public LikeAvatarAdapter(Context ctx, JSONArray likes) {
			this.context = ctx;
			this.likes = likes;
		}

		@Override
		public int getCount() {
			return likes.length();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(final int position, View view, ViewGroup pview) {
			this.parent = pview;
			AvatarHolder holder;
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.item_grid_dt_avatar, null);
				holder = new AvatarHolder();
				holder.avatar = (CircleImageView) view.findViewById(R.id.img);

				view.setTag(holder);
			} else {
				holder = (AvatarHolder) view.getTag();
			}
			try {

				// The "plgrid" suffix keeps these keys apart from the header's "user" keys for the
				// same avatar URL and position.
				holder.avatar.setTag(likes.getString(position) + position + "plgrid");
				BitmapLoader.loadBitmap(context, likes.getString(position), "plgrid", position, imageHandler);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return view;
		}

		public final class AvatarHolder {
			public CircleImageView avatar;
		}

	}

	/**
	 * Opens the forward screen when logged in, passing the post id, author nickname, text and one
	 * preview image. The preview is the author avatar when there are no images, otherwise the
	 * first thumbnail. getContentimgs must be non-null.
	 */
	public void zhuafna(DtItem item, Context context) {
		if (CommonUtils.islogin(context)) {

			Intent intent = new Intent(context, ZhuanfaActivity.class);

			intent.putExtra("id", item.getId());
			intent.putExtra("name", item.getNickname());
			// Concatenating with "" turns a null content into the text "null".
			intent.putExtra("info", "" + item.getContent());
			if (item.getContentimgs().length() == 0) {
				intent.putExtra("img", item.getAvatar());
			} else if (item.getContentimgs().length() == 1) {
				try {
					intent.putExtra("img", item.getContentimgsthumb().getString(0));
				} catch (JSONException e) {

					e.printStackTrace();
				}

			} else {
				try {
					intent.putExtra("img", item.getContentimgsthumb().getString(0));
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			context.startActivity(intent);
		}
	}
}
