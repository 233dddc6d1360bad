/*
 * Clickable register-screen text that, on a tap, starts UserProtocolWebViewActivity with this
 * span's url. It uses the same agreement-and-privacy title as AgreementSpan, so only the url tells
 * the two links apart.
 */
package app.login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.veldato.module.common.activity.RegisterActivity;
import com.veldato.module.common.activity.UserProtocolWebViewActivity;

public class PolicySpan extends ClickableSpan {
    public final RegisterActivity activity;
    public final String url;

    public PolicySpan(RegisterActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(activity, UserProtocolWebViewActivity.class);
        // The target screen has to read the page address under "url" and its caption under
        // "title".
        intent.putExtra("url", url);
        intent.putExtra("title", activity.getString(com.veldato.module.common.R.string.user_agreement_and_privacy_policy));
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super.updateDrawState is skipped, so neither the link colour nor an underline is
        // applied.
        ds.setUnderlineText(false);
    }
}
