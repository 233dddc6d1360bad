/*
 * Supplies the TLS socket factory and hostname verifier for HTTPS, and both rely on the platform's
 * standard checks.
 */
package app.common.util;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * HTTPS设置：系统信任的证书与标准主机名校验（证书与主机名都照常检查）
 */
public class SslUtil {

    /**
     * 由系统默认信任库（TrustManagerFactory默认算法）初始化的TLS SSLSocketFactory
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean that no client certificate is offered, and null randomness
            // uses the default source.
            context.init(null, trustManagers, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure becomes an unchecked exception, so callers need no try block.
            throw new IllegalStateException("SSL init failed", e);
        }
    }

    /**
     * 按证书中的DNS名/IP地址校验主机名
     */
    public static HostnameVerifier getHostnameVerifier() {
        return OkHostnameVerifier.INSTANCE;
    }
}
