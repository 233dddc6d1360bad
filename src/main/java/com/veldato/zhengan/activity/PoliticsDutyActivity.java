/*
 * Lists a politician's duties. initData reads the PoliticsManModel from the intent's "model"
 * extra, shows the username, binds an initially empty list to the adapter and requests the duties
 * by user id. The PoliticsDutyCallback receives this activity and reaches its list, adapter,
 * recycler view, root layout and connectivity flag only through the static accessors.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.PoliticsDutyModel;
import com.veldato.module.common.Model.PoliticsManModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;

import app.callback.PoliticsDutyCallback;
import app.home.adapter.PoliticsDutyAdapter;
import app.media.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class PoliticsDutyActivity extends BaseActivity {


    public TextView tvTitle;
    public RecyclerView recycleView;
    public ImageView ivBack;
    public ConstraintLayout rootLayout;

    public PoliticsManModel model;
    public PoliticsDutyAdapter adapter;
    /**
     * The adapter's backing list, the same object returned by getDuties.
     */
    public List<PoliticsDutyModel> duties;

    // Accessors used by the duty request callback
    public static RecyclerView getRecycleView(PoliticsDutyActivity activity) {
        return activity.recycleView;
    }

    public static ConstraintLayout getRootLayout(PoliticsDutyActivity activity) {
        return activity.rootLayout;
    }

    public static List<PoliticsDutyModel> getDuties(PoliticsDutyActivity activity) {
        return activity.duties;
    }

    public static PoliticsDutyAdapter getAdapter(PoliticsDutyActivity activity) {
        return activity.adapter;
    }

    public static boolean isNetConnected(PoliticsDutyActivity activity) {
        return activity.mNetConnected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politics_duty);
    }

    @Override
    public void initView() {
        StatusBarUtils.initStatusBar(this);
        setTitlelayoutVisible(false);
        tvTitle = (TextView) $(R.id.tv_title);
        recycleView = (RecyclerView) $(R.id.recycle_view);
        ivBack = (ImageView) $(R.id.iv_back);
        rootLayout = (ConstraintLayout) $(R.id.root_layout);
    }

    @Override
    public void initData() {
        // Requires the intent to carry the model, because its username and user id are read right
        // away.
        model = getIntent().getParcelableExtra("model");
        tvTitle.setText(model.getUsername());
        duties = new ArrayList<>();
        adapter = new PoliticsDutyAdapter(this, duties);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // The request is sent only after the adapter is attached, so a response has a list and
        // adapter to use.
        requestDuties();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(view -> finish());
    }


    public final void requestDuties() {
        // A GET to politicsManDuty/<userid> with no params.
        RequestUtils.getRequest(RequestUrl.politicsManDuty + "/" + model.getUserid(), null, new PoliticsDutyCallback(this));
    }
}
