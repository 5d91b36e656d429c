/*
 * Two-level picker where the user chooses a province and then one of its cities. Region data is
 * requested through AnchorRequest.regionDetail, and the handler parses the JSON reply into
 * CityItem provinces, each with an optional list of cities. Tapping a province that has cities
 * swaps the adapter to that list and remembers its id. Tapping a city, or a province without a
 * list, returns id, name and province in the result intent and finishes. A non-empty
 * selectedCities marks the city level; the back button and back key return from it to the province
 * list.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.AnchorRequest;
import com.quanoria.max99.ui.model.CityItem;
import com.quanoria.max99.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class CityActivity extends BaseActivity {

	CityActivity activity;
	PullToRefreshListView listView;
	CityAdapter adapter;
	PrefsHelper prefs;
	TextView titleView;

	/**
	 * Top-level province items, appended to by the handler and shared by reference with the
	 * adapter.
	 */
	List<CityItem> cities = new ArrayList<CityItem>();
	List<CityItem> selectedCities = new ArrayList<CityItem>();
	/**
	 * Id of the province whose cities are shown, returned as "province" when a city is picked.
	 */
	String provinceId = "";

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_select_city);
		activity = this;
		prefs = new PrefsHelper(activity);
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// At the city level, back restores the province list; at the province level it
				// closes the screen.
				if (selectedCities.size() > 0) {
					// the list belongs to the province item, so only drop the reference
					selectedCities = new ArrayList<CityItem>();
					adapter.setList(cities);
					adapter.notifyDataSetChanged();
				} else {
					finish();
				}
			}
		});
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("选择城市");
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);

		adapter = new CityAdapter(activity, cities);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Click positions here are one higher than the adapter index, so position 0 is
				// ignored and position - 1 indexes the data.
				if (position != 0) {
					if (selectedCities.size() == 0) {
						// A province with a null list is a leaf and is returned at once. A
						// province with an empty list shows no rows and leaves selectedCities
						// empty, so back then finishes the screen.
						if (cities.get(position - 1).getList() != null) {
							provinceId = cities.get(position - 1).getId();
							selectedCities = cities.get(position - 1).getList();
							adapter.setList(selectedCities);
							adapter.notifyDataSetChanged();
						} else {
							Intent data = new Intent();
							// For a leaf province, "province" and "id" both carry the province's
							// own id.
							data.putExtra("province", cities.get(position - 1)
									.getId());
							data.putExtra("name", cities.get(position - 1)
									.getName());
							data.putExtra("id", cities.get(position - 1)
									.getId());
							setResult(RESULT_OK, data);
							finish();
						}
					} else {
						Intent data = new Intent();
						data.putExtra("id", selectedCities.get(position - 1)
								.getId());
						data.putExtra("name", selectedCities.get(position - 1)
								.getName());
						data.putExtra("province", provinceId);
						setResult(RESULT_OK, data);
						finish();
					}
				}
			}
		});
		// The reply comes back to the handler below as message 1.
		AnchorRequest.regionDetail(activity,true, handler);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first back event (repeat count 0) at the city level is consumed here; all other
		// keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
				&& selectedCities.size() > 0) {
			selectedCities = new ArrayList<CityItem>();
			adapter.setList(cities);
			adapter.notifyDataSetChanged();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					try {
						JSONObject main = new JSONObject((String) msg.obj);
						int status = main.getInt("status");
						// Only a positive status is treated as success; other replies leave the
						// list empty.
						if (status > 0) {
							JSONArray array = main.getJSONArray("res");
							for (int i = 0; i < array.length(); i++) {
								JSONObject object = array.getJSONObject(i);
								CityItem item = new CityItem();
								// Entries without an id also get no name, so their row shows no
								// text.
								if (!object.isNull("id")) {
									item.setId(object.getString("id"));
									item.setName(object.getString("name"));
								}
								// Without a "city" array the item's list stays null, which the
								// click listener treats as a leaf.
								if (!object.isNull("city")) {
									List<CityItem> list = new ArrayList<CityItem>();
									JSONArray cityArray = object
											.getJSONArray("city");
									for (int j = 0; j < cityArray.length(); j++) {
										JSONObject cityObject = cityArray
												.getJSONObject(j);
										CityItem cityItem = new CityItem();
										if (!cityObject.isNull("id")) {
											cityItem.setId(cityObject
													.getString("id"));
											cityItem.setName(cityObject
													.getString("name"));
										}
										list.add(cityItem);
									}
									item.setList(list);
								}
								// Items are appended, so a second reply would add the provinces
								// again.
								cities.add(item);
							}
							adapter.setList(cities);
							adapter.notifyDataSetChanged();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}

	};

	/**
	 * Holds the caller's list by reference, not a copy; setList only swaps that reference and
	 * needs notifyDataSetChanged afterwards.
	 */
	public class CityAdapter extends BaseAdapter {

		List<CityItem> cityList = new ArrayList<CityItem>();
		private Context context;

		public CityAdapter(Context context, List<CityItem> cityList) {
			this.context = context;
			this.cityList = cityList;
		}

		@Override
		public int getCount() {
			return cityList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the CityItem; the click listener reads its own
			// lists instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder = null;
			// Inflates a row only when none is recycled; otherwise it reuses the holder stored in
			// the view's tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_city, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			CityItem city = cityList.get(position);
			holder.nameView.setText(city.getName());
			return convertView;
		}

		public void setList(List<CityItem> cityList) {
			this.cityList = cityList;
		}

		public final class ViewHolder {
			public TextView nameView;
		}
	}
}
