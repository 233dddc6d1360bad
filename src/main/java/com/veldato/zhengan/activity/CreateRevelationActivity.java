/*
 * Collects a tip (text, address, phone, topic and up to six pictures) and posts it to the server,
 * either addressed to a reporter passed in the intent or sent without one. submit validates the
 * form, resets the per-round state and shows a progress dialog. With pictures selected, each one
 * is downscaled into a JPEG file and uploaded, and every successful upload adds its URL and calls
 * checkUploadStatus. That method posts only once the URL count equals the picture count; with no
 * pictures the post happens at once. The topic arrives through an EventBus event and the pictures
 * through onActivityResult, and the submitting flag stops a round from posting twice.
 */
package com.veldato.zhengan.activity;

import com.veldato.zhengan.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.ReporterModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.RevelationTopicModel;
import com.veldato.module.common.Model.SelectRevelationTopicEvent;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;
import com.veldato.zhengan.widget.SimpleProgressbarDialog;

import app.callback.AddressWatcher;
import app.callback.ContentWatcher;
import app.callback.CreateRevelationCallback;
import app.callback.PhoneWatcher;
import app.common.net.ApiService;
import app.common.util.FileUtils;
import app.common.util.StringUtils;
import app.common.util.ToastUtil;
import app.home.adapter.ImageListAdapter;
import app.media.StatusBarUtils;
import app.ui.handlers.SpacingItemDecoration;
import me.nereo.multi_image_selector.MultiImageSelector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateRevelationActivity extends BaseActivity{
    public TextView submitButton;
    public ImageView ivBack;
    public EditText contentEdit,addressEdit,phoneEdit;
    public RecyclerView recycleView;
    public ConstraintLayout selectImageLayout,topicLayout;
    /**
     * Request code passed to the image selector and matched again in onActivityResult.
     */
    public final int REQUEST_SELECT_IMAGE = 200;
    /**
     * Local paths of the selected pictures; the adapter draws from this same list, and its size is
     * the target count for uploads.
     */
    public ArrayList<String> images = new ArrayList<>();
    /**
     * Server URLs collected during the current submission; cleared at the start of each submit so
     * an earlier attempt's uploads are not counted.
     */
    public ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Null when the intent carries no reporter; this decides whether revelations_target is "0" or
     * "1" and whether usercode is sent.
     */
    public ReporterModel reporter;
    public TextView reporterName,topicName;
    public ImageListAdapter picAdapter;
    public SimpleProgressbarDialog progressDialog;
    public ApiService service;
    /**
     * Set only by onTopicSelected; validateInput rejects the form while it is null, and
     * submitRevelation dereferences it.
     */
    public RevelationTopicModel topicModel;
    public ImageView  myRevelationButton;
    /**
     * Set true by the first submitRevelation call of a round and reset by submit, so later calls
     * in the same round return early.
     */
    public boolean submitting = false;

    @Override
    public void initData() {
        reporter = getIntent().getParcelableExtra("reporterModel");
        recycleView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recycleView.addItemDecoration(new SpacingItemDecoration(this,6));
        // The adapter holds the images list itself, so changes to images show up after
        // notifyDataSetChanged.
        picAdapter = new ImageListAdapter(this,images,70,70);
        recycleView.setAdapter(picAdapter);
        service = RetrofitManager.INSTANCE.getService();
        if(reporter!=null){
            reporterName.setText(reporter.getUsername());
        }else{
            // Fallback label shown when no reporter was passed in.
            reporterName.setText("示例传媒");
        }
    }

    @Override
    public void initListener() {
        submitButton.setOnClickListener(v -> {
            submit();
        });
        ivBack.setOnClickListener(v->{
            finish();
        });
        myRevelationButton.setOnClickListener(v->{
           startActivity(new Intent(this,MyRevelationActivity.class));
        });
        topicLayout.setOnClickListener(v->{
            startActivity(new Intent(this,RevelationTopicSelectActivity.class));
        });
        selectImageLayout.setOnClickListener(v->{
            selectImages();
        });
        contentEdit.addTextChangedListener(new ContentWatcher(this));
        addressEdit.addTextChangedListener(new AddressWatcher(this));
        phoneEdit.addTextChangedListener(new PhoneWatcher(this));
    }

    @Override
    public void initView() {
        submitButton = $(R.id.tv_submit);
        ivBack = $(R.id.iv_back);
        contentEdit = $(R.id.et_content);
        selectImageLayout = $(R.id.cl_select_image);
        recycleView = $(R.id.recycleView);
        addressEdit = $(R.id.et_address);
        phoneEdit = $(R.id.et_phone);
        reporterName = $(R.id.tv_reporter_name);
        topicLayout = $(R.id.cl_topic);
        topicName = $(R.id.tv_topic);
        myRevelationButton = $(R.id.iv_my_revelation);
    }

    /**
     * activityResult回调事件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only the image selection request is handled; other request codes are ignored.
        switch(requestCode){
            case REQUEST_SELECT_IMAGE:
                if(resultCode==RESULT_OK){
                    if(data!=null){
                        ArrayList<String> result = data.getStringArrayListExtra("select_result");
                        // A missing or empty result leaves the previous selection as it was.
                        if(result!=null&&result.size()>0){
                            // Replaces the list instead of appending to it, because the selector
                            // was started with the current images as its preselection and returns
                            // the full new set.
                            images.clear();
                            images.addAll(result);
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_revelation);
        StatusBarUtils.applyStatusBar(this);
        setTitlelayoutVisible(false);
        // Registration lets onTopicSelected receive topic events from the selection screen; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicSelected(SelectRevelationTopicEvent event){
        topicModel = event.getModel();
        // The topic name is shown, and the model kept in topicModel supplies topic_id when
        // posting.
        topicName.setText(event.getModel().getTopic_name());
    }

    /**
     * 选择开始!
     */
    public final void selectImages(){
        MultiImageSelector selector = MultiImageSelector.create();
        // Camera off, at most 6 pictures, multi-select, with the current images preselected so the
        // user edits the existing choice.
        selector.showCamera(false).count(6).multi().origin(images).start(this,REQUEST_SELECT_IMAGE);
    }

    /**
     * 显示提交进度框
     */
    public final void showProgressDialog(){
        // A new dialog is made on each call, and dismissProgressDialog closes only the most recent
        // one.
        progressDialog = new SimpleProgressbarDialog(this);
        progressDialog.show();
    }

    /**
     * 关闭弹出框
     */
    public final void dismissProgressDialog(){
        // Null until the first submission shows a dialog.
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * 对输入内容进行校验
     */
    public final boolean validateInput(){
        // Every check runs, even after one fails, so all problems are reported in one pass; for
        // example, an empty address and an empty phone both get a toast and the error background.
        boolean ok = true;
        String content = contentEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        // Only one of content or pictures is required; a form with pictures and no text passes
        // this check.
        if(StringUtils.isEmpty(content)&&images.size()==0){
            ToastUtil.show("请填写报料内容或上传图片");
            ok = false;
        }
        if(StringUtils.isEmpty(address)){
            ToastUtil.show("请填写地址");
            ok = false;
            addressEdit.setBackgroundResource(R.drawable.bg_edit_error);
        }else {
            // A valid field gets its normal background back, which clears the error look from an
            // earlier failed attempt.
            addressEdit.setBackgroundResource(R.color.splash_bg_size);
        }
        if(StringUtils.isEmpty(phone)){
            ToastUtil.show("请填写联系电话");
            ok = false;
            phoneEdit.setBackgroundResource(R.drawable.bg_edit_error);
        }else {
            phoneEdit.setBackgroundResource(R.drawable.bg_edit_normal);
        }
        if(topicModel==null){
            ToastUtil.show("请选择话题");
            ok = false;
        }
        return ok;
    }

    /**
     * 校验上传状态完成，开始提交
     */
    public final void checkUploadStatus(){
        Log.d("dev","checkUploadStatus=="+uploadedUrls.size());
        // For example, with 3 pictures the first two uploads bring the size to 1 and 2, and the
        // third brings it to 3, which triggers the post.
        if(uploadedUrls.size()==images.size()){
            Log.d("dev","checkUploadStatus==submitRevelation");
            submitRevelation();
        }
    }

    /**
     * 点击提交报料
     */
    public final void submit(){
        if(validateInput()){
            // Clears the guard so this round can post once; submitRevelation sets it again.
            submitting = false;//标记未提交
            uploadedUrls.clear();
            showProgressDialog();
            // Uploads start one per picture, and the post waits for checkUploadStatus; without
            // pictures it is sent right away with an empty pictures array.
            if(images.size()!=0){
                for(String image:images){
                    uploadImage(image);
                }
            }else{
                submitRevelation();
            }

        }
    }

    /**
     * 提交报料内容
     */
    public final synchronized void submitRevelation(){
        // The check and the set happen inside a synchronized method, so two callers cannot both
        // pass the guard.
        if(submitting) return;
        submitting = true;//标记已提交

        Log.d("dev","submitRevelation");
        String content = contentEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // Non-null on this path because submit runs only after validateInput has confirmed a
        // topic.
        String topicId = topicModel.getTopic_id();
        JSONObject contentObject = new JSONObject();
        try {
            contentObject.put("token", Constant.user.getToken());
            contentObject.put("content",content);
            contentObject.put("address",address);
            contentObject.put("phone",phone);
            contentObject.put("topic_id",topicId);
            JSONArray array = new JSONArray();
            for (String uploadedUrl : uploadedUrls) {
                array.put(uploadedUrl);
            }
            // Holds the URLs in the order they were added to uploadedUrls.
            contentObject.put("pictures_Array", array);
            // With no reporter the tip goes out with target "0"; otherwise it goes out with target
            // "1" and the reporter's usercode.
            if(reporter==null){
                contentObject.put("revelations_target","0");
            }else{
                contentObject.put("revelations_target","1");
                contentObject.put("usercode",reporter.getUsercode());
            }
            //日志中去掉token
            JSONObject logParams = new JSONObject(contentObject.toString());
            logParams.remove("token");
            Log.d("dev", "createRevelation--params==" + logParams.toString());
        } catch (JSONException e) {
            dismissProgressDialog();
            e.printStackTrace();
        }
        // The response is handled by CreateRevelationCallback, which is given this activity.
        RequestUtils.postRequest(RequestUrl.createRevelation, contentObject, new CreateRevelationCallback(this));
    }

    /**
     * 上传图片
     */
    public final void uploadImage(String image){
        // Ratio 2 becomes inSampleSize 2, so a 4000x3000 photo decodes at 2000x1500.
        String compressFile = compressImage(2,image);
        // Null means decoding or writing failed; the toast and dismissal apply to this picture,
        // and the caller's loop still goes on to the rest.
        if(compressFile==null){
            toast("图片上传失败");
            dismissProgressDialog();
            return;
        }
        File file = new File(compressFile);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent as the multipart field imgFile under its own file name.
        MultipartBody.Part  body = MultipartBody.Part.createFormData("imgFile",file.getName(),requestFile);
        service.uploadImage(body)
                .compose(new CommonTransformer<String>())
                .subscribe(url->{
                    // On success the URL is recorded, the compressed copy is deleted, and only
                    // then is completion checked, so the count includes this upload.
                    if(!TextUtils.isEmpty(url)){
                        uploadedUrls.add(url);
                        FileUtils.delete(file);
                        checkUploadStatus();
                    }else{
                        toast("图片地址为空");
                        dismissProgressDialog();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Log.d("dev","throwable=="+throwable.getMessage());
                    toast("图片上传失败");
                    dismissProgressDialog();
                });
    }

    /**
     * 压缩图片
     */
    public final String compressImage(int ratio,String picPath){
        File sdcardPath = Environment.getExternalStorageDirectory();
        File resultImage = null;
        File fileImage = new File(picPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inJustDecodeBounds = false;
        // The decoder keeps every second pixel in each direction, which is where the size
        // reduction comes from.
        options.inSampleSize = ratio;
        Bitmap bitmap = BitmapFactory.decodeFile(fileImage.getAbsolutePath(),options);
        if(bitmap==null){
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Re-encoded as JPEG at quality 100, so the saving comes from the smaller pixel size and
        // not from the JPEG quality.
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
        long timeStamp = System.currentTimeMillis();
        try{
            //将byte数组写入到指定目录
            resultImage = new File(sdcardPath,timeStamp+"resultImg.jpg");
            try(FileOutputStream fos = new FileOutputStream(resultImage)){
                fos.write(outputStream.toByteArray());
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Builds the same path again from the same timestamp, so the value returned is the file
        // just written.
        resultImage = new File(sdcardPath,timeStamp+"resultImg.jpg");
        return resultImage.getAbsolutePath();
    }

    /**
     * Static accessors expose the form fields and dialog dismissal for a given instance.
     */
    public static EditText getContentEdit(CreateRevelationActivity host) { return host.contentEdit; }
    public static EditText getAddressEdit(CreateRevelationActivity host) { return host.addressEdit; }
    public static EditText getPhoneEdit(CreateRevelationActivity host) { return host.phoneEdit; }
    public static void dismissProgressFor(CreateRevelationActivity host) { host.dismissProgressDialog(); }
}
