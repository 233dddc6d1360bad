/*
 * Lets the user send a question to a reporter. initData takes a ReporterModel from the
 * "reporterModel" extra, and requestReporter fetches fresh reporter data by usercode.
 * ReporterInfoCallback can replace the model through setModel and draw it through bindReporter.
 * submitQuestion posts the question with the user token and the reporter usercode while a progress
 * dialog shows; AskQuestionCallback can close the dialog through dismissProgress.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.ReporterModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.SimpleProgressbarDialog;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.common.util.ToastUtil;
import app.callback.QuestionTextWatcher;
import app.callback.ReporterInfoCallback;
import app.callback.AskQuestionCallback;
import app.ui.handlers.CircleImageTransform;
import app.media.StatusBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionToReporterActivity extends BaseActivity {

    public ImageView ivBack;
    public ImageView avatar;
    public TextView nameText;
    public TextView hotScoreText;
    public TextView companyText;
    public EditText questionInput;
    public TextView submitText;
    public ImageView questionsIcon;

    /**
     * Starts from the intent and can be replaced by setModel. requestReporter, submitQuestion and
     * bindReporter do nothing while it is null.
     */
    public ReporterModel model;

    /**
     * Null until the first submit, and replaced by a new dialog on every submit.
     */
    public SimpleProgressbarDialog progressDialog;

    // Accessors used by the request callbacks
    public static ReporterModel setModel(QuestionToReporterActivity activity, ReporterModel model) {
        activity.model = model;
        return model;
    }

    public static void dismissProgress(QuestionToReporterActivity activity) {
        activity.dismissProgress();
    }

    public static void bindReporter(QuestionToReporterActivity activity) {
        activity.bindReporter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        StatusBarUtils.initStatusBar(this);
        setTitlelayoutVisible(false);
    }

    @Override
    public void initView() {
        ivBack = (ImageView) $(R.id.iv_back);
        avatar = (ImageView) $(R.id.avatar_img);
        nameText = (TextView) $(R.id.name_text);
        hotScoreText = (TextView) $(R.id.hot_score_text);
        companyText = (TextView) $(R.id.label_text);
        questionInput = (EditText) $(R.id.question_input);
        submitText = (TextView) $(R.id.submit_text);
        questionsIcon = (ImageView) $(R.id.my_question_ion);
    }

    @Override
    public void initData() {
        model = getIntent().getParcelableExtra("reporterModel");
        requestReporter();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());
        submitText.setOnClickListener(v -> submitQuestion());
        questionsIcon.setOnClickListener(v -> startActivity(new Intent(this,MyQuestionsActivity.class)));
        // QuestionTextWatcher receives this activity so it can react to typing.
        questionInput.addTextChangedListener(new QuestionTextWatcher(this));
    }

    public final void requestReporter() {
        if (model == null){
            return;
        }
        // A GET to findReporter/<usercode> with no params.
        String requestUrl = RequestUrl.findReporter + "/" + model.getUsercode();
        RequestUtils.getRequest(requestUrl, null, new ReporterInfoCallback(this));
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Overwrites any earlier dialog reference, so dismissProgress closes only the latest one.
     */
    public final void showProgress(){
        progressDialog = new SimpleProgressbarDialog(this);
        progressDialog.show();
    }

    public final void submitQuestion(){
        String question = questionInput.getText().toString().trim();
        // Input is trimmed first, so whitespace-only text counts as empty and shows a toast.
        if (TextUtils.isEmpty(question)){
            ToastUtil.show("请填写问题!");
            return;
        }
        if (model == null){
            return;
        }
        showProgress();
        JSONObject params = new JSONObject();
        try {
            // Constant.user must be set here, because its token is read.
            params.put("token", Constant.user.getToken());
            params.put("question",question);
            params.put("response_usercode",model.getUsercode());
        } catch (JSONException e) {
            // On a JSONException the dialog closes, yet the request below is still posted with
            // whatever was already added.
            dismissProgress();
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.askQuestion,params, new AskQuestionCallback(this));
    }

    public final void bindReporter(){
        if (model == null){
            return;
        }
        DrawableRequestBuilder builder = Glide.with(this).load(model.getHeadimg());
        // The avatar is cropped to a circle and falls back to a default on error.
        builder.transform(new CircleImageTransform(this));
        builder.error(R.drawable.ic_default_avatar);
        builder.into(avatar);
        nameText.setText(model.getUsername());
        // The hot score is cast to int, which truncates, so 87.9 shows as 87; a fixed suffix is
        // then appended.
        hotScoreText.setText((int)model.getHot_score()+"热度");
        companyText.setText(model.getCompname());
    }
}
