package com.veldato.module.common.Model;

import android.content.Intent;

/**
 * An activity result that MainActivity passes on through EventBus, for fragments whose
 * onActivityResult the activity does not call itself.
 */
public class ActivityResultEvent {
    public int requestCode;
    public int resultCode;
    public Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
