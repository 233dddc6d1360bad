/*
 * Collects a reporter application form, optionally uploads one picked file, then posts the whole
 * form as JSON. Text typed into the edits is copied into the shared ApplyReporterModel by
 * validateForm. Submit then either uploads the attachment first, with the returned server path
 * stored as enclosure_url, or goes straight to submitApply. The submitting flag and the progress
 * dialog span the whole chain, and every failure path clears both through hideProgressDialog.
 * initData fills the form from views bound in initView, so initView must run first.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.ApplyReporterModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.SimpleProgressbarDialog;

import app.callback.AddressTextWatcher;
import app.callback.ApplySubmitListener;
import app.callback.EmailTextWatcher;
import app.callback.NameTextWatcher;
import app.callback.ReasonTextWatcher;
import app.callback.WorkUnitTextWatcher;
import app.common.util.StringUtils;
import app.media.FilePathResolver;
import app.media.StatusBarUtils;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyToReporterActivity extends BaseActivity {

    /**
     * All six edits are copied into the model, but validateForm requires only name, phone, work
     * unit, address and reason; email may stay empty.
     */
    public EditText nameEdit;
    public EditText phoneEdit;
    public EditText emailEdit;
    public EditText companyEdit;
    public EditText addressEdit;
    public EditText reasonEdit;

    /**
     * Shown while no attachment is chosen; clearAttachment, onActivityResult and fillForm always
     * toggle this pair opposite to the attachment row below.
     */
    public ImageView addAttachmentIcon;
    public TextView addAttachmentText;

    public ImageView attachmentIcon;
    public TextView attachmentNameText;
    public TextView removeAttachmentButton;

    public TextView submitButton;

    public ImageView ivBack;


    /**
     * Set in submit before any network work and cleared only by hideProgressDialog, so taps during
     * an upload or post are ignored.
     */
    public boolean submitting = false;

    /**
     * Replaced by a new dialog on every showProgressDialog call; hideProgressDialog dismisses the
     * latest one.
     */
    public SimpleProgressbarDialog progressDialog;


    /**
     * Matched in onActivityResult so only the file chooser's result is treated as an attachment.
     */
    public int requestCode = 1000;


    /**
     * Holds the form values plus enclosure_url and enclosure_name; comes from the "model" intent
     * extra or is created empty in initData.
     */
    public ApplyReporterModel model;


    /**
     * Local path of the picked file; a non-empty value makes submit upload before posting, and
     * clearAttachment sets it back to null.
     */
    public String attachmentPath;


    // initData 完成前为 true
    public boolean firstLaunch = true;


    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes; uploadAttachment rejects only sizes strictly greater,
     * so a file of exactly this size passes.
     */
    public long maxFileSize = 50 * 1024 * 1024;


    /**
     * Opens any openable content type; the chosen Uri comes back to onActivityResult under
     * requestCode.
     */
    public final void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestCode);
    }


    /**
     * Clears the path and both model enclosure fields together, so the next submit skips the
     * upload and submitApply sends empty strings.
     */
    public final void clearAttachment() {
        attachmentPath = null;
        model.setEnclosure_url("");
        model.setEnclosure_name("");

        attachmentNameText.setText("");
        attachmentNameText.setVisibility(View.GONE);
        removeAttachmentButton.setVisibility(View.GONE);
        attachmentIcon.setVisibility(View.GONE);
        addAttachmentIcon.setVisibility(View.VISIBLE);
        addAttachmentText.setVisibility(View.VISIBLE);
    }

    /**
     * Values are trimmed and stored in the model before checking, so the model holds the latest
     * text even when validation fails. Checks run in order name, phone, work unit, address,
     * reason; the first empty one toasts and returns false, so only one message shows per tap.
     */
    public final boolean validateForm() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        String workUnit = companyEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String reason = reasonEdit.getText().toString().trim();

        model.setName(name);
        model.setPhone(phone);
        model.setEmail(email);
        model.setWork_company(workUnit);
        model.setAddress(address);
        model.setApply_reason(reason);

        if (StringUtils.isEmpty(name)) {
            toast("请填写姓名");
            return false;
        }

        if (StringUtils.isEmpty(phone)) {
            toast("请填写电话号码");
            return false;
        }

        if (StringUtils.isEmpty(workUnit)) {
            toast("请填写工作单位");
            return false;
        }

        if (StringUtils.isEmpty(address)) {
            toast("请填写通讯地址");
            return false;
        }

        if (StringUtils.isEmpty(reason)) {
            toast("请填写申请理由");
            return false;
        }

        return true;
    }

    /**
     * Resetting submitting here is what lets the user retry after any upload or validation failure
     * inside the chain.
     */
    public final void hideProgressDialog() {
        submitting = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void showProgressDialog() {
        progressDialog = new SimpleProgressbarDialog(this);
        progressDialog.show();
    }


    /**
     * Validation runs before the submitting guard, so an invalid form still shows its message
     * during a pending request.
     */
    public final void submit() {
        if (!validateForm()) {
            return;
        }

        if (submitting) {
            return;
        }
        submitting = true;

        showProgressDialog();

        // With an attachment, submitApply is reached only from the upload success callback, after
        // enclosure_url has been set.
        if (!StringUtils.isEmpty(attachmentPath)) {
            uploadAttachment();
        } else {
            submitApply();
        }
    }

    /**
     * Posts every model field; enclosure_url is the uploaded server path, a value carried in with
     * the intent model, or empty after clearAttachment. The server reply is handled by
     * ApplySubmitListener.
     */
    public final void submitApply() {
        String url = Constant.URL + "app/CorrespondentApply/submit";
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("name", model.getName());
            jsonObject.put("phone", model.getPhone());
            jsonObject.put("email", model.getEmail());
            jsonObject.put("work_company", model.getWork_company());
            jsonObject.put("address", model.getAddress());
            jsonObject.put("apply_reason", model.getApply_reason());
            jsonObject.put("enclosure_url", model.getEnclosure_url());
            jsonObject.put("enclosure_name", model.getEnclosure_name());
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgressDialog();
        }

        RequestUtils.postRequest(url, jsonObject, new ApplySubmitListener(this));
    }

    /**
     * 上传文件
     */
    public final void uploadAttachment() {

        if (StringUtils.isEmpty(attachmentPath)) {
            toast("文件地址为空");
            hideProgressDialog();
            return;
        }

        // Size is checked before a request body is built, so an oversized file is never sent.
        long fileSize = FileUtils.getFileLength(attachmentPath);

        Log.d("lzb", "文件大小==" + fileSize);

        if (fileSize > maxFileSize) {
            toast("文件最大为50M");
            hideProgressDialog();
            return;
        }

        File uploadFile = new File(attachmentPath);
        // The suffix keeps the dot: "/sdcard/docs/report.pdf" gives ".pdf", and the upload is
        // named appKey_<current millis>.pdf; a path with no dot gives an empty suffix.
        int dotIndex = attachmentPath.lastIndexOf(".");
        String suffix = dotIndex >= 0 ? attachmentPath.substring(dotIndex) : "";
        String fileName = Constant.appKey + "_" + System.currentTimeMillis() + suffix;

        Log.d("lzb", "fileName==" + fileName);

        // The whole file becomes the body of one multipart part named "file".
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);

        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", fileName, fileBody);

        // The String emitted after CommonTransformer is treated as the stored file location and
        // becomes enclosure_url.
        RetrofitManager.INSTANCE.getService()
                .uploadFile(filePart)
                .compose(new CommonTransformer<String>())
                .subscribe(localFilePath -> {
                    Log.d("lzb", "localFilePath==" + localFilePath);
                    // An empty location counts as failure, so the form is not posted with a
                    // missing attachment.
                    if (!TextUtils.isEmpty(localFilePath)) {
                        model.setEnclosure_url(localFilePath);
                        submitApply();
                    } else {
                        toast("文件地址为空");
                        hideProgressDialog();
                    }
                }, e -> {
                    e.printStackTrace();
                    toast("文件上传失败");
                    hideProgressDialog();
                });
    }

    @Override
    public void initData() {
        // A model passed in pre-fills the edits and the attachment row; without one, an empty
        // model is created.
        model = getIntent().getParcelableExtra("model");
        if (model == null) {
            model = new ApplyReporterModel();
        } else {
            fillForm(model);
        }

        // Flips only after fillForm has run, so isFirstLaunch lets code outside the class tell the
        // programmatic fill from user typing.
        firstLaunch = false;
    }

    @Override
    public void initListener() {

        ivBack.setOnClickListener((v) -> {
            finish();
        });

        addAttachmentIcon.setOnClickListener((v) -> {
            openFileChooser();
        });

        submitButton.setOnClickListener((v) -> {
            submit();
        });

        removeAttachmentButton.setOnClickListener((v) -> clearAttachment());

        // The phone edit gets no watcher; its value reaches the model only through validateForm.
        nameEdit.addTextChangedListener(new NameTextWatcher(this));

        emailEdit.addTextChangedListener(new EmailTextWatcher(this));

        companyEdit.addTextChangedListener(new WorkUnitTextWatcher(this));

        addressEdit.addTextChangedListener(new AddressTextWatcher(this));

        reasonEdit.addTextChangedListener(new ReasonTextWatcher(this));

        // Stops the parent from stealing the gesture while the finger is down so the multi-line
        // reason box can scroll inside a scrolling container; released on ACTION_UP. Returning
        // false leaves normal EditText handling intact.
        reasonEdit.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this);
        // The base title bar is hidden; iv_back acts as the back control instead.
        setTitlelayoutVisible(false);

        ivBack = (ImageView) $(R.id.iv_back);

        nameEdit = (EditText) $(R.id.name_edit);
        phoneEdit = (EditText) $(R.id.phone_edit);
        emailEdit = (EditText) $(R.id.email_edit);
        companyEdit = (EditText) $(R.id.company_edit);
        addressEdit = (EditText) $(R.id.address_edit);
        reasonEdit = (EditText) $(R.id.reason_edit);
        addAttachmentIcon = (ImageView) $(R.id.add_attachment_icon);
        submitButton = (TextView) $(R.id.submit);

        attachmentIcon = (ImageView) $(R.id.attachment_icon);
        attachmentNameText = (TextView) $(R.id.attachment_name_text);
        removeAttachmentButton = (TextView) $(R.id.remove_attachment);
        addAttachmentText = (TextView) $(R.id.add_attachment_text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes leave the current attachment unchanged.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            Uri uri = data.getData();

            if (uri == null) {
                toast("文件地址错误，请重新选择!");
                return;
            }

            // Converts the content Uri to a file path; if that fails, the previous attachment, if
            // any, is kept.
            String path = FilePathResolver.getInstance(this).resolvePath(uri);
            if (StringUtils.isEmpty(path)) {
                toast("文件地址错误，请重新选择!");
                return;
            }
            this.attachmentPath = path;

            Log.d("lzb", "选择文件返回：" + attachmentPath);

            addAttachmentIcon.setVisibility(View.GONE);
            addAttachmentText.setVisibility(View.GONE);
            attachmentNameText.setVisibility(View.VISIBLE);
            removeAttachmentButton.setVisibility(View.VISIBLE);
            attachmentIcon.setVisibility(View.VISIBLE);


            // Only the display name goes into the model here; enclosure_url is filled after a
            // successful upload.
            String name = FileUtils.getFileName(attachmentPath);
            attachmentNameText.setText(name);
            model.setEnclosure_name(name);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_reporter);
    }


    /**
     * Does nothing for null. The attachment row depends only on enclosure_name, and attachmentPath
     * is not restored, so a pre-filled attachment is not re-uploaded and submitApply sends the
     * model's existing enclosure_url.
     */
    public final void fillForm(ApplyReporterModel model) {
        if (model == null) return;
        nameEdit.setText(model.getName());
        phoneEdit.setText(model.getPhone());
        emailEdit.setText(model.getEmail());
        companyEdit.setText(model.getWork_company());
        addressEdit.setText(model.getAddress());
        reasonEdit.setText(model.getApply_reason());

        if (StringUtils.isEmpty(model.getEnclosure_name())) {
            addAttachmentIcon.setVisibility(View.VISIBLE);
            addAttachmentText.setVisibility(View.VISIBLE);

            attachmentIcon.setVisibility(View.GONE);
            attachmentNameText.setVisibility(View.GONE);
            removeAttachmentButton.setVisibility(View.GONE);
        } else {
            addAttachmentIcon.setVisibility(View.GONE);
            addAttachmentText.setVisibility(View.GONE);

            attachmentIcon.setVisibility(View.VISIBLE);
            attachmentNameText.setVisibility(View.VISIBLE);
            removeAttachmentButton.setVisibility(View.VISIBLE);
            attachmentNameText.setText(model.getEnclosure_name());
        }
    }

    /**
     * Static entry points to private-use members for code outside this class, such as the callback
     * classes built with this activity.
     */
    public static boolean isFirstLaunch(ApplyToReporterActivity host) { return host.firstLaunch; }
    public static EditText getNameEdit(ApplyToReporterActivity host) { return host.nameEdit; }
    public static EditText getEmailEdit(ApplyToReporterActivity host) { return host.emailEdit; }
    public static EditText getCompanyEdit(ApplyToReporterActivity host) { return host.companyEdit; }
    public static EditText getAddressEdit(ApplyToReporterActivity host) { return host.addressEdit; }
    public static EditText getReasonEdit(ApplyToReporterActivity host) { return host.reasonEdit; }
    public static void hideProgressDialogFor(ApplyToReporterActivity host) { host.hideProgressDialog(); }
}
