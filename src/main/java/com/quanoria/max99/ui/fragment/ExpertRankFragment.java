/*
 * Shows an expert ranking in a RecyclerView, with a radio group that switches the rank type sent
 * to the server. Requests go through TrainCampApiManager.expertRankList. Results reach the
 * fragment through its EventBus onEvent methods: an ExpertRankModel fills the adapter, and a
 * CommonInfo shows its message as a toast. The fragment is registered with EventBus only between
 * onStart and onStop. Views are bound with ButterKnife in onCreateView, and initView runs from
 * onViewCreated, so a load is issued each time the view is created.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.http.model.ExpertRankModel;
import com.quanoria.max99.ui.adapter.ExpertRankAdapter;
import com.quanoria.max99.ui.model.CommonInfo;

import de.greenrobot.event.EventBus;

public class ExpertRankFragment extends Fragment {
    @Bind(R.id.layout_rg)
    RadioGroup layoutRg;
    @Bind(R.id.tv_rank_filter)
    TextView mTvRankFilter;
    @Bind(R.id.rv_honor_rank)
    RecyclerView mRvHonorRank;
    private View rootView;

    private LinearLayoutManager layoutManager;
    private ExpertRankAdapter adapter;

    private final String monthRankType = "1";
    private final String  historyRankType = "2";
    /**
     * Sent with every request: "1" after the month radio button is checked and "2" after the
     * history one.
     */
    String  rankType = "1";
    /**
     * Sent as a string with each request; nothing in this class changes it, so every load asks for
     * page 1.
     */
    private int page = 1;


    private void initView() {
        layoutManager  = new LinearLayoutManager(rootView.getContext());
        adapter = new ExpertRankAdapter();
        mRvHonorRank.setLayoutManager(layoutManager);
        mRvHonorRank.setAdapter(adapter);

        // Only a change of checked button triggers a reload; checking the button that is already
        // checked does not.
        layoutRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_month_rank:
                        rankType = "1";
                        loadRank();
                        break;
                    case R.id.rb_history_rank:
                        rankType = "2";
                        loadRank();
                        break;
                }

            }
        });

        loadRank();
    }

    /**
     * The call returns nothing, so the list is filled only when an ExpertRankModel event reaches
     * onEvent.
     */
    void loadRank(){
        TrainCampApiManager trainCampApiManager = new TrainCampApiManager();
        trainCampApiManager.expertRankList("10",page+"",rankType);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept so it can be reused on later calls, and is detached from any
        // old parent before being returned.
        if (rootView == null) {
            rootView = LinearLayout.inflate(getActivity(), getLayoutId(), null);
            ButterKnife.bind(this, rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binds again on every call because onDestroyView's unbind nulls the fields while rootView
        // is kept and reused.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * A null model is ignored, so the adapter keeps its current rows.
     */
    public void onEvent(ExpertRankModel expertRankModel) {
        if (expertRankModel != null) {
            adapter.setData(expertRankModel);
        }
    }

    public void onEvent(CommonInfo info) {
        Toast.makeText(getActivity(), info.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStop() {
        // After this, events posted while the fragment is stopped are not delivered to it.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
        super.onStart();
    }

    private int getLayoutId() {
        return R.layout.fragment_expert_rank;
    }
}
