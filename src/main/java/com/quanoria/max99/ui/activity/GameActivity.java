/*
 * Lists games in a grid so the user can pick one to add. onCreate sets up the grid and calls
 * AnchorRequest.gameDetail. Handler message 1 parses the JSON "res" array into GameItem objects.
 * Each item is marked as already chosen if its game id matches an entry in MyGameActivity.gameList
 * (when a "type" extra is present) or in ShsqEndActivity.gameItems (when it is not). Tapping a
 * marked game shows a toast. Tapping any other opens AddGameActivity with that item and closes
 * this screen. GameAdapter reads the shared gameItems list directly and loads logos
 * asynchronously, matching each bitmap to its ImageView by a tag.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.AnchorRequest;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.ui.model.GameItem;
import com.quanoria.max99.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏选择界面
 */
public class GameActivity extends BaseActivity {

	GameActivity activity;
	GridView gridView;
	GameAdapter adapter;
	/**
	 * Filled by handler and read by position in both the adapter and the click listener. The
	 * adapter keeps no list of its own.
	 */
	List<GameItem> gameItems = new ArrayList<GameItem>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shsq_game);
		activity = this;
		findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new GameAdapter(activity);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (gameItems.get(position).getIsselect()) {
					showToast("您已经添加过该游戏~");
				}else{
					Intent intent = new Intent(activity, AddGameActivity.class);
					// Only the presence of "type" matters; "1" is forwarded whatever value it had.
					if (getIntent().hasExtra("type")) {
						intent.putExtra("type", "1");
					}
					intent.putExtra("item", gameItems.get(position));
					startActivity(intent);
					finish();
				}
			}
		});
		AnchorRequest.gameDetail(activity, true, handler);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A null payload is ignored. A JSON error stops the loop, which keeps the items
				// already added but skips the adapter refresh.
				if (null != msg.obj) {
					try {
						JSONObject jsonObject = new JSONObject(((String) msg.obj));
						JSONArray jsonArray = jsonObject.getJSONArray("res");
						for (int i = 0; i < jsonArray.length(); i++) {
							GameItem gameItem = (GameItem) BaseRequest.Reflect(jsonArray.getJSONObject(i), GameItem.class);
							// Example: if "type" is present and MyGameActivity.gameList holds a
							// game with this item's id, the item is flagged selected, and the
							// inner loop stops at that first match.
							if (getIntent().hasExtra("type")) {
								for (int j = 0; j < MyGameActivity.gameList.size(); j++) {
									if (gameItem.getGameid().equals(MyGameActivity.gameList.get(j).getGameid())) {
										gameItem.setIsselect(true);
										break;
									}
								}
							}else{
								for (int j = 0; j < ShsqEndActivity.gameItems.size(); j++) {
									if (gameItem.getGameid().equals(ShsqEndActivity.gameItems.get(j).getGameid())) {
										gameItem.setIsselect(true);
										break;
									}
								}
							}
							// Each message appends to gameItems without clearing it first.
							gameItems.add(gameItem);
						}
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
		}
	};


	@SuppressLint("HandlerLeak")
	public class GameAdapter extends BaseAdapter {
		private Context context;
		/**
		 * Saved from the latest getView call so that imageHandler can search this parent for
		 * tagged views.
		 */
		private ViewGroup parent;

		public final class GameViewHolder {
			public ImageView logoView;
			public ImageView selectIcon;
			public TextView nameView;
		}


		public GameAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return gameItems.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself, not the GameItem.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			this.parent = parent;
			GameViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_game, null);
				holder = new GameViewHolder();
				holder.logoView = (ImageView) convertView.findViewById(R.id.img);
				holder.selectIcon = (ImageView) convertView.findViewById(R.id.img1);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv);
				convertView.setTag(holder);
			} else {
				holder = (GameViewHolder) convertView.getTag();
			}
			GameItem localItem = gameItems.get(position);
			// The tag is the logo string followed by the position. imageHandler finds the target
			// view by its "name" data, and a bitmap whose name matches no current tag is dropped
			// by the null check.
			holder.logoView.setTag(localItem.getLogo()+position);
			holder.nameView.setText(localItem.getGamename());
			BitmapLoader.loadBitmap(context, localItem.getLogo(), true, position, imageHandler);
			// Visibility is set in both branches because a recycled view may still show the
			// previous row's state.
			if (localItem.getIsselect()) {
				holder.selectIcon.setVisibility(View.VISIBLE);
			}else{
				holder.selectIcon.setVisibility(View.GONE);
			}
			return convertView;
		}

		Handler imageHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				ImageView view = (ImageView) parent.findViewWithTag(msg.getData().get("name"));
				if (view != null) {
					view.setImageBitmap((Bitmap) msg.obj);
				}
			}
		};

	}

}
