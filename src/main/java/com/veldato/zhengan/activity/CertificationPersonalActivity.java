/*
 * Collects a person's certification details in a form and submits them. A
 * CityWideCertificationPersonalModel, taken from the "model" intent extra or created empty, holds
 * the values. Radio, picker, photo and EventBus address handlers write into it directly, and
 * validateInput copies the text fields into it before checking them. On submit, a newly chosen
 * photo is uploaded first: upload credentials are requested, mediaModel must then be set before
 * uploadPhoto matches the file and pushes it to Alibaba Cloud OSS, and only after that is the form
 * posted. Without a new photo the form is posted straight away. The static helpers at the end give
 * the callback classes access to these steps and fields.
 */
package com.veldato.zhengan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.veldato.module.common.Model.CityWideCertificationPersonalModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.LocationModel;
import com.veldato.module.common.Model.MediaCertifyModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.SimpleProgressbarDialog;

import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.common.util.StringUtils;
import app.callback.NameLengthWatcher;
import app.callback.IdCardLengthWatcher;
import app.callback.MediaCertifyCallback;
import app.callback.SubmitPersonalCallback;
import app.callback.CertificationUploadCallback;
import app.callback.CertificationPersonalTextWatcher;
import app.callback.CertificationDescriptionTextWatcher;
import app.media.StatusBarUtils;
import app.ui.handlers.RoundedCornersTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//填写政安通地区认证个人信息
public class CertificationPersonalActivity extends BaseActivity {

    public ImageView ivBack;
    public EditText nameInput;
    public RadioGroup sexGroup;
    public TextView birthdayText;
    public EditText idNumberInput;
    public ImageView photoView;
    public EditText phoneInput;
    public TextView addressText;
    public EditText scopeInput;
    public EditText explainInput;
    public TextView submitButton;
    public TextView hintText;
    public TextView statusLabel;

    /**
     * Single source for the submitted values. It is filled from the intent, the input handlers and
     * validateInput, and read by submitPersonalAuth.
     */
    public CityWideCertificationPersonalModel model;
    /**
     * Replaced by a new dialog on each showProgress; dismissProgress only dismisses the most
     * recent one.
     */
    public SimpleProgressbarDialog progressDialog;

    /**
     * Let onActivityResult tell a camera result (100) apart from an album result (200).
     */
    public final int photoRequestCode = 100, albumRequestCode = 200;
    /**
     * Local path of a photo chosen on this screen. While it is empty, submit skips the upload and
     * posts the stored photo value as it is.
     */
    public String photoPath;
    /**
     * Passed to the album selector as its current selection and replaced by the list the selector
     * returns.
     */
    public ArrayList<String> images = new ArrayList<>();
    /**
     * initData always sets isNewSubmission to false, so it reads true only before initData runs.
     * submitting blocks a second submit while requests are in progress; setSubmitting clears it.
     */
    public boolean isNewSubmission = true, submitting = false;
    /**
     * Upload endpoint, bucket, credentials and per-file locations. It must be set before
     * uploadPhoto or uploadFile runs, since both dereference it.
     */
    public MediaCertifyModel mediaModel;

