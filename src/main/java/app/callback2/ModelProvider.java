/*
 * Kotlin Function0 whose invoke builds a new CenterSnapHelper on each call; the shared INSTANCE
 * can be reused since it has no fields of its own.
 */
package app.callback2;

import com.veldato.zhengan.widget.auto2carouseweiget.CenterSnapHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModelProvider extends Lambda<CenterSnapHelper> implements Function0<CenterSnapHelper> {
    public static final ModelProvider INSTANCE = new ModelProvider();

    @Override
    public final CenterSnapHelper invoke() {
        //终点--创建CenterSnapHelper
        return new CenterSnapHelper();
    }

    public ModelProvider() {
        super(0);
    }
}
