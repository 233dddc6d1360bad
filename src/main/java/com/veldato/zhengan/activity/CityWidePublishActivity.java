/*
 * Collects a city-wide listing (type, name, address, tags, fee, contact, hours, pictures, optional
 * video, notes) and posts it to the server, either as a new entry or as an edit of the model
 * passed in the intent. initView binds the views, initData seeds the form and adapters from the
 * model, and initListener wires clicks and text watchers. On submit, validateInput copies the form
 * into the shared model; then a video or new images are uploaded to OSS with STS credentials
 * requested from the server, or the info is posted directly. The public static accessors at the
 * end expose fields and steps to the listener and callback objects that receive this activity.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.CityWideChannelModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.LocationModel;
import com.veldato.module.common.Model.MediaCertifyModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.veldato.zhengan.utils.AddKeyWordDialog;
import com.veldato.zhengan.widget.SimpleProgressbarDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.common.util.StringUtils;
import app.callback.VideoUploadListener;
import app.callback.PublishInfoListener;
import app.callback.VideoOssUploadCallback;
import app.callback.ImageOssUploadCallback;
import app.callback.SubmitInfoListener;
import app.callback.AmountTextWatcher;
import app.callback.NameTextWatcher2;
import app.callback.DescriptionTextWatcher;
import app.callback.ContactNameTextWatcher;
import app.callback.BusinessHoursTextWatcher;
import app.callback.PicDeleteListener;
import app.callback.CityWideChannelRemoveListener;
import app.callback.KeywordDialogListener;
import app.callback.CityWideChannelResponseListener;
import app.home.adapter.ImageGridAdapter;
import app.home.adapter.TextListAdapter;
import app.media.StatusBarUtils;
import app.client.main.util.UriPathUtils;
import app.media.VideoThumbnailUtils;
import app.ui.handlers.SpaceItemDecoration;

import me.nereo.multi_image_selector.MultiImageSelector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同城 > 发布活动或信息页面
 **/
public class CityWidePublishActivity extends BaseActivity {

    /**
     * View references bound in initView; they are null until then, so any method touching them
     * must run after it.
     */
    public ImageView ivBack;
    public TextView tvType;
    public EditText etName;
    public TextView tvAddress;
    public RecyclerView rvTags;
    public EditText etMoney;
    public EditText etLinkman;
    public EditText etLinkphone;
    public EditText etBusinessHours;
    public RecyclerView rvImages;
    public ImageView ivVideoThumb;
    public EditText etExplain;
    public TextView btnSubmit;
    public TextView tvTip;
    public ImageView ivVideoDelete;
    //选取视频
    public int videoRequestCode = 400;

    /**
     * Shows the tags list; it must exist before addTag runs, because addTag notifies it.
     */
    public TextListAdapter tagAdapter;

    /**
     * Tag labels, newest first, held to at most 5 distinct entries by addTag; the same list object
     * is stored in the model by validateInput.
     */
    public ArrayList<String> tags = new ArrayList<>();
    /**
     * Replaced on each showProgress call, so dismissProgress only closes the most recent dialog.
     */
    public SimpleProgressbarDialog progressDialog;


    /**
     * Local paths from the latest image pick only; each new pick replaces them, and their file
     * names are what requestImageAuth sends and uploadImage matches.
     */
    public ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Everything the grid shows: the model's existing picture URLs first, then the newly picked
     * local paths; validateInput checks its size.
     */
    public ArrayList<String> images = new ArrayList<>();
    public ImageGridAdapter imageAdapter;


    /**
     * Upload credentials and target locations, set from outside through invokeSetVideoCertifyModel
     * and invokeSetImageCertifyModel before uploadVideo or uploadImages runs.
     */
    public MediaCertifyModel videoCertifyModel;
    public MediaCertifyModel imageCertifyModel;
    //选择图片的请求码
    public final int REQUEST_SELECT_IMAGE = 200;

    /**
     * Types offered by showTypePicker, in picker order; filled from outside through
     * getChannelList.
     */
    public List<CityWideChannelModel> channelList = new ArrayList<>();

