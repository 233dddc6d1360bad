/*
 * Gson type token that captures List<BootModel> as a full generic type, so a JSON array can be
 * parsed into that list despite erasure.
 */
package app.callback;

import com.veldato.module.common.Model.BootModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BootListTypeToken extends TypeToken<List<BootModel>> {
    private final BootConfigListener listener;

    public BootListTypeToken(BootConfigListener listener) {
        this.listener = listener;
    }
}
