/*
 * Runs the company certification form. The user fills in text fields, picks a business-license
 * photo and a legal-person ID-card photo by camera or album, and picks an address on another
 * screen; the address arrives as an EventBus LocationModel event. On submit, validateForm copies
 * the trimmed field text into the shared model and checks it. If a photo was picked locally, the
 * flow first posts an STS token request, whose callback holds this activity; otherwise it goes
 * straight to saveCompanyAuth. The public static accessors let the watcher and callback classes
 * read and set this activity's fields and trigger uploadPhotosToOss, hideProgressDialog and
 * saveCompanyAuth.
 */
package com.veldato.zhengan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.veldato.module.common.Model.CityWideCertificationCompanyModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.LocationModel;
import com.veldato.module.common.Model.MediaCertifyModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.SimpleProgressbarDialog;

import app.util.base.tools.FileNameUtils;
import app.util.base.tools.IdCardUtils;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import app.common.util.StringUtils;
import app.callback.OssUploadCallback;
import app.callback.ServiceScopeWatcher;
import app.callback.DescriptionWatcher;
import app.callback.NameLengthWatcher2;
import app.callback.CreditCodeWatcher;
import app.callback.IdCardNumberWatcher;
import app.callback.LegalPersonWatcher;
import app.callback.LinkmanWatcher;
import app.callback.MediaCertifyCallback2;
import app.callback.CertificationSubmitCallback;
import app.media.StatusBarUtils;
import app.ui.handlers.RoundedCornerTransform;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import me.nereo.multi_image_selector.MultiImageSelector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Class:           企业认证
 */
public class CertificationCompanyActivity extends BaseActivity {

    /**
     * View fields are null until initView assigns them, so listeners and fillInfo depend on
     * initView having run.
     */
    public ImageView ivBack;
    public EditText nameEdit;
    public EditText creditCodeEdit;
    public ImageView licensePhotoView;
    public TextView addressView;
    public EditText legalPersonEdit;
    public EditText idCardNumberEdit;
    public EditText linkmanEdit;
    public EditText linkphoneEdit;
    public EditText serviceScopeEdit;
    public EditText explainEdit;
    public TextView protocolView;
    public TextView submitButton;
    public TextView statusView;

    /**
     * Local file path of a license photo picked in this session; it stays null for a photo loaded
     * from an existing record. When non-empty, it sends submitForm through the token-and-upload
     * path, and its file name is matched against the server's upload slots.
     */
    public String licensePath;
    /**
     * Passed to the album selector as the preselected list and replaced by the album result each
     * time.
     */
    public ArrayList<String> licensePaths = new ArrayList<>();
    /**
     * Within this class it is read and written only through isLicenseUploaded and
     * setLicenseUploaded, and it starts false.
     */
    public boolean licenseUploaded = false;
    /**
     * onActivityResult dispatches only on requestCode, so the four codes 100, 200, 300 and 400
     * must stay distinct.
     */
    public final int licenseCameraCode = 100;//选择照片的requestCode
    public final int licenseAlbumCode = 200;//从相册选择的code

    public ImageView idCardPhotoView;
    public String idCardPath;
    public ArrayList<String> idCardPaths = new ArrayList<>();
    public boolean idCardUploaded = false;
    public final int idCardCameraCode = 300;//选择身份证照片的requestCode
    public final int idCardAlbumCode = 400;//从相册选择的code

    public SimpleProgressbarDialog progressDialog;//上传和提交进度

    /**
     * Null until setMediaModel stores the token response, and uploadPhotosToOss and putObjectToOss
     * dereference it. They must therefore run only after it is set.
     */
    public MediaCertifyModel mediaModel;//从后台获取的"oss"实体类

    /**
     * Single record that is sent on submit. It is filled from the intent extra, validateForm,
     * photo picks, the address event and the upload step.
     */
    public CityWideCertificationCompanyModel model;
    /**
     * Stays true until initData ends, which covers the setText calls made by fillInfo. Other
     * classes read it through isInitState.
     */
    public boolean initState = true;//初始化标志
    /**
     * Blocks a second submit while one is in flight. submitForm sets it; setSubmitLoading and the
     * JSON failure branch in requestStsToken clear it.
     */
    public boolean submitLoading = false;

