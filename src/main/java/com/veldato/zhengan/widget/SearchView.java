/*
 * A search bar whose text field acts as a launcher: a tap on it opens SearchActivity with the
 * public type field as the "type" intent extra. The constructor inflates the layout and can load a
 * configured icon into the search button through Glide and an ImageTargetLoader. It also recolors
 * the border from the global Constant config. A TextWatcher keeps the clear button hidden while
 * the text is blank.
 */
package com.veldato.zhengan.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.SearchActivity;

import app.common.util.ImageTargetLoader;

import com.bumptech.glide.Glide;

public class SearchView extends LinearLayout implements TextWatcher, View.OnClickListener {

    public TextView et_search;
    public Button bt_clear;
    public Button common_search;
    public View searchBorder;
    public String type = "";
    public Context context;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_searchview_layout, this, true);
        et_search = (TextView) findViewById(R.id.et_search);
        bt_clear = (Button) findViewById(R.id.bt_clear);
        common_search = (Button) findViewById(R.id.common_search);
        searchBorder = (View) findViewById(R.id.common_searh_border);
        if (Constant.isConfiguration && Constant.config != null) {
            Glide.with(context).load(Constant.frame.getSearch_icon()).asBitmap().into(new ImageTargetLoader(common_search, context));
        }
        // The clear button starts hidden because the field begins empty; from then on
        // afterTextChanged toggles it.
        bt_clear.setVisibility(View.GONE);
        et_search.addTextChangedListener(this);
        et_search.setOnClickListener(this);
        bt_clear.setOnClickListener(this);
        if (Constant.config != null && Constant.config.getBaseConfiguration().getTopMenu() != null) {
            if (Constant.config.getBaseConfiguration().getTopMenu().getColor_border_search() != null) {
                // mutate() gives this view its own copy of the background state, so changing the
                // stroke does not recolor other views that share the drawable. The 1-pixel stroke
                // takes a color string parsed by Color.parseColor, which throws on a value it
                // cannot parse.
                GradientDrawable drawableFillColor = (GradientDrawable) searchBorder.getBackground().mutate();
                drawableFillColor.setStroke(1, Color.parseColor(Constant.config.getBaseConfiguration().getTopMenu().getColor_border_search()));
            }
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed before the check, so a field holding only spaces, such as "  ",
        // still hides the clear button.
        if (et_search.getText().toString().trim().isEmpty()) {
            bt_clear.setVisibility(GONE);
        } else {
            bt_clear.setVisibility(VISIBLE);
        }
    }

    public void startSearchActivity() {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == et_search) { // 点击输入框跳转到搜索界面
            startSearchActivity();
        }
    }
}
