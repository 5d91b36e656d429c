/*
 * Collects a feedback text, a contact, up to three images and device details, and sends them
 * through FeedBackApiManager. The images list backs the grid: it starts with one non-bitmap entry
 * shown as the add icon, and bitmaps coming back through onActivityResult go ahead of it or
 * replace the tapped one. Submitting checks the input, encodes the bitmaps and shows a progress
 * dialog. The answer returns as an EventBus String event, received only between onStart and
 * onStop, which closes the dialog and, on success, opens the success screen.
 */
package com.quanoria.max99.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.R;
import com.quanoria.max99.http.FeedBackApiManager;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交反馈内容
 */
public class SubmitFeedBackActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    //反馈内容描述
    @Bind(R.id.et_discription)
    EditText etDiscription;
    //反馈留下的联系方式
    @Bind(R.id.et_contacts)
    EditText etContacts;
    //反馈附带的图片
    @Bind(R.id.gv)
    GridView gv;
    //显示发送设备信息
    @Bind(R.id.tv_device_info)
    TextView tvDeviceInfo;

    /**
     * Reads the images list directly, so it must be created after that list exists.
     */
    ImageGridAdapter adapter;
    //提交中
    private ProgressDialog progressDialog;

    private String topicId;

    /**
     * 反馈图片列表
     */
    List<Object> images;

    /**
     * 选中的图片索引
     */
    private int selectedIndex;


    private UserInfo user;

    /**
     * APP版本名
     */
    String appVersion;
    /**
     * 系统版本
     */
    String osVersion;
    /**
     * 设备型号
     */
    String deviceModel;

    /**
     * Seeds the list with one non-bitmap entry that the grid draws as the add icon. New bitmaps
     * are placed in front of it, so it stays last.
     */
    private void handleBackPress() {
        images = new ArrayList<Object>();
        images.add("add");
        adapter = new ImageGridAdapter();
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(this);
    }

    @OnClick({R.id.img_back, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void showDeviceInfo() {
        //获取app版本
        appVersion = CommonUtils.getAppVersionName(QuanoriaApplication.getInstance());
        //获取系统版本
        osVersion = android.os.Build.VERSION.RELEASE;
        //获取设备信息
        deviceModel = android.os.Build.MODEL;

        // Builds a label of app version, device model and OS release separated by commas. The
        // three values stay in fields for submit.
        tvDeviceInfo.setText("版本" + appVersion + "," + deviceModel + "," + osVersion);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:// 本地图片选取返回
                    if (data != null && data.getData() != null) {
                        cropPhoto(data.getData());// 图片的路径
                    }
                    break;
                case 2:// 拍照返回
                    if (tempImageFile == null) {
                        tempImageFile = new File(AppConfig
                                .getSDCardPath(this) + "/userprofile.jpg");
                    }
                    cropPhoto(Uri.fromFile(tempImageFile));
                    break;
                case 12:// 裁剪返回
                    Bitmap bitmap = BitmapFactory.decodeFile(profileImagePath);
                    // Tapping an existing image replaces it, while tapping the add entry inserts
                    // the bitmap at its index and pushes the add entry one place back. For
                    // example, [bitmap, "add"] with selectedIndex 1 becomes [bitmap, bitmap,
                    // "add"].
                    if (images.get(selectedIndex) instanceof Bitmap)
                        images.set(selectedIndex, bitmap);
                    else
                        images.add(selectedIndex, bitmap);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_feedback);
        ButterKnife.bind(this);

        user = new UserInfo(this);
        // The id comes from the "id" extra and is sent along with the feedback.
        topicId = getIntent().getStringExtra("id");
        handleBackPress();
        showDeviceInfo();
    }

    public void onEvent(CommonInfo info) {
        showToast(info.toString());
    }

    /**
     * Any String event closes the progress dialog. Only the success text opens the success screen
     * and closes this one with result code 1378.
     */
    public void onEvent(String str) {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if("提交成功".equals(str)) {
            startActivity(new Intent(this,
                    FeedBackSuccessActivity.class));
            setResult(1378);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Remembers which cell was tapped so the crop result knows where to put its bitmap.
        selectedIndex = position;
        showpop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    public void submit() {
        // The description needs at least 10 characters and the contact must not be empty. Each
        // failure shows a toast and sends nothing.
        if (etDiscription.getText().toString().length() < 10) {
            showToast("多说两句吧");
        } else if (TextUtils.isEmpty(etContacts.getText().toString())) {
            showToast("请留下您的联系方式");
        } else {
            StringBuffer strBuffer = new StringBuffer();
            if (images.size() > 0) {
                // 最后一项是添加按钮，不参与提交
                for (int i = 0; i < images.size() - 1; i++) {
                    if (images.get(i) instanceof Bitmap) {
                        strBuffer.append(bitmapToBase64((Bitmap) images.get(i)));
                    }
                }
            }
            progressDialog = ProgressDialog.show(this, null, "反馈提交中，请稍后...");
            new FeedBackApiManager().saveQuestion(this.topicId, user.getUidd(), etDiscription.getText().toString(),
                    strBuffer.toString(), appVersion, deviceModel, osVersion, etContacts.getText().toString());
        }
    }

    class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // At most three cells are shown. With three bitmaps the add entry sits at index 3,
            // falls outside the grid and is hidden, which limits picks to three.
            if (images.size() <= 3)
                return images.size();
            else
                return 3;
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Views are reused through the holder stored in the tag, so findViewById runs only on
            // newly inflated cells.
            ImageViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.layout_add_and_delete_image, null);
                holder = new ImageViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.img);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.im_delete);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }
            if (images.get(position) instanceof Bitmap) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                // The listener captures this cell's position. Removing the entry shifts later ones
                // down, and the refresh rebinds every cell with its new position.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        images.remove(position);
                        notifyDataSetChanged();
                    }
                });
                holder.image.setImageBitmap((Bitmap) images.get(position));
            } else {
                holder.deleteButton.setVisibility(View.GONE);
                // The non-bitmap add entry shows the add icon without a delete button.
                Picasso.with(getApplicationContext()).load(R.drawable.ic_adddd).into(holder.image);
            }

            return convertView;
        }

        class ImageViewHolder {
            ImageView image;
            ImageView deleteButton;

        }

    }

}
