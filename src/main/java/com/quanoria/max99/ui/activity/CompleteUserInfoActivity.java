/*
 * Collects a nickname and profile photo, and will not let the user leave until both are saved.
 * Picking a photo goes through onActivityResult, which crops it and decodes the result into
 * photoBitmap. Pressing submit either uploads that bitmap first or goes straight to the profile
 * save with the stored avatar URL. Both server replies come back through the shared handler: the
 * upload reply starts the save, and a successful save refreshes the stored user info and closes
 * the screen.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.ui.widget.MyEditText;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteUserInfoActivity extends BaseActivity implements
        View.OnClickListener {

    // 设置头像,昵称
    CompleteUserInfoActivity activity;
    /**
     * Shown as a CircleImageView (cast in onCreate). Tapping it opens the photo picker.
     */
    ImageView avatarView;
    MyEditText nicknameEdit;

    /**
     * Captured when submit is pressed and reused later by the handler, so the save that follows an
     * avatar upload sends the nickname typed at submit time.
     */
    String nickname;


    /**
     * This Handler is built without an explicit Looper, so it uses the thread that constructs the
     * activity, which is the main thread. That lets it show toasts and call finish directly. A
     * message with what 1 carries the profile-save reply and what 2 the avatar-upload reply; both
     * are JSON strings with status, res and error fields.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JSONObject json;
            switch (msg.what) {
                case 1:
                    String string = (String) msg.obj;
                    if (msg.obj != null) {
                        try {
                            json = new JSONObject(string);
                            // Any positive status counts as success. Zero or a negative status
                            // shows the server's error text, if there is one.
                            if (json.getInt("status") > 0) {
                                showToast("完善资料成功");
                                // Hands the returned res object to UserRequest.refinfo before
                                // finishing, so the stored user data, including the avatar,
                                // matches what the server saved.
                                UserRequest.refinfo(activity, json.getJSONObject("res"), false);
                                finish();
                            } else {
                                if (!json.isNull("error"))
                                    showToast(json.getString("error"));

                            }
                        } catch (JSONException e) {
                            // A malformed reply, or one without a status field, is only logged.
                            // The user gets no toast and stays on the screen.
                            e.printStackTrace();
                        }
                    }
                    break;
                // The upload reply's res string is used as the avatar value in the profile save.
                // The same handler is passed again so that the save's reply also returns here.
                case 2:
                    String string1 = (String) msg.obj;
                    if (msg.obj != null) {
                        try {
                            json = new JSONObject(string1);
                            if (json.getInt("status") > 0) {
                                String res = json.getString("res");
                                UserRequest.Wszl(activity, nickname, res, true, handler);
                            } else {
                                if (!json.isNull("error"))
                                    showToast(json.getString("error"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera, gallery or crop step leaves the previously chosen photo untouched.
        if (resultCode != Activity.RESULT_OK)
            return;

        BitmapFactory.Options options;

        switch (requestCode) {
            // Camera result: the photo was written to the temp file. The path is rebuilt if the
            // field is null, and the file is then sent to cropping.
            case 2:
                if (tempImageFile == null) {
                    tempImageFile = new File(AppConfig.getSDCardPath(this)
                            + "/userprofile.jpg");
                }

                cropPhoto(Uri.fromFile(tempImageFile));

                break;

            // Gallery result: the chosen image's Uri is cropped. Nothing happens if the picker
            // returned no data.
            case 1:
                if (data != null && data.getData() != null)
                    cropPhoto(data.getData());

                break;

            // Crop result: the file is decoded at half width and half height, so an 800×800 crop
            // becomes a 400×400 bitmap with a quarter of the pixels. This bitmap is the one
            // uploaded on submit.
            case 12:
                options = new BitmapFactory.Options();
                options.inSampleSize = 2;

                photoBitmap = BitmapFactory
                        .decodeFile(profileImagePath, options);
                avatarView.setImageBitmap(photoBitmap);

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                // The nickname is checked in order: empty, then special characters. The first
                // failure shows a toast and stops the submit.
                nickname = nicknameEdit.getText().toString();
                if (CommonUtils.StrIsNull(nickname)) {
                    showToast("请填写昵称~");
                    return;
                }
                if (CommonUtils.hasSpecialCharacter(nickname)) {
                    showToast("昵称不能包含特殊字符");
                    return;
                }
                // Four cases on (stored avatar empty?, new photo picked?). A newly picked photo is
                // always uploaded first, whether or not an avatar is stored. If there is no new
                // photo, the stored avatar URL is saved directly. If neither exists, the user is
                // asked for a photo.
                if (CommonUtils.StrIsNull(new UserInfo(activity).getAvatar())
                        && photoBitmap == null) {
                    showToast("请上传头像~");
                    return;
                }
                if (CommonUtils.StrIsNull(new UserInfo(activity).getAvatar())
                        && photoBitmap != null) {
                    String bitmap64 = bitmapToBase64(photoBitmap);
                    UserRequest.RegistImg(activity, bitmap64, true, handler);
                    return;
                }
                if (!CommonUtils.StrIsNull(new UserInfo(activity).getAvatar())
                        && photoBitmap != null) {
                    String bitmap64 = bitmapToBase64(photoBitmap);
                    UserRequest.RegistImg(activity, bitmap64, true, handler);
                    return;
                }
                if (!CommonUtils.StrIsNull(new UserInfo(activity).getAvatar())
                        && photoBitmap == null) {
                    UserRequest.Wszl(activity, nickname, new UserInfo(activity)
                            .getAvatar(), true, handler);
                    return;
                }
                break;
            case R.id.img_user:
                // Hides the keyboard before the picker appears, so it does not cover it.
                hiddeKey(nicknameEdit);
                showpop();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wszl);
        activity = this;
        // Cleared on creation so that submit can only upload a photo picked in this session.
        photoBitmap = null;
        this.findViewById(R.id.btn1).setOnClickListener(activity);
        avatarView = (CircleImageView) findViewById(R.id.img_user);
        LogUtils.debug("user avatar >>> " + new UserInfo(activity).getAvatar());
        UserInfo user = new UserInfo(activity);
        DisplayImageOptions mOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_default)
                .cacheInMemory(true).cacheOnDisk(true).build();
        // Loads the stored avatar only when one exists, showing ic_default while it loads and
        // caching it in memory and on disk.
        if (!StringUtils.isEmpty(user.getAvatar()))
            ImageLoader.getInstance().displayImage(
                    user.getAvatar(), avatarView,
                    mOptions);

        nicknameEdit = (MyEditText) findViewById(R.id.et);
        avatarView.setOnClickListener(activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true), so the user cannot leave before saving. All other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showToast("请先输入昵称");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
