/*
 * Shows a list of channels as a paged grid of cards, or an empty state when the list is null or
 * empty. newInstance stores the list, initView finds the grid pager, and initData calls refresh,
 * which binds a grid adapter with its click listener.
 */
package com.veldato.zhengan.fragment;

import android.view.View;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.widget.GridViewPager;
import com.veldato.zhengan.R;

import app.home.adapter.ChannelGridAdapter;
import app.callback2.HomeMatrixItemClickListener;

import java.util.List;

public class HomeMatrixDetailFragment extends BaseFragment {
    public GridViewPager gridPager;
    public ChannelGridAdapter matrixAdapter;
    public List<ChannelItem> channels;

    /**
     * Lets the item click listener reach the activity holding this fragment.
     */
    public static BaseActivity accessHoldingActivity(HomeMatrixDetailFragment fragment) {
        return fragment.getHoldingActivity();
    }

    public static HomeMatrixDetailFragment newInstance(List<ChannelItem> channels) {
        HomeMatrixDetailFragment fragment = new HomeMatrixDetailFragment();
        fragment.channels = channels;
        return fragment;
    }


    @Override
    public void initData() {
        refresh();
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.home_popuplayout_matrix, null);
        gridPager = (GridViewPager) view.findViewById(R.id.home_matrix_viewpager);
        statefulLayout = view.findViewById(R.id.statefulLayout);
        return view;
    }

    /**
     * Needs initView to have set gridPager already; an empty or null list hides the grid instead
     * of binding an adapter.
     */
    public void refresh() {
        if (channels == null || channels.size() == 0) {
            gridPager.setVisibility(View.GONE);
            showEmpty(R.string.no_data_desc, R.mipmap.default_image_empty);
            return;
        }
        showContent();
        gridPager.setVisibility(View.VISIBLE);
        matrixAdapter = new ChannelGridAdapter(getContext(), R.layout.home_plate_item_card, channels);
        // Item clicks go to a separate listener class that gets this fragment.
        matrixAdapter.setOnItemClickListener(new HomeMatrixItemClickListener(this));

        if (channels != null || channels.size() > 0) {
            gridPager.setGVPAdapter(matrixAdapter);
        }

    }
}
