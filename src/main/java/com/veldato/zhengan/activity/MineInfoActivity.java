/*
 * Shows the signed-in user's profile from Constant.user and lets the user edit nickname, age, sex
 * and head image. Each change goes to the server through RetrofitManager and is copied into
 * Constant.user only when the call succeeds. Nickname and age are edited in place: focusInput puts
 * one field into edit mode, the two editing flags record pending edits, and the finish button
 * sends both in one request. The head image goes through a camera or gallery pick, then
 * compressImage, then a multipart upload that returns a URL, then a second request that stores
 * that URL. initData runs again on every onResume, and the activity stays registered with EventBus
 * from initView until onDestroy.
 */
package com.veldato.zhengan.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.PersonalCenterStyleBean;
import com.veldato.module.common.Model.RefreshUserEvent;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.module.common.Model.requestbody.ChangeUserHeadUrl;
import com.veldato.module.common.Model.requestbody.ChangeUserInfo;
import com.veldato.module.common.Model.requestbody.ChangeUserSex;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;
import com.veldato.zhengan.R;

import app.callback.LogoutCallback;
import app.callback.MineInfoBackgroundTarget;
import app.callback.MineInfoNicknameWatcher;
import app.callback.MineInfoSignatureWatcher;
import app.common.event.ExitEvent;
import app.common.util.StringUtils;
import app.ui.handlers.CircleImageTransform;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息界面
 */
public class MineInfoActivity extends BaseActivity implements View.OnClickListener {
    public ImageView back;
    public EditText nickname;
    public ImageView myhead;
    public TextView sex;
    public EditText age;
    public TextView finish;
    public TextView title;
    public TextView phone;
    public String nicknameText;
    public String ageText;
    /**
     * Request codes matched in onActivityResult; requestCodeRefresh only re-runs initData on
     * success.
     */
    public final int requestCodeCrop = 100;
    public final int requestCodeSelectImages = 200;
    public final int requestCodeRefresh = 1001;
    /**
     * Last gallery selection; it is passed back to the image selector as its origin list and
     * replaced by the paths returned in onActivityResult.
     */
    public ArrayList<String> images = new ArrayList<>();
    public TextView delete_accout;
    /**
     * focusInput uses this to ignore a repeated tap on the field already being edited, and
     * exitEditMode resets it to OUT.
     */
    public InputType inputType = InputType.OUT;//用来记录输入的是昵称还是年龄,默认是不输入

