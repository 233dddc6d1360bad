/*
 * On each run, builds a new OkHttpClient with the SslUtil socket factory and hostname verifier. It
 * then sends a default GET for the usable-channel list, carrying the appKey and token headers. The
 * call is enqueued asynchronously with DemandChannelCallback, so run returns at once and the
 * result arrives on an OkHttp thread.
 */
package app.callback;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.activity.DemandChannelActivity;

import app.common.util.SslUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DemandChannelRequestTask implements Runnable {
   public final DemandChannelActivity activity;

   public DemandChannelRequestTask(DemandChannelActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // The path is appended directly, so Constant.URL has to end with "/" for a well-formed URL.
      String baseUrl = Constant.URL;
      StringBuilder builder = new StringBuilder();
      builder.append(baseUrl);
      builder.append("app/onDemand/getUsableChannelList");
      String url = builder.toString();
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
      clientBuilder.sslSocketFactory(SslUtil.getSSLSocketFactory());
      clientBuilder.hostnameVerifier(SslUtil.getHostnameVerifier());
      OkHttpClient client = clientBuilder.build();
      Request.Builder requestBuilder = new Request.Builder();
      requestBuilder.addHeader("appKey", Constant.appKey);
      // The token is read at the time of each run, so a login change takes effect on the next
      // request.
      requestBuilder.addHeader("token", Constant.usertoken);
      requestBuilder.url(url);
      client.newCall(requestBuilder.build()).enqueue(new DemandChannelCallback(this));
   }
}