    /*************************************************生命周期*************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_wide_certification_personal);
        // Registered here and unregistered in onDestroy, so the LocationModel subscriber below
        // receives events for the activity's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*************************************************控件*************************************************/
    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this);
        setTitlelayoutVisible(false);
        ivBack = (ImageView) $(R.id.iv_back);
        nameInput = (EditText) $(R.id.input_name);
        sexGroup = (RadioGroup) $(R.id.sex_group);
        birthdayText = (TextView) $(R.id.text_birthday);
        idNumberInput = (EditText) $(R.id.input_id_number);
        photoView = (ImageView) $(R.id.image_photo);
        phoneInput = (EditText) $(R.id.input_phone);
        addressText = (TextView) $(R.id.text_address);
        scopeInput = (EditText) $(R.id.input_scope);
        explainInput = (EditText) $(R.id.input_explain);
        submitButton = (TextView) $(R.id.button_submit);
        hintText = (TextView) $(R.id.text_hint);
        statusLabel = (TextView) $(R.id.label_status);
    }

    /*************************************************数据*************************************************/
    @Override
    @SuppressWarnings("ConstantConditions")
    public void initData() {
        // Falls back to an empty model so the setters used by the listeners and validateInput
        // never run on null.
        model = getIntent().getParcelableExtra("model");
        if (model == null) {
            model = new CityWideCertificationPersonalModel();
        }
        // Only a model that already has an authid, meaning an existing record, prefills the form.
        if (!TextUtils.isEmpty(model.getAuthid())) {
            fillFormFromModel();
        }
        isNewSubmission = false;
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());
        photoView.setOnClickListener(v -> showPhotoPicker());
        birthdayText.setOnClickListener(v -> showBirthdayPicker());
        submitButton.setOnClickListener(v -> submit());
        addressText.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddressSearchActivity.class);
            startActivity(intent);
        });
        // Each radio button's tag holds its numeric sex code, which is parsed into the model. A
        // missing tag or a non-numeric tag throws here.
        sexGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View radioButton = group.findViewById(checkedId);
            if (radioButton != null) {
                String tag = radioButton.getTag().toString();
                model.setSex(Integer.valueOf(tag));
            }
        });
        // The watchers receive this activity and reach the inputs and labels through the static
        // getters at the end.
        scopeInput.addTextChangedListener(new CertificationPersonalTextWatcher(this));
        explainInput.addTextChangedListener(new CertificationDescriptionTextWatcher(this));
        nameInput.addTextChangedListener(new NameLengthWatcher(this));
        idNumberInput.addTextChangedListener(new IdCardLengthWatcher(this));
    }

    /*************************************************视图*************************************************/
    @SuppressWarnings("ConstantConditions")
    public final void fillFormFromModel() {
        nameInput.setText(model.getName());
        // Code 1 selects male; any other value, including 0, selects female.
        if (model.getSex() == 1) {
            sexGroup.check(R.id.sex_male);
        } else {
            sexGroup.check(R.id.sex_female);
        }
        birthdayText.setText(model.getBirthday());
        idNumberInput.setText(model.getIdentity_card_number());
        // Loads the stored photo, a URL or a path, with rounded corners into the preview.
        DrawableRequestBuilder builder = Glide.with(this).load(model.getIdentity_card_photo());
        builder.transform(new RoundedCornersTransformation(this));
        builder.into(photoView);
        phoneInput.setText(model.getLinkphone());
        addressText.setText(model.getAddress());
        scopeInput.setText(model.getService_scope());
        explainInput.setText(model.getExplain());
    }

    //选择身份证照片
    public final void showPhotoPicker() {
        // Shows a full-width sheet at the bottom of the screen offering camera, album or cancel.
        // Each choice dismisses the sheet.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View picker = LayoutInflater.from(this).inflate(R.layout.dialog_theme_select, null, false);
        TextView takePhotoButton = picker.findViewById(R.id.button_take_photo);
        TextView chooseAlbumButton = picker.findViewById(R.id.button_choose_album);
        TextView cancelButton = picker.findViewById(R.id.button_cancel);
        takePhotoButton.setOnClickListener(v -> {
            ISCameraConfig mOptions = new ISCameraConfig.Builder()
                    .cropSize(1, 1, 200, 200)
                    .build();
            // The cropped camera result comes back to onActivityResult under photoRequestCode.
            com.yuyh.library.imgsel.ISNav.getInstance().toCameraActivity(this, mOptions, photoRequestCode);
            dialog.dismiss();
        });
        chooseAlbumButton.setOnClickListener(v -> {
            // Single-select album picker with no camera tile. The previous selection is passed in
            // as origin, and the result comes back under albumRequestCode.
            me.nereo.multi_image_selector.MultiImageSelector
                    .create(this)
                    .showCamera(false)
                    .count(1)
                    .single()
                    .origin(images)
                    .start(this, albumRequestCode);
            dialog.dismiss();
        });
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(picker);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.show();
    }

    /*************************************************请求*************************************************/
    //请求阿里凭证
    public final void requestUploadToken() {
        // The body names the one file to upload. For a photoPath of /x/a.jpg, list_file is
        // ["a.jpg"], and uploadPhoto later finds the matching returned entry by that same file
        // name.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appKey", Constant.appKey);
            jsonObject.put("upload_type", "picture");
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(com.blankj.utilcode.util.FileUtils.getFileName(photoPath));
            jsonObject.put("list_file", jsonArray);
        } catch (JSONException e) {
            submitting = false;
            dismissProgress();
            e.printStackTrace();
        }
        // The response is handled by MediaCertifyCallback, which is given this activity.
        RequestUtils.postRequest(RequestUrl.resourceSTSAuthInfo, jsonObject, new MediaCertifyCallback(this));
    }

    //提交个人认证
    public final void submitPersonalAuth() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Constant.user.getToken());
            // authid is sent only for an existing record and left out for a first submission.
            if (!TextUtils.isEmpty(model.getAuthid())) {
                jsonObject.put("authid", model.getAuthid());
            }
            // replaceAll removes every space, not only those at the ends, so "A B" is sent as
            // "AB". getName is non-null here because validateInput set it from the trimmed input.
            jsonObject.put("name", model.getName().replaceAll(" ", ""));
            jsonObject.put("sex", model.getSex());
            jsonObject.put("birthday", model.getBirthday());
            jsonObject.put("identity_card_number", model.getIdentity_card_number());
            // Either the stored remote value, the URL put in place by uploadPhoto, or the local
            // path if no returned entry matched.
            jsonObject.put("identity_card_photo", model.getIdentity_card_photo());
            jsonObject.put("linkphone", model.getLinkphone());
            // Latitude and longitude come only from the EventBus address event below. If no
            // address was picked on this screen, they keep whatever the intent model held.
            jsonObject.put("latitude", model.getLatitude());
            jsonObject.put("longitude", model.getLongitude());
            jsonObject.put("address", model.getAddress());
            jsonObject.put("service_scope", model.getService_scope());
            jsonObject.put("explain", model.getExplain());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.saveAuthPersonal, jsonObject, new SubmitPersonalCallback(this));
    }

    /*************************************************赋值*************************************************/
    //用阿里云返回的信息匹配所选照片并上传
    public final void uploadPhoto() {
        // Runs on a worker thread, so building the OSS client and starting the upload stay off the
        // main thread.
        new Thread(() -> {
            List<MediaCertifyModel.ListObjLocationInfoBean> beans = mediaModel.getListObjLocationInfo();
            if (beans != null && beans.size() > 0) {
                for (int i = 0; i < beans.size(); i++) {
                    MediaCertifyModel.ListObjLocationInfoBean bean = beans.get(i);
                    // Entries are matched by file name alone. For each match, the model's photo
                    // becomes the returned URL and the local file is uploaded to that entry's
                    // location. If nothing matches, no upload starts and the model keeps the local
                    // path.
                    if (bean.getFile_name().equals(com.blankj.utilcode.util.FileUtils.getFileName(photoPath))) {
                        model.setIdentity_card_photo(bean.getUrl());
                        uploadFile(bean, photoPath);
                    }
                }
            }
        }).start();
    }

    //拍照或相册选择回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches set photoPath, which makes submit upload first. They also store the local
        // path in the model so the photo check in validateInput passes before the upload. A
        // cancelled result or null data leaves the previous photo in place.
        if (requestCode == photoRequestCode && resultCode == RESULT_OK && data != null) {
            photoPath = data.getStringExtra("result");
            DrawableRequestBuilder builder = Glide.with(this).load(photoPath);
            builder.transform(new RoundedCornersTransformation(this));
            builder.into(photoView);
            model.setIdentity_card_photo(photoPath);
        } else if (requestCode == albumRequestCode && resultCode == RESULT_OK && data != null) {
            // The album picker returns a list; with single selection only the first path is used.
            images = data.getStringArrayListExtra("select_result");
            if (images != null && images.size() != 0) {
                photoPath = images.get(0);
                DrawableRequestBuilder builder = Glide.with(this).load(photoPath);
                builder.transform(new RoundedCornersTransformation(this));
                builder.into(photoView);
                model.setIdentity_card_photo(photoPath);
            }
        }
    }

    //选择地址回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseAddressSuccess(LocationModel locationModel) {
        if (locationModel != null) {
            // The two parts are joined with no separator, so "X" and "Y" give "XY".
            String address = locationModel.getBigAddress() + locationModel.getSmallAddress();
            addressText.setText(address);
            model.setAddress(address);
            model.setLatitude(locationModel.getLatitude());
            model.setLongitude(locationModel.getLongitude());
        }
    }

    /*************************************************工具*************************************************/
    //隐藏键盘
    public static void hideKeyboard(Activity activity) {
        // Does nothing when no view has focus, since there is no window token to hide the keyboard
        // from.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imgr = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            if (imgr != null) {
                imgr.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //选择生日
    public final void showBirthdayPicker() {
        // Hides the keyboard first so it does not cover the date wheel.
        hideKeyboard(this);
        com.bigkoo.pickerview.builder.TimePickerBuilder timePickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, v) -> {
            if (date != null) {
                // Formats the picked date as a zero-padded year-month-day string with dashes. The
                // same string is shown and stored.
                String time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                birthdayText.setText(time);
                model.setBirthday(time);
            }
        });
        timePickerView.build().show();
    }

    public final void submit() {
        // validateInput runs first, even while a submit is in progress, because it also copies the
        // inputs into the model. The flag then stops a second chain of requests.
        if (validateInput() && !submitting) {
            submitting = true;
            showProgress();
            //判断图片是否换了,换了的话先上传图片
            if (!StringUtils.isEmpty(photoPath)) {
                requestUploadToken();
            } else {
                submitPersonalAuth();
            }
        }
    }

    //验证输入的有效性
    public final boolean validateInput() {
        // The trimmed values are written to the model before any check, so the model always
        // reflects the latest input. The checks run in a fixed order and only the first failure is
        // shown. Scope and explain are optional.
        String name = nameInput.getText().toString().trim();
        String idNumber = idNumberInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String scope = scopeInput.getText().toString().trim();
        String explain = explainInput.getText().toString().trim();
        model.setName(name);
        model.setIdentity_card_number(idNumber);
        model.setLinkphone(phone);
        model.setService_scope(scope);
        model.setExplain(explain);
        if (TextUtils.isEmpty(name)) {
            toast("请填写联系人姓名");
            return false;
        }
        // A sex code of 0 counts as not chosen.
        if (model.getSex() == 0) {
            toast("请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(model.getBirthday())) {
            toast("请选择出生日期");
            return false;
        }
        if (TextUtils.isEmpty(model.getIdentity_card_number())) {
            toast("请填写身份证号码");
            return false;
        }
        // Accepts either the 15-character or the 18-character ID card format.
        if (!RegexUtils.isIDCard15(model.getIdentity_card_number()) && !RegexUtils.isIDCard18(model.getIdentity_card_number())) {
            toast("身份证号码不合法");
            return false;
        }
        // Satisfied by a remote photo from the intent model or by a local path from
        // onActivityResult.
        if (TextUtils.isEmpty(model.getIdentity_card_photo())) {
            toast("请上传身份证照片");
            return false;
        }
        if (TextUtils.isEmpty(model.getLinkphone())) {
            toast("请填写联系人手机号");
            return false;
        }
        if (TextUtils.isEmpty(model.getAddress())) {
            toast("请选择服务地址");
            return false;
        }
        return true;
    }

    //显示提交进度条
    public final void showProgress() {
        progressDialog = new SimpleProgressbarDialog(this);
        progressDialog.show();
    }

    //隐藏进度条
    public final void dismissProgress() {
        // The null check covers a call made before any dialog was shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    //把身份证照片上传阿里云
    public final void uploadFile(MediaCertifyModel.ListObjLocationInfoBean locationInfo, String imagePath) {
        // A new client is built for each upload from the endpoint and temporary credentials held
        // in mediaModel.
        OSS oss = createOssClient(mediaModel.getEndpoint(), mediaModel.getOssAuthSTSInfo());
        // The object key is the location the server returned for this file, and the body is read
        // from the local image path.
        PutObjectRequest put = new PutObjectRequest(mediaModel.getBucketName(), locationInfo.getLocation(), imagePath);
        OSSLog.logDebug(" asyncPutObject ");

        // Asynchronous; the outcome is delivered to CertificationUploadCallback with this
        // activity.
        oss.asyncPutObject(put, new CertificationUploadCallback(this));
    }

    public final OSS createOssClient(String endpoint, MediaCertifyModel.OssAuthSTSInfoBean ossAuthSTSInfo) {
        // Builds temporary STS credentials from the key id, secret and security token returned by
        // the credentials request.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossAuthSTSInfo.getAccessKeyId(), ossAuthSTSInfo.getAccessKeySecret(), ossAuthSTSInfo.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        return new OSSClient(this, endpoint, credentialProvider, conf);
    }

    // 供回调类访问的方法
    public static void applyUploadedPhotoFor(CertificationPersonalActivity activity) { activity.uploadPhoto(); }
    public static void dismissProgressFor(CertificationPersonalActivity activity) { activity.dismissProgress(); }
    public static void submitAuthFor(CertificationPersonalActivity activity) { activity.submitPersonalAuth(); }
    public static EditText getNameInput(CertificationPersonalActivity activity) { return activity.nameInput; }
    public static EditText getIdNumberInput(CertificationPersonalActivity activity) { return activity.idNumberInput; }
    public static EditText getScopeInput(CertificationPersonalActivity activity) { return activity.scopeInput; }
    public static EditText getExplainInput(CertificationPersonalActivity activity) { return activity.explainInput; }
    public static TextView getHintText(CertificationPersonalActivity activity) { return activity.hintText; }
    public static TextView getStatusLabel(CertificationPersonalActivity activity) { return activity.statusLabel; }
    public static CityWideCertificationPersonalModel getModel(CertificationPersonalActivity activity) { return activity.model; }
    public static boolean isNetConnected(CertificationPersonalActivity activity) { return activity.mNetConnected; }
    public static boolean isNewSubmission(CertificationPersonalActivity activity) { return activity.isNewSubmission; }
    public static void setSubmitting(CertificationPersonalActivity activity, boolean submitting) { activity.submitting = submitting; }
    public static void setMediaModel(CertificationPersonalActivity activity, MediaCertifyModel mediaModel) { activity.mediaModel = mediaModel; }
}
