/*
 * Lets the user pick or shoot a photo, crop it, preview it and upload it, then moves on to
 * ShsqEndActivity. Tapping the image calls the inherited showpop. Its gallery result (request 1)
 * or camera result (request 2) goes to cropPhoto. The crop result (request 12) is decoded from
 * profileImagePath into the inherited photoBitmap field and shown. The next button reads that same
 * bitmap, so a crop must finish before submitImage can upload anything. The server reply arrives
 * through messageHandler, which forwards the incoming extras plus the returned image value.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.storage.AppConfig;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ShsqSecondActivity extends BaseActivity implements View.OnClickListener{

	ShsqSecondActivity activityContext;
	ImageView previewImage;
	/**
	 * Handles the reply of UserRequest.RegistImg. Only what == 2 with a non-null String body is
	 * parsed. A JSON parse failure is just printed, so the user stays on this screen.
	 */
	Handler messageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch (msg.what) {
			case 2:
				if (msg.obj != null) {
					try {
						JSONObject mJson = new JSONObject((String) msg.obj);
						int status = mJson.getInt("status");
						// A positive status counts as success. The "res" string is added as extra
						// "img" next to the extras this screen was started with, so
						// ShsqEndActivity receives both. Zero or a negative status shows the
						// "error" text, but only when that key is present and not JSON null.
						if (status > 0) {
							String res = mJson.getString("res");
							Bundle bundle = getIntent().getExtras();
							bundle.putString("img", res);
							startActivity(new Intent(activityContext, ShsqEndActivity.class).putExtras(bundle));
						}else {
							if (!mJson.isNull("error")) {
								showToast(mJson.getString("error"));
							}
						}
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shsq1);
		activityContext = ShsqSecondActivity.this;
		previewImage = (ImageView) findViewById(R.id.img);
		
		findViewById(R.id.img_left).setOnClickListener(activityContext);
		findViewById(R.id.btn_next).setOnClickListener(activityContext);
		findViewById(R.id.img).setOnClickListener(activityContext);
	}

	/**
	 * Uploads only after a cropped photo exists; otherwise a toast asks for a photo first. The
	 * bitmap is sent as a Base64 string and the reply goes to messageHandler.
	 */
	private void submitImage() {
		if (photoBitmap == null) {
			showToast("请先上传照片");
		}else {
			String base64Image = bitmapToBase64(photoBitmap);
			UserRequest.RegistImg(activityContext, base64Image, true, messageHandler);
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled picker or crop, is ignored and
		// leaves the current preview untouched.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			// picked from the gallery
			case 1:
				if (data != null && data.getData() != null) {
					cropPhoto(data.getData());
				}
				break;
			// taken with the camera
			case 2:
				// If tempImageFile is null, the camera output path is rebuilt as userprofile.jpg
				// under AppConfig.getSDCardPath, so the crop still gets a file URI.
				if (tempImageFile == null) {
					tempImageFile = new File(AppConfig.getSDCardPath(this) + "/"
							+ "userprofile" + ".jpg");
				}

				cropPhoto(Uri.fromFile(tempImageFile)); // 裁剪照片

				break;
			// cropped result
			case 12:
				BitmapFactory.Options options = new BitmapFactory.Options();
				// 表示 结果是缩放之前的1/2
				options.inSampleSize = 2;
				// With inSampleSize 2 each side is halved, so a 1200x900 crop decodes to 600x450,
				// a quarter of the pixels. The result replaces photoBitmap, which submitImage
				// later sends.
				photoBitmap = BitmapFactory.decodeFile(
						profileImagePath, options);
				previewImage.setImageBitmap(photoBitmap);
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The back arrow closes the screen, next uploads, and tapping the preview opens the photo
		// source popup.
		switch (v.getId()) {
		case R.id.img_left:
			finish();
			break;
		case R.id.btn_next:
			submitImage();
			break;
		case R.id.img:
			showpop();
			break;
		default:
			break;
		}
		
	}
	
	
}