    /**
     * Shared form state: set from the intent in initData, updated by the picker, the address event
     * and validateInput, and read by submitCityWideInfo.
     */
    public CityWideChannelInfoModel model;

    /**
     * Local path of a newly chosen video; null when none is chosen or after clearVideo, which
     * makes submit skip the video upload.
     */
    public String videoPath;

    /**
     * Guards against a second submit while one is running; reset here only on JSON errors,
     * otherwise through invokeSetSubmitting.
     */
    public boolean submitting = false;

    /**
     * Remote URLs of freshly uploaded pictures; cleared when uploadImages starts and read by
     * submitCityWideInfo, which puts them ahead of the old ones.
     */
    public ArrayList<String> uploadedImageUrls = new ArrayList<>();

    /**
     * Stays true until initData has finished building adapters and requesting types; readable from
     * outside through isInitializing.
     */
    public boolean initializing = true;

    /**
     * Rejects duplicates before the count check, so adding an existing tag to a full list shows
     * the duplicate message rather than the limit message.
     */
    public final void addTag(String content) {
        if (tags.contains(content)) {
            toast("不能添加重复的标签");
            return;
        }
        if (tags.size() >= 5) {
            toast("最多只能添加5个标签");
            return;
        }
        // Inserts at index 0 so the newest tag is shown first.
        tags.add(0, content);
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the model into the views for edit mode; fields only, as pictures and tags are loaded
     * into their lists separately by initData.
     */
    public final void fillViews() {
        //同城分类名称
        tvType.setText(model.getType_name());
        //名称
        etName.setText(model.getName());
        //地址
        tvAddress.setText(model.getAddress());
        //人均费用
        etMoney.setText(model.getMoney());
        //联系人
        etLinkman.setText(model.getLinkman());
        //联系电话
        etLinkphone.setText(model.getLinkphone());
        //营业时间
        etBusinessHours.setText(model.getBusiness_hours());
        //补充说明
        etExplain.setText(model.getExplain());
        //如果有视频，相应的处理
        if (!StringUtils.isEmpty(model.getPublicity_video())) {
            // Tries a 112x77 mini thumbnail synchronously first; if that gives null, a frame is
            // loaded asynchronously instead.
            Bitmap thumb = VideoThumbnailUtils.createThumbnail(model.getPublicity_video(), 112,
                    77, MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumb != null) {
                ivVideoThumb.setImageBitmap(thumb);
            } else {
                VideoThumbnailUtils.loadFrameAsync(model.getPublicity_video(),
                        bitmap -> CityWidePublishActivity.this.runOnUiThread(() -> {
                            if (bitmap != null) ivVideoThumb.setImageBitmap(bitmap);
                        }));
            }
            // The delete icon shows exactly when a video is present, so clearVideo is reachable
            // only then.
            ivVideoDelete.setVisibility(View.VISIBLE);
        } else {
            ivVideoDelete.setVisibility(View.GONE);
            ivVideoThumb.setImageResource(R.mipmap.publish_default_pic_icon);
        }
    }

    //上传视频
    public final void uploadVideo() {
        // Runs on a worker thread; only the first location returned by the server is used, and
        // with a null or empty list no upload is started.
        new Thread(() -> {
            List<MediaCertifyModel.ListObjLocationInfoBean> list = videoCertifyModel.getListObjLocationInfo();
            if (list != null && list.size() > 0) {
                MediaCertifyModel.ListObjLocationInfoBean videoLocationInfo = list.get(0);
                OSS oss = createOssClient(videoCertifyModel.getEndpoint(), videoCertifyModel.getOssAuthSTSInfo());
                PutObjectRequest put = new PutObjectRequest(videoCertifyModel.getBucketName(),
                        videoLocationInfo.getLocation(), videoPath);
                OSSLog.logDebug(" asyncPutObject ");
                // Completion is handled by VideoOssUploadCallback, which receives this activity
                // and the chosen location.
                oss.asyncPutObject(put, new VideoOssUploadCallback(CityWidePublishActivity.this, videoLocationInfo));
            }
        }).start();
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void showProgress() {
        progressDialog = new SimpleProgressbarDialog(this);
        progressDialog.show();
    }

    /**
     * Validation runs before the submitting check, so every tap still fills the model and shows
     * any input error.
     */
    public final void submit() {
        if (!validateInput()) return;
        if(submitting) {
            return;
        }
        submitting = true;
        // Branch order matters: a chosen video goes first and returns, new images come next, and
        // only with neither is the info posted directly from here.
        showProgress();
        //如果选了视频上传视频，没有则跳过
        if (!StringUtils.isEmpty(videoPath)) {
            requestVideoAuth();
            return;
        }
        //如果没有选视频，则检查图片资源是否有变更
        if (selectedImagePaths.size() != 0) {
            //如果有新图片就上传图片
            requestImageAuth();
            return;
        }
        //没有视频,图片  提交信息
        submitCityWideInfo();
    }

    // 点击提交  检查输入是否合格
    public final boolean validateInput() {
        String name = etName.getText().toString().trim();
        String money = etMoney.getText().toString().trim();
        String linkman = etLinkman.getText().toString().trim();
        String phone = etLinkphone.getText().toString().trim();
        String businessHours = etBusinessHours.getText().toString().trim();
        String desc = etExplain.getText().toString().trim();
        model.setName(name);
        model.setMoney(money);
        model.setBusiness_hours(businessHours);
        model.setLinkman(linkman);
        model.setLinkphone(phone);
        model.setExplain(desc);
        model.setLabel_array(tags);
        // Type and address are not typed text; they come from showTypePicker and
        // onChooseAddressSuccess, so an empty value means that step was skipped.
        if (TextUtils.isEmpty(model.getTypeid())) {
            toast("请选择类型");
            return false;
        }
        if(TextUtils.isEmpty(model.getName())) {
            toast("请填写名称");
            return false;
        }
        // Checked after trimming: "a " becomes "a", length 1, and is rejected.
        if(model.getName().length()<2) {
            toast("名称最少为2个字符");
            return false;
        }
        if(TextUtils.isEmpty(model.getAddress())) {
            toast("请选择地址");
            return false;
        }
        if(TextUtils.isEmpty(model.getLinkman())) {
            toast("请填写联系人");
            return false;
        }
        if(TextUtils.isEmpty(model.getLinkphone())) {
            toast("请填写联系电话");
            return false;
        }
        // Counts old URLs and new local paths together, so between 1 and 5 pictures in total are
        // required.
        if (images.size() == 0) {
            toast("请选择宣传图片");
            return false;
        }
        if (images.size() > 5) {
            toast("宣传图片最多为5张");
            return false;
        }
        return true;
    }

    //选择分类类型获取数据填充
    public final void loadInfoTypes() {
        // GET with no parameters; the response goes to CityWideChannelResponseListener, which
        // receives this activity.
        RequestUtils.getRequest(RequestUrl.listInfoType, null, new CityWideChannelResponseListener(this));
    }

    /**
     * Builds labels in channelList order, so the selected index options1 maps straight back to the
     * same channel.
     */
    public final void showTypePicker() {
        List<String> options = new ArrayList<>();
        for (CityWideChannelModel channelModel : channelList) {
            options.add(channelModel.getType_name());
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(this,
                (options1, option2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    CityWideChannelModel channelModel = channelList.get(options1);
                    tvType.setText(channelModel.getType_name());
                    model.setType_name(channelModel.getType_name());
                    model.setTypeid(channelModel.getTypeid());
                }).build();
        pickerView.setPicker(options);
        pickerView.show();
    }

    /**
     * Asks the server for STS credentials and target locations for the new pictures, sending only
     * file names (not full paths), one per selected path.
     */
    public final void requestImageAuth() {
        JSONObject param = new JSONObject();
        try {
            param.put("appKey", Constant.appKey);
            param.put("upload_type", "picture");

            JSONArray array = new JSONArray();
            for (String path : selectedImagePaths) {
                array.put(com.blankj.utilcode.util.FileUtils.getFileName(path));
            }
            param.put("list_file", array);
        } catch (JSONException e) {
            submitting = false;
            dismissProgress();
            e.printStackTrace();
        }
        // PublishInfoListener receives this activity and handles the reply.
        RequestUtils.postRequest(RequestUrl.resourceSTSAuthInfo, param, new PublishInfoListener(this));
    }

    /**
     * Same request as requestImageAuth, but with upload_type "video" and a single file name taken
     * from videoPath.
     */
    public final void requestVideoAuth() {
        JSONObject param = new JSONObject();
        try {
            param.put("appKey", Constant.appKey);
            param.put("upload_type", "video");

            JSONArray array = new JSONArray();
            array.put(com.blankj.utilcode.util.FileUtils.getFileName(videoPath));
            param.put("list_file", array);
        } catch (JSONException e) {
            submitting = false;
            dismissProgress();
            e.printStackTrace();
        }
        Log.d("dev", "video--param==" + param.optJSONArray("list_file"));
        // VideoUploadListener receives this activity and handles the reply.
        RequestUtils.postRequest(RequestUrl.resourceSTSAuthInfo, param, new VideoUploadListener(this));
    }

    /**
     * Clears the previous URLs, then starts one asynchronous put per returned location on a worker
     * thread; nothing is cleared or uploaded when the list is null or empty.
     */
    public final void uploadImages() {
        new Thread(() -> {
            List<MediaCertifyModel.ListObjLocationInfoBean> list = imageCertifyModel.getListObjLocationInfo();
            if (list != null && list.size() > 0) {
                uploadedImageUrls.clear();
                for (int i = 0; i < list.size(); i++) {
                    MediaCertifyModel.ListObjLocationInfoBean location = list.get(i);
                    uploadImage(location);
                }
            }
        }).start();
    }

    /**
     * Matches the server-returned file_name against com.blankj.utilcode.util.FileUtils.getFileName of each selected path, the same
     * form sent in requestImageAuth, so both must stay in sync. If several paths match, the last
     * one wins; if none match, filePath stays "".
     */
    public final void uploadImage(MediaCertifyModel.ListObjLocationInfoBean locationInfoBean) {
        // Builds a new OSS client for each picture from the shared imageCertifyModel credentials.
        OSS oss = createOssClient(imageCertifyModel.getEndpoint(), imageCertifyModel.getOssAuthSTSInfo());
        String filePath = "";
        for (String imgPath : selectedImagePaths) {
            if (locationInfoBean.getFile_name().equals(com.blankj.utilcode.util.FileUtils.getFileName(imgPath))) {
                filePath = imgPath;
            }
        }
        PutObjectRequest put = new PutObjectRequest(imageCertifyModel.getBucketName(), locationInfoBean.getLocation(),
                filePath);
        OSSLog.logDebug(" asyncPutObject ");

        // Each picture's result goes to its own ImageOssUploadCallback, which receives this
        // activity and that picture's location.
        oss.asyncPutObject(put, new ImageOssUploadCallback(CityWidePublishActivity.this, locationInfoBean));
    }

    //向后台提交同城信息
    public final void submitCityWideInfo() {
        Log.d("dev", "submitCityWideInfo");
        JSONObject param = new JSONObject();
        try {
            param.put("token", Constant.user.getToken());
            //编辑时的信息id
            if (!TextUtils.isEmpty(model.getInfoid())) {
                param.put("infoid", model.getInfoid());
            }
            JSONArray labelArray = new JSONArray();
            for (String label : model.getLabel_array()) {
                labelArray.put(label);
            }
            param.put("label_array", labelArray);

            // New URLs come first, then the model's old ones, with empty strings skipped; e.g. new
            // [u1, ""] and old [o1] give [u1, o1].
            JSONArray picArray = new JSONArray();
            //新增的图片
            for (String url : uploadedImageUrls) {
                if (!StringUtils.isEmpty(url)) {
                    picArray.put(url);
                }
            }
            //原始的图片
            List<String> oldImgs = model.getPublicity_pic_array();
            if (oldImgs != null && oldImgs.size() > 0) {
                for (String url : oldImgs) {
                    if (!StringUtils.isEmpty(url)) {
                        picArray.put(url);
                    }
                }
            }
            //宣传图片数组
            param.put("publicity_pic_array", picArray);
            //名称
            param.put("name", model.getName().replaceAll(" ", ""));
            //发布类型id
            param.put("typeid", model.getTypeid());
            //人均费用
            param.put("money", model.getMoney());
            //联系人
            param.put("linkman", model.getLinkman());
            //联系电话
            param.put("linkphone", model.getLinkphone());
            //营业时间
            param.put("business_hours", model.getBusiness_hours());
            //宣传视频
            param.put("publicity_video", model.getPublicity_video());
            //宣传说明
            param.put("explain", model.getExplain());
            //纬度
            param.put("latitude", model.getLatitude());
            //经度
            param.put("longitude", model.getLongitude());
            //地址
            param.put("address", model.getAddress());
        } catch (JSONException e) {
            submitting = false;
            dismissProgress();
            e.printStackTrace();
        }
        // The reply goes to SubmitInfoListener, which receives this activity.
        RequestUtils.postRequest(RequestUrl.submitCityWide, param, new SubmitInfoListener(this));
    }

    /**
     * Builds an OSS client from temporary STS credentials, a key id, secret and security token
     * issued by the server for this upload.
     */
    public final OSS createOssClient(String endpoint, MediaCertifyModel.OssAuthSTSInfoBean ossAuthSTSInfo) {
        //上传视频或者图片
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossAuthSTSInfo.getAccessKeyId(),
                ossAuthSTSInfo.getAccessKeySecret(), ossAuthSTSInfo.getSecurityToken());
        ClientConfiguration config = new ClientConfiguration();
        // Timeouts are in milliseconds: 15 * 1000 = 15000 ms.
        config.setConnectionTimeout(15 * 1000); // 连接超时15秒
        config.setSocketTimeout(15 * 1000); // socket超时15秒
        // Five concurrent requests matches the 5-picture cap, so one batch of images can upload at
        // once.
        config.setMaxConcurrentRequest(5); // 最大并发请求数5个
        config.setMaxErrorRetry(2); // 失败后最大重试次数2次
        return new OSSClient(CityWidePublishActivity.this, endpoint, credentialProvider, config);
    }

    @Override
    public void initData() {
        // A model with a non-empty infoid means edit mode; a missing extra starts a blank new
        // listing.
        model = getIntent().getParcelableExtra("model");
        if (model == null) {
            model = new CityWideChannelInfoModel();
        }
        if (!TextUtils.isEmpty(model.getInfoid())) {
            //编辑原有信息时需要初始化界面
            fillViews();
            List<String> oldImgs = model.getPublicity_pic_array();
            if (oldImgs != null && oldImgs.size() > 0) {
                // Existing picture URLs seed the grid list; tags are replaced by the model's
                // labels.
                images.clear();
                images.addAll(oldImgs);
            }
            tags.clear();
            tags.addAll(model.getLabel_array());
        }

        //自定义的图片适配器
        imageAdapter = new ImageGridAdapter(CityWidePublishActivity.this, images,
                new PicDeleteListener(this), true);
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        rvImages.setAdapter(imageAdapter);

        /**标签适配器的设置**/
        tagAdapter = new TextListAdapter(CityWidePublishActivity.this, tags, new CityWideChannelRemoveListener(this));
        // Three columns of varying height, spaced by the 10-unit decoration.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        SpaceItemDecoration decoration = new SpaceItemDecoration(CityWidePublishActivity.this, 10);
        rvTags.setLayoutManager(manager);
        rvTags.addItemDecoration(decoration);
        rvTags.setAdapter(tagAdapter);

        // The type list is requested here, so channelList may still be empty if the picker is
        // opened before the reply arrives.
        loadInfoTypes();
        initializing = false;
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());
        ivVideoThumb.setOnClickListener(v -> pickVideo());
        tvType.setOnClickListener(v -> showTypePicker());
        btnSubmit.setOnClickListener(v -> submit());
        ivVideoDelete.setOnClickListener(v -> clearVideo());
        // Started without a result; the chosen place comes back through EventBus to
        // onChooseAddressSuccess.
        tvAddress.setOnClickListener(v -> {
            Intent intent = new Intent(CityWidePublishActivity.this, AddressSearchActivity.class);
            startActivity(intent);
        });

        // Each watcher receives this activity, reaching the fields through the static accessors.
        etMoney.addTextChangedListener(new AmountTextWatcher(CityWidePublishActivity.this));
        etName.addTextChangedListener(new NameTextWatcher2(CityWidePublishActivity.this));
        etExplain.addTextChangedListener(new DescriptionTextWatcher(CityWidePublishActivity.this));
        etLinkman.addTextChangedListener(new ContactNameTextWatcher(CityWidePublishActivity.this));
        etBusinessHours.addTextChangedListener(new BusinessHoursTextWatcher(CityWidePublishActivity.this));

    }

    @Override
    public void initView() {
        StatusBarUtils.initStatusBar(this);

        setTitlelayoutVisible(false);
        // $ looks up each view by id; the casts must match the layout set in onCreate.
        ivBack = (ImageView) $(R.id.ivBack);
        tvType = (TextView) $(R.id.tvType);
        etName = (EditText) $(R.id.etName);
        tvAddress = (TextView) $(R.id.tvAddress);
        rvTags = (RecyclerView) $(R.id.rvTags);
        etMoney = (EditText) $(R.id.etMoney);
        etLinkman = (EditText) $(R.id.etLinkman);
        etLinkphone = (EditText) $(R.id.etLinkphone);
        etBusinessHours = (EditText) $(R.id.etBusinessHours);
        rvImages = (RecyclerView) $(R.id.rvImages);
        ivVideoThumb = (ImageView) $(R.id.ivVideoThumb);
        etExplain = (EditText) $(R.id.etExplain);
        btnSubmit = (TextView) $(R.id.btnSubmit);
        tvTip = (TextView) $(R.id.tvTip);
        ivVideoDelete = (ImageView) $(R.id.ivVideoDelete);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The video branch checks only for non-null data, not the result code; the path comes from
        // the returned content URI.
        if (requestCode == videoRequestCode && data != null) {
            videoPath = UriPathUtils.getPath(this, data.getData());
            Bitmap thumb = VideoThumbnailUtils.createThumbnail(videoPath, 112,
                    77, MediaStore.Images.Thumbnails.MINI_KIND);
            ivVideoThumb.setImageBitmap(thumb);
            ivVideoDelete.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUEST_SELECT_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                // Rebuilds the grid as old URLs plus this pick, so a new pick replaces earlier
                // picked paths rather than adding to them: 2 old plus a pick of 3 gives 5.
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                if (list != null && list.size() > 0) {
                    selectedImagePaths.clear();
                    selectedImagePaths.addAll(list);

                    images.clear();
                    List<String> oldImgs = model.getPublicity_pic_array();
                    if (oldImgs != null && oldImgs.size() > 0) {
                        images.addAll(oldImgs);
                    }
                    images.addAll(list);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_city_wide);
        // Registered here and unregistered in onDestroy so address events reach only a live
        // activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so it can update the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseAddressSuccess(LocationModel locationModel) {
        if (locationModel != null) {
            // The full address is the two parts joined with no separator; coordinates are stored
            // for submitCityWideInfo.
            String address = locationModel.getBigAddress() + locationModel.getSmallAddress();
            tvAddress.setText(address);
            model.setAddress(address);
            model.setLatitude(locationModel.getLatitude());
            model.setLongitude(locationModel.getLongitude());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void pickImages() {
        // Counts existing and new pictures together; the new ones stay preselected, so only the
        // existing ones reduce the picker's cap.
        int currSize = images.size();
        if (currSize >= 5) {
            toast("图片已达最大数量，请先删除需要更换的图片");
            return;
        }
        MultiImageSelector.create()
                .showCamera(false)
                .count(5 - currSize + selectedImagePaths.size()).multi().origin(selectedImagePaths).start(this, REQUEST_SELECT_IMAGE);
    }

    public final void pickVideo() {
        Intent intent = new Intent();
        // Any video type via ACTION_GET_CONTENT; the result arrives in onActivityResult under
        // videoRequestCode.
        intent.setType("video/*"); //选择视频
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, videoRequestCode);
    }

    /**
     * The entered keyword reaches addTag through KeywordDialogListener and the static addKeyword.
     */
    public final void showAddKeywordDialog() {
        AddKeyWordDialog.Builder builder = new AddKeyWordDialog.Builder();
        builder.setTitle("新增标签关键词");
        builder.setListener(new KeywordDialogListener(this));
        new AddKeyWordDialog(this, builder).show();
    }

    /**
     * Clears both the local path and the model's remote video, so the next submit neither uploads
     * nor keeps a video.
     */
    public final void clearVideo() {
        videoPath = null;
        model.setPublicity_video("");
        ivVideoDelete.setVisibility(View.GONE);
        ivVideoThumb.setImageResource(R.mipmap.publish_default_pic_icon);
    }

    /**
     * Static accessors give the listener, watcher and callback objects reach into this activity's
     * fields and steps.
     */
    public static void addKeyword(CityWidePublishActivity activity, String keyWords) { activity.addTag(keyWords); }
    public static List<CityWideChannelModel> getChannelList(CityWidePublishActivity activity) { return activity.channelList; }
    public static EditText getEtBusinessHours(CityWidePublishActivity activity) { return activity.etBusinessHours; }
    public static EditText getEtExplain(CityWidePublishActivity activity) { return activity.etExplain; }
    public static EditText getEtLinkman(CityWidePublishActivity activity) { return activity.etLinkman; }
    public static EditText getEtMoney(CityWidePublishActivity activity) { return activity.etMoney; }
    public static EditText getEtName(CityWidePublishActivity activity) { return activity.etName; }
    public static ImageGridAdapter getImageAdapter(CityWidePublishActivity activity) { return activity.imageAdapter; }
    public static ArrayList<String> getImages(CityWidePublishActivity activity) { return activity.images; }
    public static CityWideChannelInfoModel getModel(CityWidePublishActivity activity) { return activity.model; }
    public static ArrayList<String> getSelectedImagePaths(CityWidePublishActivity activity) { return activity.selectedImagePaths; }
    public static TextListAdapter getTagAdapter(CityWidePublishActivity activity) { return activity.tagAdapter; }
    public static ArrayList<String> getTags(CityWidePublishActivity activity) { return activity.tags; }
    public static TextView getTvTip(CityWidePublishActivity activity) { return activity.tvTip; }
    public static TextView getTvType(CityWidePublishActivity activity) { return activity.tvType; }
    public static ArrayList<String> getUploadedImageUrls(CityWidePublishActivity activity) { return activity.uploadedImageUrls; }
    public static String getVideoPath(CityWidePublishActivity activity) { return activity.videoPath; }
    public static void invokeDismissProgress(CityWidePublishActivity activity) { activity.dismissProgress(); }
    public static void invokePickImages(CityWidePublishActivity activity) { activity.pickImages(); }
    public static void invokeRequestImageAuth(CityWidePublishActivity activity) { activity.requestImageAuth(); }
    public static void invokeSetImageCertifyModel(CityWidePublishActivity activity, MediaCertifyModel model) { activity.imageCertifyModel = model; }
    public static void invokeSetSubmitting(CityWidePublishActivity activity, boolean submitting) { activity.submitting = submitting; }
    public static void invokeSetVideoCertifyModel(CityWidePublishActivity activity, MediaCertifyModel model) { activity.videoCertifyModel = model; }
    public static void invokeShowAddKeywordDialog(CityWidePublishActivity activity) { activity.showAddKeywordDialog(); }
    public static void invokeSubmitInfo(CityWidePublishActivity activity) { activity.submitCityWideInfo(); }
    public static void invokeUploadImages(CityWidePublishActivity activity) { activity.uploadImages(); }
    public static void invokeUploadVideo(CityWidePublishActivity activity) { activity.uploadVideo(); }
    public static boolean isInitializing(CityWidePublishActivity activity) { return activity.initializing; }
    /**
     * This and isNetworkAvailable both return the same inherited mNetConnected flag.
     */
    public static boolean isNetConnected(CityWidePublishActivity activity) { return activity.mNetConnected; }
    public static boolean isNetworkAvailable(CityWidePublishActivity activity) { return activity.mNetConnected; }
    public static void setModel(CityWidePublishActivity activity, CityWideChannelInfoModel model) { activity.model = model; }
}
