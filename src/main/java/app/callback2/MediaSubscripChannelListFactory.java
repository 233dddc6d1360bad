package app.callback2;

import com.veldato.module.common.Model.MediaSubscripChannelModel;

import i.c.a.a_2;
import i.c.b.h_2;

import java.util.ArrayList;

/**
 * Shared stateless instance; each invoke returns a fresh empty ArrayList, so no two callers ever
 * share the same list.
 */
public final class MediaSubscripChannelListFactory extends h_2<ArrayList<MediaSubscripChannelModel>> implements a_2<ArrayList<MediaSubscripChannelModel>> {
    public static final MediaSubscripChannelListFactory INSTANCE = new MediaSubscripChannelListFactory();

    public MediaSubscripChannelListFactory() {
        super(0);
    }

    @Override
    public final ArrayList<MediaSubscripChannelModel> invoke() {
        return new ArrayList<>();
    }
}
