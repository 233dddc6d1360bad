package app.callback;

import com.veldato.module.common.Model.Constant;

import i.c.a.a_2;
import i.c.b.h_2;

public final class UserTokenProvider extends h_2<String> implements a_2<String> {
    public static final UserTokenProvider INSTANCE = new UserTokenProvider();

    @Override
    public final String invoke() {
        // Reads Constant.usertoken on every call, so later changes to the token are seen.
        return Constant.usertoken;
    }

    public UserTokenProvider() {
        super(0);
    }
}
