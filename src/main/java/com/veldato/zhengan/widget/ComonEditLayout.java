/*
 * Builds a bottom action bar for one content item that lets the user comment on it, like it,
 * collect it and share it. Each constructor stores the context and calls init, which inflates the
 * bar, binds its views and sends every button click to onClick. Callers set type, targetId and the
 * share fields before any tap; onClick passes them to InteractionApi or to the share view. The
 * comment, like and collect actions first check that a user is logged in, and a comment tap opens
 * a bottom popup editor. The nightMode flag set by applyNightTheme is read each time a comment
 * popup is built.
 */
package com.veldato.zhengan.widget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.zhengan.R;

import app.common.util.InteractionApi;

/**
 * 留言 点赞 收藏 分享布局
 */
public class ComonEditLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Root of the inflated bar. It is hidden while the comment popup is showing, and shown again
     * when the popup closes or a comment is sent.
     */
    public LinearLayout layout;
    public ImageView comment_img;
    public ImageView likeImg;
    public TextView commentCountText;
    public TextView likeCountText;
    /**
     * Replaced on every comment tap, so the confirm handler dismisses whichever popup was created
     * last.
     */
    public PopupWindow popupWindow;

    public ImageView collection;
    public ImageView share;

    /**
     * Created once in init from the context field, so context must already be assigned when init
     * runs.
     */
    public ShareView shareView;

    /**
     * These four values are handed to shareView on each share tap. Nothing in this class fills
     * them, so the owner must set them first.
     */
    public String url;
    public String shareTitle;
    public String shareContent;
    public String shareImageUrl;

    /**
     * targetId and type identify the item in every InteractionApi call. Set them through
     * setTargetid and setType before any button is tapped.
     */
    public String targetId;
    public String type;

    public int count;

    public View placeholder;
    public View divider;
    public View comment_txt;
    public View comment_line;
    public TextView tab_txt;

    /**
     * Decides whether a tap sends unlike or like. Only its declaration assigns it here, so the
     * owner must keep it matched to the item's like state.
     */
    public boolean isLike = false;

    /**
     * Decides whether a tap sends uncollect or collect. Like isLike, it is never changed by this
     * class.
     */
    public boolean collected = false;

    /**
     * Set only by applyNightTheme, and read when a comment popup is built.
     */
    public boolean nightMode =false;

    public Context context;

    /**
     * Opened in place of the comment, like and collect actions whenever Constant.user is null.
     */
    public void startLoginActivity() {
        Intent intent =new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public ComonEditLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Runs the comment tap path from code, including the login check and the popup.
     */
    public void clickCommentButton() {
        comment_img.callOnClick();
    }

    /**
     * Delegates to the three-argument constructor, which already stores the context and calls
     * init.
     */
    public ComonEditLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * One-way switch that recolors the bar and swaps in white icons. Nothing here restores the day
     * look.
     */
    public void applyNightTheme() {
        nightMode = true;
        layout.setBackgroundColor(context.getResources().getColor(R.color.night_tab_bg));
        tab_txt.setBackground(context.getResources().getDrawable(R.drawable.edittext_bg));
        Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_tab_search);
        tab_txt.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        tab_txt.setHintTextColor(context.getResources().getColor(R.color.night_gary));
        comment_line.setBackgroundColor(context.getResources().getColor(R.color.night_gary));

        comment_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_comment_white));
        likeImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_like_white));
        collection.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_collection_white));
        share.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_share_white));

    }

    /**
     * Asks the input method to show the keyboard for editText. onClick calls it before the popup
     * holding editText is shown.
     */
    public final void showKeyboard(EditText editText) {
        //其中Service.INPUT_METHOD_SERVICE为"input_method"
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public String getTargetid() {
        return targetId;
    }

    public String getType() {
        return type;
    }

    /**
     * The context is stored before init because init builds the ShareView from it.
     */
    public ComonEditLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public ComonEditLayout init() {

        // Inflating with this as the attached root is what lets the findViewById calls below find
        // the bar's children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_common, this, true);

        layout = (LinearLayout) findViewById(R.id.root_layout);

        comment_img = (ImageView) findViewById(R.id.comment_img);
        likeImg = (ImageView) findViewById(R.id.like_img);

        commentCountText = (TextView) findViewById(R.id.comment_count);
        likeCountText = (TextView) findViewById(R.id.like_count);

        placeholder = (View) findViewById(R.id.placeholder);
        divider = (View) findViewById(R.id.divider);

        collection = (ImageView) findViewById(R.id.collection_img);
        share = (ImageView) findViewById(R.id.share_img);

        comment_txt = findViewById(R.id.comment_txt);
        comment_line = findViewById(R.id.comment_line);

        tab_txt = (TextView) findViewById(R.id.tab_txt);

        comment_img.setOnClickListener(this);
        likeImg.setOnClickListener(this);
        collection.setOnClickListener(this);
        comment_txt.setOnClickListener(this);
        share.setOnClickListener(this);

        shareView  =new ShareView(context);
        // Returns this so a caller can chain setup calls.
        return this;
    }

    @Override
    public void onClick(View v) {
        // The comment icon and the comment text share one path.
        if (v == comment_img || v==comment_txt) {
            if (Constant.user == null) {
                startLoginActivity();
                return;
            }
            // A new editor view is inflated on every tap, so typed text does not carry over
            // between popups.
            final View _view = LayoutInflater.from(getContext()).inflate(R.layout.activity_text_editor, null);

            final LinearLayout ll_bottom = (LinearLayout) _view.findViewById(R.id.ll_bottom);
            final EditText et_content = (EditText) _view.findViewById(R.id.et_content);
            View textLine = (View) _view.findViewById(R.id.textLine);
            View divider = (View) _view.findViewById(R.id.view_line);
            TextView tv_confirm = (TextView) _view.findViewById(R.id.tv_confirm);

            et_content.setFocusable(true);
            et_content.setFocusableInTouchMode(true);
            et_content.requestFocus();

            // Night colors are applied per popup, using the flag's value at tap time.
            if(nightMode) {
                ll_bottom.setBackgroundColor(context.getResources().getColor(R.color.night_tab_bg));
                et_content.setBackground(context.getResources().getDrawable(R.drawable.edittext_bg));
                et_content.setHintTextColor(context.getResources().getColor(R.color.night_gary));
                et_content.setTextColor(context.getResources().getColor(R.color.night_white));
                tv_confirm.setTextColor(context.getResources().getColor(R.color.night_gary));
                textLine.setBackgroundColor(context.getResources().getColor(R.color.night_gary));
                divider.setBackgroundColor(context.getResources().getColor(R.color.night_gary));
            }

            tv_confirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Input made only of whitespace, such as "  ", trims to "". That shows a toast
                    // and leaves the popup open; otherwise the untrimmed text is posted.
                    if("".equals(et_content.getText().toString().trim())){
                        Toast.makeText(context,"请输入评论",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    InteractionApi.postComment(type,targetId,et_content.getText().toString());
                    //改变默认选项框状态
                    layout.setVisibility(View.VISIBLE);
                    _view.setVisibility(View.GONE);
                    popupWindow.dismiss();
                    hideKeyboard(et_content);
                }
            });
            //文本输入框获取焦点
            showKeyboard(et_content);

            // The popup is created non-focusable, and focus is enabled on the next line before it
            // is shown.
            popupWindow = new PopupWindow(_view,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);

            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // The resize mode keeps the popup above the soft keyboard.
            popupWindow.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // Toggles the soft input once more just before showing, in addition to the
            // showKeyboard call above.
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Service.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(1000,InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // layout only supplies the window; the popup sits at that window's bottom edge.
            popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
            // Brings the bar back on every way the popup can close, not only through confirm.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    layout.setVisibility(View.VISIBLE);

                }
            });
            // The bar is hidden after the popup appears, so the popup stands in its place.
            layout.setVisibility(View.INVISIBLE);
        }else if(v==likeImg){
            if (Constant.user == null) {
                startLoginActivity();
                return;
            }
            // Sends the opposite of the current state without flipping isLike itself.
            if (isLike) {// unlike
                InteractionApi.sendUnlike(type, targetId);
            } else {
                InteractionApi.sendLike(type, targetId);
            }
        }else if(v==collection){
            if (Constant.user == null) {
                startLoginActivity();
                return;
            }
            if (collected) {
                InteractionApi.sendUncollect(type, targetId);
            } else {
                InteractionApi.sendCollect(type, targetId);
            }
        }else if(v==share){
            // The share fields are copied in at tap time, so later changes take effect on the next
            // tap.
            shareView.setShareData( url,  shareTitle,  shareContent,  shareImageUrl);
            shareView.show2(share);
        }
    }

    /**
     * Needs editText's window token. The confirm handler calls it right after dismissing the
     * popup.
     */
    public final void hideKeyboard(EditText editText) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) editText.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void setTargetid(String targetid) {
        this.targetId = targetid;
    }

    public void setType(String type) {
        this.type = type;
    }

}
