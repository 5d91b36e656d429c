/*
 * Shows a grid of the images passed in the "imagelist" extra and lets the user pick some. On
 * confirm, it appends the picked paths to the shared ImageScaler.paths list, capped at nine
 * entries in total, and closes. The adapter reports the selection count through a callback that
 * updates the confirm button's label. The adapter also receives the handler, whose message 0 shows
 * a toast about the nine-image limit.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.adapter.ImageItemAdapter;
import com.quanoria.max99.ui.adapter.OnSelectCountListener;
import com.quanoria.max99.ui.model.ImageItem;
import com.quanoria.max99.util.AlbumHelper;
import com.quanoria.max99.util.ImageScaler;

import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends BaseActivity {
	GridView gridView;
	ImageItemAdapter adapter;
	AlbumHelper imageHelper;
	List<ImageItem> images;
	Button confirmButton;
	/**
	 * Created while the activity is constructed, so it runs on the main looper. Only message 0
	 * does anything; other codes are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(ImageGridActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		init();
		
		imageHelper = AlbumHelper.getHelper();
		imageHelper.init(getApplicationContext());
		// Unchecked cast of the serialized extra; if the extra is missing, images is null and that
		// null is passed to the adapter.
		images = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
		initGrid();

		confirmButton = (Button) findViewById(R.id.bt);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ArrayList<String> selected = new ArrayList<String>();
				// The values of selectedMap are the chosen paths, taken in the map's iteration
				// order.
				for (String path : adapter.selectedMap.values()) {
					selected.add(path);
				}
				// Add selected images while keeping at most 9 in total
				for (int i = 0; i < selected.size(); i++) {
					// The cap counts the paths already stored. With 7 stored and 4 selected, only
					// the first 2 selected paths are added.
					if (ImageScaler.paths.size() < 9) {
						ImageScaler.paths.add(selected.get(i));
					}
				}
				finish();
			}
		});
	}

	private void init() {}
	
	private void initGrid() {
		gridView = (GridView) findViewById(R.id.gridview);
		// A transparent selector (colour 0) removes the default pressed highlight on grid cells.
		gridView.setSelector(new ColorDrawable(0));
		adapter = new ImageItemAdapter(ImageGridActivity.this, images, handler);
		gridView.setAdapter(adapter);

		adapter.setTextCallback(new OnSelectCountListener() {
			@Override
			public void onListen(int count) {
				confirmButton.setText("完成(" + count + ")");
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// A tap only redraws the grid from the adapter's current state.
				adapter.notifyDataSetChanged();
			}
		});
	}
}
