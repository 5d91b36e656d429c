/*
 * Location picker that returns the chosen text to its caller as the "str" extra with RESULT_OK.
 * The list starts with one current-location row holding the saved address. When the reverse
 * geocode of the saved lat and lon returns, the nearby POIs are appended below it. Pressing the
 * right-hand button returns a custom entry typed in the text field instead. PlaceAdapter renders
 * the rows by reading the names and addresses lists by index.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quanoria.max99.R;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class LocalActivity extends BaseActivity implements OnGetGeoCoderResultListener {

	PrefsHelper prefs;
	ListView listView;
	PlaceAdapter adapter;
	LocalActivity activity;
	EditText customInput;
	/**
	 * names and addresses are always appended together, so index i in one matches index i in the
	 * other.
	 */
	List<String> names = new ArrayList<String>();
	List<String> addresses = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local);
		activity = this;
		customInput = (EditText) this.findViewById(R.id.et);
		this.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		prefs = new PrefsHelper(this);
		listView = (ListView) this.findViewById(R.id.listview);
		adapter = new PlaceAdapter(this);
		listView.setAdapter(adapter);
		names.add("当前位置");
		addresses.add(prefs.getValue("address"));

		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		// Double.valueOf throws NumberFormatException if the saved lat or lon is not a number, so
		// these preferences must be set before this screen opens.
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption()
				.location(new LatLng(Double.valueOf(prefs.getValue("lat")), Double.valueOf(prefs.getValue("lon"))));
		geoCoder.reverseGeoCode(reverseGeoCodeOption);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 returns the saved address; any POI row returns the POI's name rather than
				// its address.
				if (position == 0) {
					Intent intent = new Intent();
					intent.putExtra("str", addresses.get(position));
					setResult(RESULT_OK, intent);
					finish();
				} else {
					Intent intent = new Intent();
					intent.putExtra("str", names.get(position));
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

		this.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Text that is blank after trimming is rejected; the 15-character limit is checked
				// on the untrimmed text, and that untrimmed text is what gets returned.
				if (CommonUtils.StrIsNull(customInput.getText().toString().trim())) {
					showToast("请输入自定义位置");
				} else if (customInput.getText().toString().length() > 15) {
					showToast("字数过长");
				} else {
					Intent intent = new Intent();
					intent.putExtra("str", customInput.getText().toString());
					setResult(RESULT_OK, intent);
					finish();
				}

			}
		});
	}

	@Override
	protected void onDestroy() {
		// The geocoder is released here; it is null only if onCreate did not reach the point where
		// it is created.
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		super.onDestroy();
	}

	GeoCoder geoCoder = null;

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On failure only a toast shows, and the list keeps just the current-location row.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		} else {// 成功展示的逻辑
			// 获取周边POI
			if (result.getPoiList() != null) {
				for (int i = 0; i < result.getPoiList().size(); i++) {
					names.add(result.getPoiList().get(i).name);
					addresses.add(result.getPoiList().get(i).address);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	public class PlaceAdapter extends BaseAdapter {
		private Context context;

		public PlaceAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return names.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself; getView reads the rows straight from the lists.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a new row is inflated and its text views cached in a ViewHolder
			// tag only when convertView is null.
			if (convertView == null) {
				convertView = LayoutInflater.from(this.context).inflate(R.layout.item_local, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.infoView = (TextView) convertView.findViewById(R.id.tv_info);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameView.setText(names.get(position));
			holder.infoView.setText(addresses.get(position));
			return convertView;
		}

		public final class ViewHolder {

			public TextView nameView;
			public TextView infoView;
		}
	}
}