    /**
     * Together the two flags decide whether the finish button submits anything and which fields
     * submitChanges sends; a successful submit clears them.
     */
    public boolean editingAge = false; //记录年龄是否已被编辑
    public boolean editingNickname = false; //记录昵称是否已被编辑

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mineinfo);
        // The granted and denied callbacks are both empty, so the outcome of the request does not
        // change this screen's flow.
        requestPermission(1, Manifest.permission.READ_EXTERNAL_STORAGE, () -> {
        }, () -> {
        });

    }

    @Override
    public void initView() {
        // This registration is undone in onDestroy, and it is what lets refresh(ExitEvent) close
        // this screen.
        EventBus.getDefault().register(this);
        setTitlelayoutVisible(false);
        nickname = (EditText) $(R.id.tv_nickname);
        myhead = (ImageView) $(R.id.myhead);
        sex = (TextView) $(R.id.tv_sex_text);
        age = (EditText) $(R.id.tv_age_text);
        finish = (TextView) $(R.id.finish);
        title = (TextView) $(R.id.title);
        phone = (TextView) $(R.id.tv_phone);
        // Reads Constant.user without a null check, so a signed-in user is a precondition of this
        // screen.
        phone.setText(Constant.user.getPhone());
        delete_accout = (TextView) $(R.id.delete_accout);
        title.setText("个人资料编辑");
    }

    @Override
    public void initData() {
        // Theme styling applies only when a configuration has been loaded; otherwise the layout's
        // own colors and images stay.
        if (Constant.isConfiguration && Constant.config != null) {
            Glide.with(this)
                    .load(Constant.frame.getTop_bg_url())
                    .asBitmap()
                    .into(new MineInfoBackgroundTarget(MineInfoActivity.this));

            TopMuneBean topMenu = Constant.config.getBaseConfiguration().getTopMenu();
            if (topMenu != null) {
                DrawableRequestBuilder glideRequestBuilder = Glide.with(MineInfoActivity.this)
                        .load(topMenu.getIcon_btn_back());
                // If the configured back icon fails to load, the bundled ic_back is shown instead.
                glideRequestBuilder.error(R.drawable.ic_back);
                glideRequestBuilder.into(back);

                title.setTextColor(Color.parseColor(topMenu.getColor_text_TopMenu()));
                // The configured size is halved before use, e.g. 36 becomes 18; setTextSize with
                // one argument takes scaled pixels.
                title.setTextSize(topMenu.getFontSize_text_TopMenu() / 2.0F);
            }

            PersonalCenterStyleBean personalCenter = Constant.config.getBaseConfiguration().getPersonalCenter();
            if (personalCenter != null) {
                finish.setTextColor(Color.parseColor(personalCenter.getColor_text()));
            }

        }
        // Fields are refilled from Constant.user on every call, and onResume calls this, so
        // returning to the screen replaces any unsaved text in the nickname and age fields.
        if (Constant.user != null) {
            if (Constant.user.getNickname() == null) {
                nicknameText = "";
            } else {
                nicknameText = Constant.user.getNickname();
            }
            nickname.setText(nicknameText);
            sex.setText(sexText(Constant.user.getSex()));
            // Age is an int, so it is shown as its decimal string, e.g. 25 becomes "25"; ageText
            // keeps that loaded value, which getNicknameText hands out.
            ageText = Constant.user.getAge() + "";
            age.setText(ageText);

            String headUrl = Constant.user.getHead_url();
            if (!StringUtils.isEmpty(headUrl)) {
                // Addresses containing plain http are rewritten to https before loading; apart
                // from that rewrite and the log line, both branches load the same way, with a
                // circular crop and the default head as placeholder.
                if (headUrl.contains("http://")) {
                    headUrl = headUrl.replace("http://", "https://");
                    Log.d("appdev", "headUrl==" + headUrl);
                    DrawableRequestBuilder glideRequestBuilder = Glide.with(MineInfoActivity.this)
                            .load(headUrl);
                    glideRequestBuilder.transform(new CircleImageTransform(MineInfoActivity.this));
                    glideRequestBuilder.placeholder(R.drawable.head_default);
                    glideRequestBuilder.into(myhead);
                } else {
                    DrawableRequestBuilder glideRequestBuilder = Glide.with(MineInfoActivity.this)
                            .load(headUrl);
                    glideRequestBuilder.transform(new CircleImageTransform(MineInfoActivity.this));
                    glideRequestBuilder.placeholder(R.drawable.head_default);
                    glideRequestBuilder.into(myhead);
                }
            } else {
                // An empty head URL and a missing user both fall back to the bundled default head.
                myhead.setImageResource(R.drawable.head_default);
            }
        } else {
            myhead.setImageResource(R.drawable.head_default);
        }
    }

    @Override
    public void initListener() {
        // back is looked up here rather than in initView, so the field stays null until
        // initListener has run.
        $(R.id.change_password).setOnClickListener(this);
        $(R.id.change_headimg).setOnClickListener(this);
        $(R.id.change_nickname).setOnClickListener(this);
        $(R.id.change_sex).setOnClickListener(this);
        $(R.id.change_age).setOnClickListener(this);
        $(R.id.root_layout).setOnClickListener(this);
        delete_accout.setOnClickListener(this);

        back = (ImageView) $(R.id.back);
        back.setOnClickListener(this);
        finish.setOnClickListener(this);
        age.addTextChangedListener(new MineInfoNicknameWatcher(MineInfoActivity.this));
        nickname.addTextChangedListener(new MineInfoSignatureWatcher(MineInfoActivity.this));
    }

    @Override
    public void onClick(View v) {
        // Back, head image, password and sex first leave edit mode, so the keyboard is hidden
        // before a dialog or new screen appears; taps on root_layout land in default and do only
        // that.
        switch (v.getId()) {
            case R.id.back:
                exitEditMode();
                finish();
                break;
            case R.id.change_headimg:
                exitEditMode();
                show();
                break;
            case R.id.change_password:
                exitEditMode();
                startActivity(new Intent(MineInfoActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.change_nickname:
                //修改昵称
                focusInput(MineInfoActivity.this, nickname, InputType.NICKNAME);
                break;
            case R.id.change_sex:
                exitEditMode();
                showSexDialog();
                break;
            case R.id.finish:
                // Finish does nothing unless at least one field has been marked as edited.
                if (editingAge || editingNickname) {
                    submitChanges();
                }
                break;
            case R.id.change_age:
                //修改年龄
                focusInput(MineInfoActivity.this, age, InputType.AGE);
                break;
            case R.id.delete_accout:
                // Needs a signed-in user; the reply to the delete request is handled by
                // LogoutCallback.
                deleteAccount(Constant.user.getUserid());
                break;
            default:
                exitEditMode();
                break;
        }
    }

    /**
     * 修改昵称或者年龄
     */
    public final void submitChanges() {
        // These locals shadow the fields of the same name and stay null for a field that was not
        // edited, which keeps that field out of the request body.
        String ageText = null, nicknameText = null;
        if (editingAge) {
            ageText = age.getText().toString().trim();
            if (TextUtils.isEmpty(ageText)) {
                toast("年龄不能为空");
                return;
            }
            // Accepted ages run from 1 to 199: "0" and "200" are rejected with a toast, while "25"
            // passes.
            long ageLong = Long.parseLong(ageText);
            if (ageLong <= 0 || ageLong >= 200) {
                toast("请输入正常年龄");
                return;
            }
        }

        // Validation of both fields ends before any request is made, so one bad field stops the
        // whole submit and neither value is sent.
        if (editingNickname) {
            nicknameText = nickname.getText().toString().trim();
            if (TextUtils.isEmpty(nicknameText)) {
                toast("昵称不能为空");
                return;
            }
        }
        ChangeUserInfo body = new ChangeUserInfo();
        if (ageText != null) {
            body.setAge(ageText);
        }
        if (nicknameText != null) {
            body.setNickname(nicknameText);
        }
        // Effectively final copies, so the success lambda can read the values that were sent.
        String finalAgeText = ageText;
        String finalNicknameText = nicknameText;
        RetrofitManager.INSTANCE.getService()
                .a(body)
                .compose(new CommonTransformer<>())
                .subscribe(s -> {
                    // When both fields were edited, the nickname is applied inside the age branch
                    // so one toast covers both; flags are cleared and the finish button hidden
                    // only on success, so a failed request keeps the edits pending for another
                    // try.
                    if (editingAge) {
                        Constant.user.setAge(Integer.parseInt(finalAgeText));
                        age.setText(finalAgeText);
                        if (editingNickname) {
                            editingNickname = false;
                            Constant.user.setNickname(finalNicknameText);
                            nickname.setText(finalNicknameText);
                        }
                        toast("更新成功");
                        editingAge = false;
                        finish.setVisibility(View.GONE);
                    } else if (editingNickname) {
                        editingNickname = false;
                        Constant.user.setNickname(finalNicknameText);
                        nickname.setText(finalNicknameText);
                        finish.setVisibility(View.GONE);
                        toast("更新成功");
                    }
                }, throwable -> {
                    toast("上传失败");
                });
    }

    /**
     * 底部显示修改头像弹框
     */
    public final void show() {
        // Reuses the dialog_sex layout: txt1 opens the camera and txt2 the gallery, with their
        // labels taken from the layout as it stands.
        final Dialog dialog = new Dialog(MineInfoActivity.this, R.style.MMTheme_DataSheet);
        View inflate = LayoutInflater.from(MineInfoActivity.this).inflate(R.layout.dialog_sex, null, false);
        TextView txt1pic = inflate.findViewById(R.id.txt1);
        TextView txt2pic = inflate.findViewById(R.id.txt2);
        TextView txt_cancel = inflate.findViewById(R.id.txt_cancel);
        txt1pic.setOnClickListener(v -> {
            // 结果在 onActivityResult 中按 requestCodeCrop 处理
            com.yuyh.library.imgsel.config.ISCameraConfig cropConfig = new com.yuyh.library.imgsel.config.ISCameraConfig.Builder().needCrop(false).cropSize(1, 1, 200, 200).build();
            com.yuyh.library.imgsel.ISNav.getInstance().toCameraActivity(MineInfoActivity.this, cropConfig, requestCodeCrop);
            dialog.dismiss();
        });
        txt2pic.setOnClickListener(v -> {
            // 单选一张图片，结果在 onActivityResult 中按 requestCodeSelectImages 处理
            me.nereo.multi_image_selector.MultiImageSelector.create(MineInfoActivity.this).showCamera(false).count(1).single().origin(images)
                    .start(MineInfoActivity.this, requestCodeSelectImages);
            dialog.dismiss();
        });
        txt_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.setContentView(inflate);
        // Anchors the dialog to the bottom at full screen width; showSexDialog repeats the same
        // window setup.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 底部显示性别选择dialog
     */
    public final void showSexDialog() {
        final Dialog dialog = new Dialog(MineInfoActivity.this, R.style.MMTheme_DataSheet);
        View inflate = LayoutInflater.from(MineInfoActivity.this).inflate(R.layout.dialog_sex, null);
        TextView txt1pic = inflate.findViewById(R.id.txt1);
        // The shared layout's two rows are relabelled male and female; a tap sends 1 or 2, the
        // values sexText maps back to text.
        txt1pic.setText("男");
        TextView txt2pic = inflate.findViewById(R.id.txt2);
        txt2pic.setText("女");
        TextView txt_cancel = inflate.findViewById(R.id.txt_cancel);
        txt1pic.setOnClickListener(v -> {
            changeSex(1);
            dialog.dismiss();
        });
        txt2pic.setOnClickListener(v -> {
            changeSex(2);
            dialog.dismiss();
        });
        txt_cancel.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 性别值转换为显示文字：1男，2女，其他未知
     */
    public final String sexText(int sex) {
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }
        return "未知";
    }

    /**
     * Constant.user and the label change only after the server accepts the new value; a failure
     * leaves both as they were.
     */
    public final void changeSex(int sexValue) {
        ChangeUserSex body = new ChangeUserSex(sexValue);
        RetrofitManager.INSTANCE.getService()
                .a(body)
                .compose(new CommonTransformer<>())
                .subscribe(s -> {
                    toast("修改成功");
                    Constant.user.setSex(sexValue);
                    sex.setText(sexText(Constant.user.getSex()));
                }, throwable -> toast("修改失败"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results carry one path under "result"; gallery results carry a list under
        // "select_result", of which only the first entry is uploaded. A cancelled pick or missing
        // data does nothing.
        if (requestCode == requestCodeCrop && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            uploadHeadImage(path);
        } else if (requestCode == requestCodeSelectImages && resultCode == RESULT_OK && data != null) {
            images = data.getStringArrayListExtra("select_result");
            if (images != null && images.size() != 0) {
                uploadHeadImage(images.get(0));
            }
        } else if (requestCode == requestCodeRefresh && resultCode == RESULT_OK) {
            initData();
        }
    }

    public final void uploadHeadImage(String imgPath) {
        // The image is downsampled by 8 before upload; a null path means it could not be decoded
        // or written.
        String compressedPath = compressImage(8, imgPath);
        if (compressedPath == null) {
            toast("图片上传失败");
            return;
        }
        File photoFile = new File(compressedPath);
        // The part is sent under the form field imgFile with the compressed file's own name,
        // resultImg.jpg.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("imgFile", photoFile.getName(), RequestBody
                .create(MediaType.parse("multipart/form-data"), photoFile));
        RetrofitManager.INSTANCE.getService()
                .b(photo)
                .compose(new CommonTransformer<>())
                .subscribe(s -> {
                    // The upload's result string is the stored image's URL; only a non-empty one
                    // goes on to changeHeadUrl, which records it on the user.
                    if (!TextUtils.isEmpty(s)) {
                        changeHeadUrl(s);
                    } else {
                        toast("图片地址为空");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("图片上传失败");
                });
    }

    /**
     * 更新用户头像链接
     */
    public final void changeHeadUrl(String head_url) {
        ChangeUserHeadUrl body = new ChangeUserHeadUrl(head_url);
        RetrofitManager.INSTANCE.getService()
                .a(body)
                .compose(new CommonTransformer<>())
                .subscribe(s -> {
                    toast("更改成功");
                    Constant.user.setHead_url(head_url);
                    // The new head loads without the circle transform and placeholder used in
                    // initData, until initData runs again on the next resume.
                    Glide.with(MineInfoActivity.this).load(Constant.user.getHead_url()).into(myhead);
                    // Tells other EventBus subscribers that user data changed so they can reload
                    // it.
                    EventBus.getDefault().post(new RefreshUserEvent("login"));

                }, throwable -> toast("更改失败"));
    }

    /**
     * 删除账号
     */
    public final void deleteAccount(String account) {
        // The request body holds only the user id under "userid".
        JSONObject json = new JSONObject();
        try {
            json.put("userid", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.deleteAccout, json, new LogoutCallback(MineInfoActivity.this));
    }

    /**
     * Clears focus and cursors on both fields and resets inputType, so the next focusInput call on
     * either field is accepted.
     */
    public final void exitEditMode() {
        age.clearFocus();
        nickname.clearFocus();
        inputType = InputType.OUT;
        age.setCursorVisible(false);
        nickname.setCursorVisible(false);
        hideKeyboard(MineInfoActivity.this);
    }

    /**
     * 压缩图片
     *
     * @param scale
     * @param path
     * @return 压缩后图片的路径
     */
    public final String compressImage(int scale, String path) {
        // Output always goes to resultImg.jpg at the root of external storage, so each call
        // overwrites the previous result.
        String resultPath = Environment.getExternalStorageDirectory()
                .toString();
        File file = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        options.inJustDecodeBounds = false;
        // Each side shrinks by 8, e.g. a 4000x3000 photo decodes as 500x375, about 1/64 of the
        // pixels.
        options.inSampleSize = scale;   // 按 scale 倍缩小采样
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // decodeFile returns null when the path is missing or not a decodable image, which the
        // caller reports as an upload failure.
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 means the size saving comes from the downsampling above, not from JPEG
        // quality.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);  // 把压缩后的数据存放到baos中
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(resultPath, "resultImg.jpg"));
            byte[] buffer = baos.toByteArray();
            fos.write(buffer);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream may already be closed by the try block; closing a FileOutputStream a
            // second time has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The fixed path is returned only when the write succeeded; otherwise null is returned.
        return new File(resultPath, "resultImg.jpg").getAbsolutePath();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile fields each time the screen returns to the foreground, e.g. after
        // ChangePasswordActivity closes.
        initData();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView, so EventBus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 关闭界面
     *
     * @param exitEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ExitEvent exitEvent) {
        // Any ExitEvent posted on the bus closes this screen, delivered on the main thread.
        finish();
    }

    /**
     * 聚焦到输入框
     *
     * @param activity
     * @param editText
     */
    public final void focusInput(Activity activity, EditText editText, InputType inputType) {
        // A repeated tap on the field already in edit mode is ignored; a tap on the other field
        // switches modes.
        if (this.inputType == inputType) {
            return;
        }

        // Only the other field loses focus here; the target field is focused below.
        if (inputType == InputType.NICKNAME) {
            age.clearFocus();
        }

        if (inputType == InputType.AGE) {
            nickname.clearFocus();
        }

        this.inputType = inputType;

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //请求获得焦点
        editText.requestFocus();
        //将光标移至文字末尾
        editText.setCursorVisible(true);
        // Puts the cursor after the last character, e.g. at index 3 for "Tom".
        editText.setSelection(editText.getText().toString().length());
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without the implicit or forced variants.
        inputManager.showSoftInput(editText, 0);

    }


    /**
     * 隐藏自带的键盘
     *
     * @param activity
     */
    public final void hideKeyboard(Activity activity) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // requireNonNull throws when no view in the activity has focus, so a focused view is
        // needed when this is called.
        imm.hideSoftInputFromWindow(Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
    }


    /**
     * OUT means neither field is being edited; it is both the starting value and the reset value.
     */
    enum InputType {
        NICKNAME, AGE, OUT
    }

    // 供回调类访问的方法. initListener adds MineInfoNicknameWatcher to the age field and
    // MineInfoSignatureWatcher to the nickname field. Each watcher compares with the text of its own
    // field, checks the other field's flag and sets its own field's flag, so the accessors follow
    // the field each watcher is on, not the watcher's name.
    public static View findBoundView(MineInfoActivity activity, int id) { return activity.findViewById(id); }
    public static TextView getFinishView(MineInfoActivity activity) { return activity.finish; }
    /**
     * Each accessor reads or writes exactly the field in its body, e.g. getNicknameText returns
     * ageText and setEditingNickname sets editingAge, matching the watcher-to-field pairing
     * described above.
     */
    public static String getNicknameText(MineInfoActivity activity) { return activity.ageText; }
    public static boolean isEditingAge(MineInfoActivity activity) { return activity.editingNickname; }
    public static void setEditingNickname(MineInfoActivity activity, boolean editing) { activity.editingAge = editing; }
    public static String getSignatureText(MineInfoActivity activity) { return activity.nicknameText; }
    public static boolean isEditingNickname(MineInfoActivity activity) { return activity.editingAge; }
    public static void setEditingSignature(MineInfoActivity activity, boolean editing) { activity.editingNickname = editing; }
}
