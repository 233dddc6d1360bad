/*
 * Kotlin function object whose shared INSTANCE produces an empty list of MediaSubscripChannelModel
 * each time it is invoked.
 */
package app.callback2;

import com.veldato.module.common.Model.MediaSubscripChannelModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class MediaSubscripListFactory extends Lambda<ArrayList<MediaSubscripChannelModel>> implements Function0<ArrayList<MediaSubscripChannelModel>> {
    public static final MediaSubscripListFactory INSTANCE = new MediaSubscripListFactory();

    public MediaSubscripListFactory() {
        super(0);
    }

    @Override
    public final ArrayList<MediaSubscripChannelModel> invoke() {
        // A new list per call, so separate callers never share one instance.
        return new ArrayList<MediaSubscripChannelModel>();
    }
}
