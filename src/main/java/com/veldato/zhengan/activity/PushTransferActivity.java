/*
 * Handles a push notification tap. It reads the JSON payload, stores the target article type and
 * id in Constant with fromPush set, then starts SplashActivity and finishes itself. The payload
 * comes from the intent data URI or from the "JMessageExtra" extra, depending on
 * PushSource.isFromIntentData.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.R;
import com.veldato.zhengan.receiver.DestExtras;
import com.veldato.zhengan.receiver.PushExtras;
import com.google.gson.Gson;

import app.media.PushSource;

public final class PushTransferActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_transfer);
        initData();
    }

    public final void initData() {
        String jMessageExtra;
        // The push payload arrives either as the intent data uri or as the "JMessageExtra" extra
        if (PushSource.isFromIntentData()) {
            StringBuilder builder = new StringBuilder();
            Intent intent = this.getIntent();
            Uri data = intent.getData();
            // A missing data URI ends in a NullPointerException.
            if (data == null) {
                throw new NullPointerException();
            }

            jMessageExtra = builder.append(data.toString()).append("").toString();
        } else {
            Intent intent = this.getIntent();
            Bundle extras = intent.getExtras();
            // No extras at all gives an empty payload. Extras without the key give null, which the
            // check below turns into a NullPointerException.
            if (extras != null) {
                jMessageExtra = extras.getString("JMessageExtra");
            } else {
                jMessageExtra = "";
            }
        }

        String prefix = "jMessageExtra===";
        String logMessage;
        if (jMessageExtra == null) {
            throw new NullPointerException();
        }

        logMessage = prefix + jMessageExtra;
        Log.d("jMessageExtra", logMessage);
        // If parsing yields no object or no n_extras, the defaults stay: an empty article id and
        // content type "0".
        DestExtras destExtras = (DestExtras)(new Gson()).fromJson(jMessageExtra, DestExtras.class);
        String articleId = "";
        String contentType = "0";
        PushExtras pushExtras = destExtras != null ? destExtras.getN_extras() : null;
        if (pushExtras != null) {
            contentType = pushExtras.getContent_type();
            articleId = pushExtras.getArticleid();
        }

        // Set before SplashActivity starts. Its intent carries no extras, so the target passes
        // only through these static fields.
        Constant.fromPush = true;
        Constant.articleType = contentType;
        Constant.articleId = articleId;
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }
}
