/*
 * Shows one hero type as a four-column grid that loads more entries as the user scrolls.
 * onCreateView builds the grid, adapter and scroll listener, and onActivityCreated requests page
 * 1. Results arrive as HeroData events, which are handled only between onStart and onStop. The
 * scroll listener calls loadNextPage, which raises the page number and sets isLoading; onEvent
 * clears the flag and then either fills the adapter or appends to it.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.http.HeroApi;
import com.quanoria.max99.http.model.HeroData;
import com.quanoria.max99.http.model.HeroData.DataBean;
import com.quanoria.max99.ui.adapter.HeroRecyclerAdapter;

public class HeroListChildFragment extends Fragment {

    @Bind(R.id.rv)
    RecyclerView rv;
    private String type;
    private DataBean data = new DataBean();
    private int page = 1;
    boolean isLoading;

    public HeroListChildFragment() {
    }

    /**
     * The type goes into the field and into the arguments bundle; onCreateView reads it back from
     * the bundle, so the value survives when the framework recreates the fragment through the
     * empty constructor.
     */
    public HeroListChildFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    private void requestData() {
        new HeroApi().getHreoList(type, page);
    }

    HeroRecyclerAdapter adapter;
    GridLayoutManager layoutManager;

    /**
     * The loading footer is shown and isLoading is set before the request, so the scroll listener
     * asks for no further page until onEvent answers.
     */
    final void loadNextPage() {
        adapter.showLoading();
        isLoading = true;
        page++;
        requestData();
    }

    public static HeroListChildFragment newInstance(String type) {
        return new HeroListChildFragment(type);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        View view = inflater.inflate(R.layout.child_hero_list, null);
        ButterKnife.bind(this, view);

        layoutManager = new GridLayoutManager(getActivity(), 4);
        rv.setLayoutManager(layoutManager);
        // The adapter is created here but is attached to rv only when page 1 arrives in onEvent.
        adapter = new HeroRecyclerAdapter(getActivity(), rv);
        rv.addOnScrollListener(new HeroListChildFragment$OnRecyclerScrollListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onEvent(HeroData heroData) {
        // Events carrying another type are ignored, so each instance reacts only to its own
        // responses.
        if (heroData.getType().equals(type)) {
            isLoading = false;
            // Page 1 replaces the whole data set and attaches the adapter; any later page is
            // appended to what is already shown.
            if (page == 1) {
                data = heroData.getData();
                adapter.setDataList(data);
                rv.setAdapter(adapter);
            } else {
                adapter.loadMore(heroData);
            }
        }
    }

    @Override
    public void onStop() {
        // Registered only between onStart and onStop, so this fragment does not receive events
        // posted while it is stopped.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

}