    // 供回调类访问的方法
    public static boolean isInitState(CertificationCompanyActivity activity) {
        return activity.initState;
    }

    public static EditText getServiceScopeEdit(CertificationCompanyActivity activity) {
        return activity.serviceScopeEdit;
    }

    public static void uploadPhotosToOss(CertificationCompanyActivity activity) {
        activity.uploadPhotosToOss();
    }

    public static void hideProgressDialog(CertificationCompanyActivity activity) {
        activity.hideProgressDialog();
    }

    public static CityWideCertificationCompanyModel getModel(CertificationCompanyActivity activity) {
        return activity.model;
    }

    public static boolean isNetConnected(CertificationCompanyActivity activity) {
        return activity.mNetConnected;
    }

    public static String getLicensePath(CertificationCompanyActivity activity) {
        return activity.licensePath;
    }

    public static boolean isLicenseUploaded(CertificationCompanyActivity activity) {
        return activity.licenseUploaded;
    }

    public static String getIdCardPath(CertificationCompanyActivity activity) {
        return activity.idCardPath;
    }

    public static boolean isIdCardUploaded(CertificationCompanyActivity activity) {
        return activity.idCardUploaded;
    }

    public static TextView getProtocolView(CertificationCompanyActivity activity) {
        return activity.protocolView;
    }

    public static void saveCompanyAuth(CertificationCompanyActivity activity) {
        activity.saveCompanyAuth();
    }

    public static EditText getExplainEdit(CertificationCompanyActivity activity) {
        return activity.explainEdit;
    }

    public static TextView getStatusView(CertificationCompanyActivity activity) {
        return activity.statusView;
    }

    public static EditText getNameEdit(CertificationCompanyActivity activity) {
        return activity.nameEdit;
    }

    public static EditText getCreditCodeEdit(CertificationCompanyActivity activity) {
        return activity.creditCodeEdit;
    }

    public static EditText getIdCardNumberEdit(CertificationCompanyActivity activity) {
        return activity.idCardNumberEdit;
    }

    public static EditText getLegalPersonEdit(CertificationCompanyActivity activity) {
        return activity.legalPersonEdit;
    }

    public static EditText getLinkmanEdit(CertificationCompanyActivity activity) {
        return activity.linkmanEdit;
    }

    public static MediaCertifyModel setMediaModel(CertificationCompanyActivity activity, MediaCertifyModel mediaModel) {
        // Returns the stored value so a caller can assign and use it in one expression.
        activity.mediaModel = mediaModel;
        return mediaModel;
    }

    public static boolean setLicenseUploaded(CertificationCompanyActivity activity, boolean licenseUploaded) {
        activity.licenseUploaded = licenseUploaded;
        return licenseUploaded;
    }

    public static boolean setIdCardUploaded(CertificationCompanyActivity activity, boolean idCardUploaded) {
        activity.idCardUploaded = idCardUploaded;
        return idCardUploaded;
    }

    public static boolean setSubmitLoading(CertificationCompanyActivity activity, boolean submitLoading) {
        activity.submitLoading = submitLoading;
        return submitLoading;
    }


    /**
     * The "model" extra is present when editing an existing record, as
     * CertificationCompanyStatusActivity sends it. Without it, a blank model starts a new
     * submission. A non-empty authid triggers fillInfo here and is carried into the submit
     * payload.
     */
    @Override
    public void initData() {
        model = getIntent().getParcelableExtra("model");
        if (null == model) {
            model = new CityWideCertificationCompanyModel();
        }
        if (!TextUtils.isEmpty(model.getAuthid())) {
            fillInfo();
        }
        initState = false;
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());

        licensePhotoView.setOnClickListener(v -> pickLicensePhoto());

        idCardPhotoView.setOnClickListener(v -> pickIdCardPhoto());

        // No request code is used; the chosen address comes back only through the
        // onChooseAddressSuccess event subscriber.
        addressView.setOnClickListener(v -> startActivity(new Intent(CertificationCompanyActivity.this, AddressSearchActivity.class)));


