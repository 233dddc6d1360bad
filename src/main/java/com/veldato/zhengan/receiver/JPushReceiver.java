package com.veldato.zhengan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veldato.module.common.Model.Constant;

import app.storage.RecordCache;
import cn.jpush.android.api.JPushInterface;

/**
 * Keeps the registration id that JPush hands over once the device is registered, under the key
 * that the settings screen's push switch reads (Constant.JGRegId).
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            RecordCache.getInstance().put(Constant.JGRegId, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        }
    }
}
