/*
 * Kotlin zero-argument function whose single INSTANCE reads Constant.usertoken at each invoke, so
 * callers get the current token rather than the value at creation time.
 */
package app.callback;

import com.veldato.module.common.Model.Constant;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserTokenProvider extends Lambda<String> implements Function0<String> {
    public static final UserTokenProvider INSTANCE = new UserTokenProvider();

    @Override
    public final String invoke() {
        return Constant.usertoken;
    }

    public UserTokenProvider() {
        super(0);
    }
}
