/*
 * Shared zero-argument Kotlin function that returns a new empty ArrayList of
 * MediaSubscripChannelModel on each call. INSTANCE is the single reused function object, and
 * super(0) declares an arity of zero.
 */
package app.callback2;

import com.veldato.module.common.Model.MediaSubscripChannelModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class MediaSubscripChannelListFactory extends Lambda<ArrayList<MediaSubscripChannelModel>> implements Function0<ArrayList<MediaSubscripChannelModel>> {
    public static final MediaSubscripChannelListFactory INSTANCE = new MediaSubscripChannelListFactory();

    public MediaSubscripChannelListFactory() {
        super(0);
    }

    @Override
    public final ArrayList<MediaSubscripChannelModel> invoke() {
        return new ArrayList<>();
    }
}
