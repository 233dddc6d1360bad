/*
 * Subclassing TypeToken captures List<SubListBean> as a runtime type, so Gson can deserialize JSON
 * into that list; the activity is only stored.
 */
package app.login;

import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.activity.LoginBaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LoginSubListType extends TypeToken<List<SubListBean>> {

    public final LoginBaseActivity activity;

    public LoginSubListType(LoginBaseActivity activity) {
        this.activity = activity;
    }

}