        // Each watcher gets this activity and reaches its fields through the static accessors
        // above.
        serviceScopeEdit.addTextChangedListener(new ServiceScopeWatcher(this));
        explainEdit.addTextChangedListener(new DescriptionWatcher(this));

        nameEdit.addTextChangedListener(new NameLengthWatcher2(this));
        creditCodeEdit.addTextChangedListener(new CreditCodeWatcher(this));
        idCardNumberEdit.addTextChangedListener(new IdCardNumberWatcher(this));
        legalPersonEdit.addTextChangedListener(new LegalPersonWatcher(this));
        linkmanEdit.addTextChangedListener(new LinkmanWatcher(this));

        submitButton.setOnClickListener(v -> submitForm());
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this);
        setTitlelayoutVisible(false);
        ivBack = (ImageView) $(R.id.iv_back);
        nameEdit = (EditText) $(R.id.et_name);
        creditCodeEdit = (EditText) $(R.id.et_credit_code);
        licensePhotoView = (ImageView) $(R.id.iv_license_photo);
        addressView = (TextView) $(R.id.tv_address);
        legalPersonEdit = (EditText) $(R.id.et_legal_person);
        idCardNumberEdit = (EditText) $(R.id.et_id_card_number);
        idCardPhotoView = (ImageView) $(R.id.iv_upload_id_card);
        linkmanEdit = (EditText) $(R.id.et_linkman);
        linkphoneEdit = (EditText) $(R.id.et_linkphone);
        serviceScopeEdit = (EditText) $(R.id.et_service_scope);
        explainEdit = (EditText) $(R.id.et_explain);
        submitButton = (TextView) $(R.id.tv_submit);
        statusView = (TextView) $(R.id.tv_status);
        protocolView = (TextView) $(R.id.tv_protocol);
    }

    /**
     * Both photos share one chooser. Each passes its own preselected list and request-code pair,
     * so results land in the right slot.
     */
    public final void pickLicensePhoto() {
        showPhotoChooser(licensePaths, licenseCameraCode, licenseAlbumCode);
    }

    public final void pickIdCardPhoto() {
        showPhotoChooser(idCardPaths, idCardCameraCode, idCardAlbumCode);
    }

    /**
     * 获取STS授权, 用于上传照片
     */
    public final void requestStsToken() {
        //获取临时的访问oss的Token
        JSONObject object = new JSONObject();
        // Lists only photos picked in this session. A photo kept from an existing record already
        // has its remote URL in the model and is not re-sent.
        JSONArray list_file = new JSONArray();
        try {
            object.put("appKey", Constant.appKey);
            if (!StringUtils.isEmpty(licensePath)) {
                list_file.put(FileNameUtils.getFileName(licensePath));
            }
            if (!StringUtils.isEmpty(idCardPath)) {
                list_file.put(FileNameUtils.getFileName(idCardPath));
            }
            object.put("upload_type", "picture");
            object.put("list_file", list_file);
        } catch (JSONException e) {
            // Clears the busy flag and the dialog, after which execution continues to the post
            // below.
            submitLoading = false;
            hideProgressDialog();
            e.printStackTrace();
        }
        // MediaCertifyCallback2 receives this activity and handles the token response.
        RequestUtils.postRequest(RequestUrl.resourceSTSAuthInfo, object, new MediaCertifyCallback2(this));
    }

    /**
     * 实名认证提交
     */
    public final void saveCompanyAuth() {
        JSONObject object = new JSONObject();
        try {
            // Constant.user must be non-null here, otherwise getToken throws.
            object.put("token", Constant.user.getToken());
            if (!TextUtils.isEmpty(model.getAuthid())) {
                object.put("authid", model.getAuthid());
            }
            // replaceAll drops every space, inner ones too: "Acme  Store" becomes "AcmeStore".
            // getName must be non-null, and submitForm guarantees this because validateForm always
            // writes the trimmed text first.
            object.put("name", model.getName().replaceAll(" ", ""));
            object.put("unified_credit_code", model.getUnified_credit_code());
            // Holds either a remote URL (set by uploadPhotosToOss or loaded with the record) or,
            // until upload replaces it, the local path set in onActivityResult.
            object.put("business_license_photo", model.getBusiness_license_photo());

            object.put("legal_person", model.getLegal_person().replaceAll(" ", ""));
            object.put("identity_card_number", model.getIdentity_card_number());
            object.put("identity_card_photo", model.getIdentity_card_photo());

            object.put("linkman", model.getLinkman().replaceAll(" ", ""));
            object.put("linkphone", model.getLinkphone());
            object.put("latitude", model.getLatitude());
            object.put("longitude", model.getLongitude());
            object.put("address", model.getAddress());

            object.put("service_scope", model.getService_scope());
            object.put("explain", model.getExplain());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.saveAuthCompany, object, new CertificationSubmitCallback(this));
    }

    /**
     * 上传"营业执照照片/法人身份证照片"
     */
    public final void uploadPhotosToOss() {
        // Runs on a new thread, so the model setters below run off the main thread.
        new Thread(() -> {
            List<MediaCertifyModel.ListObjLocationInfoBean> locationInfo = mediaModel.getListObjLocationInfo();
            if (null != locationInfo && locationInfo.size() > 0) {
                for (int i = 0; i < locationInfo.size(); i++) {
                    MediaCertifyModel.ListObjLocationInfoBean infoBean = locationInfo.get(i);
                    String file_name = infoBean.getFile_name();
                    String license_name = FileNameUtils.getFileName(licensePath);
                    String idcard_name = FileNameUtils.getFileName(idCardPath);
                    // Both checks run for every slot. If the two photos share one file name, a
                    // single slot sets both URLs and both files are put to it.
                    if (file_name.equals(license_name)) {
                        //上传营业执照照片
                        model.setBusiness_license_photo(infoBean.getUrl());
                        putObjectToOss(infoBean, licensePath);
                    }
                    if (file_name.equals(idcard_name)) {
                        //上传法人身份证照片
                        model.setIdentity_card_photo(infoBean.getUrl());
                        putObjectToOss(infoBean, idCardPath);
                    }
                }
            }
        }).start();
    }

    /**
     * Builds a fresh client per file from the STS credentials. It puts the local file under the
     * slot's location key in the returned bucket. asyncPutObject returns at once, and the callback
     * is given the local path so it can tell which photo finished.
     */
    public final void putObjectToOss(MediaCertifyModel.ListObjLocationInfoBean infoBean, String selectAvatarPath) {
        MediaCertifyModel.OssAuthSTSInfoBean ossAuthSTSInfo = mediaModel.getOssAuthSTSInfo();
        //sts
        OSS oss = createOssClient(mediaModel.getEndpoint(), ossAuthSTSInfo);
        String local_name = selectAvatarPath;
        PutObjectRequest put = new PutObjectRequest(mediaModel.getBucketName(), infoBean.getLocation(), local_name);
        OSSLog.logDebug(" asyncPutObject ");
        oss.asyncPutObject(put, new OssUploadCallback(this, selectAvatarPath));
    }


    public final OSS createOssClient(String endPoint, MediaCertifyModel.OssAuthSTSInfoBean auth) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(auth.getAccessKeyId(), auth.getAccessKeySecret(), auth.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // Connection and socket timeouts are each 15 * 1000 = 15000 ms.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        // At most 5 concurrent requests, and a failed request is retried up to 2 more times.
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        return new OSSClient(this, endPoint, credentialProvider, conf);
    }

    /**
     * 检查表格数据
     */
    public final boolean validateForm() {
        // All text fields are written into the model before any check, so even a failed validation
        // leaves the model matching the screen. Photos and address are not read from views; they
        // come from onActivityResult, fillInfo and the address event.
        String name = nameEdit.getText().toString().trim();
        String creditCode = creditCodeEdit.getText().toString().trim();

        String legalPerson = legalPersonEdit.getText().toString().trim();
        String idCardNumber = idCardNumberEdit.getText().toString().trim();

        String linkman = linkmanEdit.getText().toString().trim();
        String linkphone = linkphoneEdit.getText().toString().trim();

        String serviceScope = serviceScopeEdit.getText().toString().trim();
        String explain = explainEdit.getText().toString().trim();

        model.setName(name);
        model.setUnified_credit_code(creditCode);

        model.setLegal_person(legalPerson);
        model.setIdentity_card_number(idCardNumber);

        model.setLinkman(linkman);
        model.setLinkphone(linkphone);

        model.setService_scope(serviceScope);
        model.setExplain(explain);
        if (TextUtils.isEmpty(name)) {
            toast("请填写公司/店铺名称");
            return false;
        }
        if (TextUtils.isEmpty(model.getUnified_credit_code())) {
            toast("请填写统一信用代码");
            return false;
        }
        // A local path also passes this check, because onActivityResult stores the path before any
        // upload.
        if (TextUtils.isEmpty(model.getBusiness_license_photo())) {
            toast("请上传营业执照");
            return false;
        }
        if (TextUtils.isEmpty(model.getAddress())) {
            toast("请选择公司/店铺地址");
            return false;
        }
        if (TextUtils.isEmpty(model.getLegal_person())) {
            toast("请填写公司/店铺法人");
            return false;
        }
        if (TextUtils.isEmpty(model.getIdentity_card_number())) {
            toast("请填写公司/店铺法人身份证号码");
            return false;
        }
        // The number is accepted if either check passes; it is rejected only when both fail.
        boolean idCardTrue = IdCardUtils.isValid(model.getIdentity_card_number());
        boolean identityCard = IdCardUtils.isIdentityCard(model.getIdentity_card_number());
        if (!idCardTrue && !identityCard) {
            toast("身份证号码不合法");
            return false;
        }
        if (TextUtils.isEmpty(model.getIdentity_card_photo())) {
            toast("请上传公司/店铺法人身份证照片");
            return false;
        }
        if (TextUtils.isEmpty(model.getLinkman())) {
            toast("请填写公司/店铺联系人");
            return false;
        }
        // Service scope and explanation are optional and are never checked.
        if (TextUtils.isEmpty(model.getLinkphone())) {
            toast("请填写公司/店铺联系方式");
            return false;
        }
        return true;
    }


    /**
     * Does nothing before the first showProgressDialog, because the field is still null.
     */
    public final void hideProgressDialog() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    public final void showProgressDialog() {
        // Each call makes a new dialog and overwrites the field, so hideProgressDialog can only
        // reach the latest one.
        progressDialog = new SimpleProgressbarDialog(this);
        progressDialog.show();
    }

    public final void submitForm() {
        // Validation runs before the busy check. A tap during a submit still re-copies the fields
        // into the model and can show a toast, but sends nothing.
        if (!validateForm()) return;
        if (submitLoading) return;
        submitLoading = true;
        showProgressDialog();
        // Example: editing a record without touching either photo leaves both paths null and saves
        // straight away with the stored URLs. Picking a new license photo first requests a token.
        if (!StringUtils.isEmpty(licensePath) || !StringUtils.isEmpty(idCardPath)) {
            requestStsToken();//需要重新获取STSToken
        } else {
            saveCompanyAuth();
        }
    }


    /**
     * Photos are loaded from the record's URLs, and licensePath and idCardPath stay null, so
     * unchanged photos are not uploaded again.
     */
    public final void fillInfo() {
        nameEdit.setText(model.getName());
        creditCodeEdit.setText(model.getUnified_credit_code());
        legalPersonEdit.setText(model.getLegal_person());
        idCardNumberEdit.setText(model.getIdentity_card_number());

        DrawableTypeRequest builder = Glide.with(this).load(model.getBusiness_license_photo());
        builder.transform(new RoundedCornerTransform(this));
        builder.into(licensePhotoView);

        DrawableTypeRequest builder1 = Glide.with(this).load(model.getIdentity_card_photo());
        builder1.transform(new RoundedCornerTransform(this));
        builder1.into(idCardPhotoView);

        linkmanEdit.setText(model.getLinkman());
        linkphoneEdit.setText(model.getLinkphone());
        addressView.setText(model.getAddress());
        serviceScopeEdit.setText(model.getService_scope());
        explainEdit.setText(model.getExplain());
    }

    /**
     * Delivered on the main thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseAddressSuccess(LocationModel locationModel) {
        if (locationModel != null) {
            // The two parts are joined with no separator: "North District" and "5 Main Rd" become
            // "North District5 Main Rd".
            String address = locationModel.getBigAddress() + locationModel.getSmallAddress();
            addressView.setText(address);
            model.setAddress(address);
            model.setLatitude(locationModel.getLatitude());
            model.setLongitude(locationModel.getLongitude());
        }
    }


    /**
     * 拍照或从相册选择照片后的回调(营业执照和法人身份证照片)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result carries one path under "result". An album result carries a list under
        // "select_result", of which only the first item is used.
        if (requestCode == licenseCameraCode && resultCode == RESULT_OK && null != data) {
            //摄像头返回数据
            licensePath = data.getStringExtra("result");
            DrawableTypeRequest builder = Glide.with(this).load(licensePath);
            builder.transform(new RoundedCornerTransform(this));
            builder.into(licensePhotoView);
            model.setBusiness_license_photo(licensePath);
        } else if (requestCode == licenseAlbumCode && resultCode == RESULT_OK && null != data) {
            //手机相册返回数据
            licensePaths = data.getStringArrayListExtra("select_result");
            if (null != licensePaths && licensePaths.size() != 0) {
                licensePath = licensePaths.get(0); //只选择一张照片
                DrawableTypeRequest builder = Glide.with(this).load(licensePath);
                builder.transform(new RoundedCornerTransform(this));
                builder.into(licensePhotoView);
                model.setBusiness_license_photo(licensePath);
            }
        }

        // This is a separate chain from the license one. Because the codes differ, at most one
        // branch of either chain runs per result.
        if (requestCode == idCardCameraCode && resultCode == RESULT_OK && null != data) {
            //摄像头照片返回数据
            idCardPath = data.getStringExtra("result");
            DrawableTypeRequest builder = Glide.with(this).load(idCardPath);
            builder.transform(new RoundedCornerTransform(this));
            builder.into(idCardPhotoView);
            model.setIdentity_card_photo(idCardPath);
        } else if (requestCode == idCardAlbumCode && resultCode == RESULT_OK && null != data) {
            //手机相册照片返回数据
            idCardPaths = data.getStringArrayListExtra("select_result");
            if (null != idCardPaths && idCardPaths.size() != 0) {
                idCardPath = idCardPaths.get(0);
                DrawableTypeRequest builder = Glide.with(this).load(idCardPath);
                builder.transform(new RoundedCornerTransform(this));
                builder.into(idCardPhotoView);
                model.setIdentity_card_photo(idCardPath);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_company);
        // Registered here and unregistered in onDestroy, so address events reach only a live
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bottom sheet with camera, album and cancel choices. Each choice dismisses the dialog after
     * launching.
     */
    public final void showPhotoChooser(ArrayList<String> path, int cameraCode, int albumCode) {
        // 显示dialog, 2个选项, 一个拍照, 一个相册
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_select_photo, null, false);
        TextView tvTakePhoto = contentView.findViewById(R.id.tv_take_photo);
        TextView tvSelectPhotoAlbum = contentView.findViewById(R.id.tv_select_from_photo_album);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvTakePhoto.setOnClickListener(v -> {
            // The camera flow crops to a square before returning.
            ISCameraConfig displayConfig = new ISCameraConfig.Builder().needCrop(true).cropSize(1, 1, 200, 200).build();
            ISNav.getInstance().toCameraActivity(CertificationCompanyActivity.this, displayConfig, cameraCode);
            dialog.dismiss();
        });
        tvSelectPhotoAlbum.setOnClickListener(v -> {
            // The album picker hides its camera tile, allows one image and preselects the given
            // list.
            MultiImageSelector.create(CertificationCompanyActivity.this) // Context
                    .showCamera(false) // 显示拍照
                    .count(1) // 数量
                    .single()
                    .origin(path) // 已选
                    .start(CertificationCompanyActivity.this, albumCode);  // requestCode
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(contentView);

        // Anchors the dialog to the bottom at full screen width.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
    }
}
