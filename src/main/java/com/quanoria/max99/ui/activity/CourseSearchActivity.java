/*
 * Shows course search results for a keyword in a list with sticky headers, and pages through them.
 * The keyword comes from the start intent, and the first search is sent during onCreate. Results
 * come back as EventBus events, so they are handled only between onStart and onStop. A result with
 * a hero list replaces the list contents, and a result without one is appended as the next page.
 * Scrolling asks for page + 1, and the search dialog starts a fresh search that resets paging.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.ui.adapter.CommonRecyclerScrollListener;
import com.quanoria.max99.ui.adapter.CourseSearchStickRecycleAdapter;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.CourseSearchInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.greenrobot.event.EventBus;

public class CourseSearchActivity extends BaseActivity {

    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * The last page shown; pageCourseByKeyword asks for the one after it. It goes up only when a
     * page result arrives, and a new search sets it back to 1.
     */
    int page = 1;
    private LinearLayoutManager layoutManager;
    private UserInfo userInfo;
    CourseSearchStickRecycleAdapter adapter;
    String keyWord;

    private SearchDialog searchDialog;//搜索弹出框

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_search);
        ButterKnife.bind(this);
        handleBackPress();
    }

    /**
     * Stores the keyword under the "keyWord" extra, which handleBackPress reads back.
     */
    public static void startMethod(Context contex, String keyWord) {
        contex.startActivity(new Intent(contex, CourseSearchActivity.class).putExtra(
                "keyWord", keyWord));
    }

    /**
     * Sets up the list and sends the first search; it runs after ButterKnife.bind because it uses
     * rvContent.
     */
    private void handleBackPress() {
        keyWord = getIntent().getStringExtra("keyWord");
        userInfo = new UserInfo(this);

        rvContent.setLayoutManager(layoutManager = new LinearLayoutManager(CourseSearchActivity.this));

        adapter = new CourseSearchStickRecycleAdapter(CourseSearchActivity.this);
        rvContent.addOnScrollListener(new CommonRecyclerScrollListener(adapter, null, layoutManager) {
            @Override
            public void requestMoreData() {
                adapter.showLoading();
                // Asks for the page after the last one shown. With page at 1 after the first
                // search, this requests page 2, and page only becomes 2 when that result arrives
                // in onEvent.
                new TrainCampApiManager().pageCourseByKeyword(keyWord, page + 1);
            }
        });

        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        // invalidateHeaders makes the decoration rebuild its header views after the adapter
        // reports a change, so headers from old data are not drawn.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });

        rvContent.addItemDecoration(decoration);

        // The result arrives later through onEvent(CourseSearchInfo), not as a return value.
        new TrainCampApiManager().searchCourse(keyWord);
    }

    /**
     * A null hero list marks a further page, so page is bumped and the rows are appended.
     * Otherwise the data replaces the contents and the adapter is set on the list, which means the
     * list stays empty until the first full result arrives.
     */
    public void onEvent(CourseSearchInfo man) {
        if (man.getHero_list() == null) {//翻页
            page++;
            adapter.loadMore(man);
            adapter.showLoadMore();
        } else {
            adapter.initData(man);//刷新
            rvContent.setAdapter(adapter);
        }
    }

    /**
     * Any CommonInfo posted on the bus is shown as a toast with its toString text.
     */
    public void onEvent(CommonInfo info) {
        showToast(info.toString());
    }

    @OnClick(R.id.im_search)
    public void onClick() {
        // The dialog is built once and then reused, so its search callback keeps writing to this
        // activity's keyWord and page.
        if (searchDialog == null) {
            searchDialog = new SearchDialog(this) {
                @Override
                public void search(String key) {
                    keyWord = key;
                    // a new keyword starts paging from the beginning again
                    page = 1;
                    new TrainCampApiManager().searchCourse(keyWord);
                    dismiss();
                }
            };
            searchDialog.show();
        } else {
            searchDialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means results posted while the screen is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
