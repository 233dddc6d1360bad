/*
 * A Kotlin Function0 that builds a new MediaSubscripChannelAdapter for the captured
 * RecommendSubscribeActivity on every invoke. Since it holds that activity, each activity needs
 * its own instance.
 */
package app.callback;

import com.veldato.zhengan.activity.RecommendSubscribeActivity;

import app.home.adapter.MediaSubscripChannelAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecommendSubscribeAdapterFactory extends Lambda<MediaSubscripChannelAdapter> implements Function0<MediaSubscripChannelAdapter> {
   public final RecommendSubscribeActivity activity;

   @Override
   public final MediaSubscripChannelAdapter invoke() {
      return new MediaSubscripChannelAdapter(this.activity);
   }

   public RecommendSubscribeAdapterFactory(RecommendSubscribeActivity activity) {
      super(0);
      this.activity = activity;
   }
}
