/*
 * Lists the user's saved game profiles as inflated rows. Tapping a row edits it, long-pressing and
 * confirming deletes it, and the top bar adds a new one. AnchorRequest answers through handler:
 * message 1 carries the list JSON, which refills the static gameList and rebuilds every row via
 * handleBackPress. Message 2 carries a delete result that triggers a fresh list request when it
 * succeeds. Row logos load asynchronously and arrive through imageHandler, which finds the target
 * ImageView by its tag. The list is requested in onCreate and again in onRestart, so changes made
 * on other screens show on return.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.AnchorRequest;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.ui.model.GameItem;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.OnFinishClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGameActivity extends BaseActivity implements View.OnClickListener {

    MyGameActivity activity;
    LinearLayout container;
    /**
     * Static, so it outlives this activity. onCreate clears it so that rows from an earlier
     * instance don't appear before the first response.
     */
    public static List<GameItem> gameList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygame);
        activity = this;
        gameList.clear();
        container = (LinearLayout) findViewById(R.id.ll);

        findViewById(R.id.img).setOnClickListener(activity);
        findViewById(R.id.img_left).setOnClickListener(activity);

        AnchorRequest.gameServiceList(activity, true, handler);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AnchorRequest.gameServiceList(activity, true, handler);
    }

    void handleBackPress() {
        // Rows are rebuilt from scratch each time, so the old rows and their listeners are removed
        // first.
        container.removeAllViews();
        for (int i = 0; i < gameList.size(); i++) {
            View v = LinearLayout.inflate(activity, R.layout.item_game1, null);
            final GameItem item = gameList.get(i);
            TextView name = (TextView) v.findViewById(R.id.tv);
            TextView server = (TextView) v.findViewById(R.id.tv_1);
            TextView nameAndLevel = (TextView) v.findViewById(R.id.tv_2);
            ImageView header = (ImageView) v.findViewById(R.id.img);
            name.setText(item.getGamename());
            server.setText(item.getService_area());
            nameAndLevel.setText(item.getRolename() + "   " + item.getDan_grading() + "   " + item.getRank() + "   " + item.getPosition());
            // The tag is the logo URL with the row index appended; for example, logo x.png in row
            // 2 gives x.png2. Two rows that share one logo therefore still get distinct tags for
            // imageHandler to find.
            header.setTag(item.getLogo() + i);
            BitmapLoader.loadBitmap(activity, item.getLogo(), true, i, imageHandler);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, AddGameActivity.class);
                    // Passing the item as an extra requires GameItem to be Serializable or
                    // Parcelable.
                    intent.putExtra("item", item);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    CommonUtils.createDoubleButtonDialog(activity, "提示", "确定删除该游戏?", "确定", "取消", new OnFinishClickListener() {
                        @Override
                        public void onFinishClick() {
                            // The delete result reaches handler as message 2, which reloads the
                            // list on success. The cancel button does nothing.
                            AnchorRequest.deleteGameService(activity, item.getId(), true, handler);
                        }
                    }, new OnFinishClickListener() {
                        @Override
                        public void onFinishClick() {

                        }
                    });
                    // consume the long press so the item's click does not also fire
                    return true;
                }
            });
            container.addView(v);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;

            case R.id.img:
                startActivity(new Intent(activity, GameActivity.class).putExtra("type", "1"));
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A null payload skips the rebuild entirely and leaves the current rows.
                    if (msg.obj != null)
                        try {
                            JSONObject obj = new JSONObject((String) msg.obj);
                            // Only a positive status replaces gameList. Otherwise the old entries
                            // are kept, but the rows are still rebuilt from them below.
                            if (obj.getInt("status") > 0) {
                                gameList.clear();
                                // A missing or null res leaves gameList empty after the clear, so
                                // no rows are shown.
                                if (!obj.isNull("res")) {
                                    JSONArray array1 = obj.getJSONArray("res");
                                    for (int k = 0; k < array1.length(); k++) {
                                        GameItem item = (GameItem) BaseRequest.Reflect(array1.getJSONObject(k), GameItem.class);
                                        gameList.add(item);
                                    }
                                }
                            }
                            handleBackPress();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    break;

                case 2:
                    // getMsg decides whether the delete succeeded, and on false nothing else
                    // happens here.
                    if (AnchorRequest.getMsg(activity, msg)) {
                        showToast("删除成功");
                        AnchorRequest.gameServiceList(activity, true, handler);
                    }
                    break;
            }
        }
    };

    Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // If no row in container has that tag, for example after the list was cleared, the
            // bitmap is dropped.
            ImageView img = (ImageView) container.findViewWithTag(msg.getData().get("name"));
            if (img != null)
                img.setImageBitmap((Bitmap) msg.obj);
        }
    };
}
