/*
 * Fragment with no data to load that inflates a blank layout, binds the inherited stateful layout
 * and shows its empty state at once.
 */
package com.veldato.zhengan.fragment;

import android.view.View;

import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;

public class BlankFragment extends BaseFragment {

    public BlankFragment() {
    }

    public static BlankFragment getInstance() {
        BlankFragment fragment = new BlankFragment();
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_blank, null);
        // The stateful layout is assigned before showEmpty is called on the next line.
        statefulLayout = view.findViewById(R.id.stateful_layout);
        showEmpty();
        return view;
    }

}
