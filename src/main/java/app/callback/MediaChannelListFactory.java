/*
 * A Kotlin Function0 that returns a new, empty list of MediaSubscripChannelModel on every invoke.
 * super(0) declares an arity of zero. Because it holds no state, a single INSTANCE can be shared.
 */
package app.callback;

import com.veldato.module.common.Model.MediaSubscripChannelModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class MediaChannelListFactory extends Lambda<ArrayList<MediaSubscripChannelModel>> implements Function0<ArrayList<MediaSubscripChannelModel>> {
   public static final MediaChannelListFactory INSTANCE = new MediaChannelListFactory();

   @Override
   public final ArrayList<MediaSubscripChannelModel> invoke() {
      return new ArrayList<>();
   }

   public MediaChannelListFactory() {
      super(0);
   }
}
