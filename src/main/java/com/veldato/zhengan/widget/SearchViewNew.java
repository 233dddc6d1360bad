/*
 * An editable search bar: the user types into et_search, and the clear button empties the field.
 * That button is visible only while the trimmed text is non-empty. The constructor inflates the
 * layout and, only when Constant.isConfiguration is set and a config exists, loads the configured
 * search icon into bt_search and applies the top-menu border color. Unlike SearchView, no search
 * screen is launched from here, and onClick acts only on bt_clear.
 */
package com.veldato.zhengan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.zhengan.R;

import app.common.util.ImageTargetLoader;

import com.bumptech.glide.Glide;

public class SearchViewNew extends LinearLayout implements TextWatcher, View.OnClickListener {

    public EditText et_search;
    public android.widget.Button bt_clear,bt_search;
    public String type = "";
    public Context context;

    public SearchViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_searchview_new_layout, this, true);
        et_search = (EditText) findViewById(R.id.et_search);
        bt_clear = (android.widget.Button) findViewById(R.id.bt_clear);
        bt_search = (android.widget.Button) findViewById(R.id.bt_search);
        View searchBorder = (View) findViewById(R.id.common_searh_border);
        if (Constant.isConfiguration && Constant.config != null) {
            Glide.with(context).load(Constant.frame.getSearch_icon()).asBitmap().into(new ImageTargetLoader(bt_search, context));
            TopMuneBean topMenu = Constant.config.getBaseConfiguration().getTopMenu();
            if (topMenu != null) {
                String color = topMenu.getColor_border_search();
                if (color != null) {
                    // mutate() keeps the stroke change local to this view's background instead of
                    // every view sharing the drawable. Color.parseColor throws if the configured
                    // string is not a valid color.
                    GradientDrawable drawableFillColor = (GradientDrawable) searchBorder.getBackground().mutate();
                    drawableFillColor.setStroke(1, Color.parseColor(color));
                }
            }
        }
        // The clear button is hidden at start since the field is empty.
        bt_clear.setVisibility(View.GONE);
        et_search.addTextChangedListener(this);
        bt_search.setOnClickListener(this);
        bt_clear.setOnClickListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (et_search.getText().toString().trim().isEmpty()) {
            bt_clear.setVisibility(GONE);
        } else {
            bt_clear.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == bt_clear) { // 点击清除按钮清空输入框
            // Setting empty text fires afterTextChanged, which then hides the clear button again.
            et_search.setText("");
        }
    }
}
