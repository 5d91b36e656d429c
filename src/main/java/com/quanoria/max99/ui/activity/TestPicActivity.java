/*
 * Shows the image buckets from AlbumHelper in a grid; tapping one hands its image list to
 * ImageGridActivity and closes this screen. onCreate initializes AlbumHelper with the application
 * context, then loadBuckets fills imageBuckets, and only after that does initGrid build the
 * adapter from that list.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.adapter.ImageBucketAdapter;
import com.quanoria.max99.ui.model.ImageBucket;
import com.quanoria.max99.util.AlbumHelper;

import java.io.Serializable;
import java.util.List;

public class TestPicActivity extends BaseActivity {
	
	AlbumHelper albumHelper;
	GridView gridView;
	/**
	 * Static, so the decoded drawable can be read as TestPicActivity.bitmap from elsewhere and
	 * outlives this activity; it is decoded again on each onCreate.
	 */
	public static Bitmap bitmap;
	
	ImageBucketAdapter imageAdapter;
	List<ImageBucket> imageBuckets;
	
	private void handleBackPress() {
	}
	
	private void loadBuckets() {
		imageBuckets = albumHelper.getImagesBucketList(true);
		bitmap = BitmapFactory.decodeResource(
				getResources(),
				R.drawable.icon_addpic_unfocused);
	}
	
	private void initGrid() {
		gridView = (GridView) findViewById(R.id.gridview);
		imageAdapter = new ImageBucketAdapter(this, imageBuckets);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(TestPicActivity.this, ImageGridActivity.class);
				// The extra must be Serializable, and the cast throws ClassCastException at tap
				// time if the bucket's list type is not.
				intent.putExtra("imagelist", (Serializable) imageBuckets.get(position).imageList);
				startActivity(intent);
				// Finishing here means going back from ImageGridActivity does not return to this
				// bucket grid.
				finish();
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_image_bucket);
		handleBackPress();
		albumHelper = AlbumHelper.getHelper();
		albumHelper.init(getApplicationContext());
		loadBuckets();
		// Must follow loadBuckets, since the adapter takes imageBuckets when it is constructed.
		initGrid();
		
	}
}
