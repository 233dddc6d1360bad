package app.core.client.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 校验本应用的签名：签名证书的SHA-1指纹（大写十六进制，冒号分隔，如"36:05:9E:…"）须与给定值相同
 */
public class SignatureChecker {

    private final Context context;
    private final String expectedSha1;

    public SignatureChecker(Context context, String expectedSha1) {
        this.context = context;
        this.expectedSha1 = expectedSha1;
    }

    /**
     * 至少有一个签名证书且每个证书的SHA-1指纹都等于给定值时为true；读不到签名、没有证书或给定值为空时为false
     */
    public boolean isValid() {
        if (expectedSha1 == null || expectedSha1.trim().isEmpty()) {
            return false;
        }
        Signature[] signatures = getSignatures();
        if (signatures == null || signatures.length == 0) {
            return false;
        }
        for (Signature signature : signatures) {
            String fingerprint = sha1(signature.toByteArray());
            if (fingerprint == null || !fingerprint.equalsIgnoreCase(expectedSha1.trim())) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint("PackageManagerGetSignatures")
    private Signature[] getSignatures() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return info.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * SHA-1 of the certificate bytes as upper-case hex pairs joined by ':', e.g. "36:05:9E".
     */
    private static String sha1(byte[] certificate) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(certificate);
            StringBuilder sb = new StringBuilder(digest.length * 3);
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(Character.toUpperCase(Character.forDigit((digest[i] >> 4) & 0xf, 16)));
                sb.append(Character.toUpperCase(Character.forDigit(digest[i] & 0xf, 16)));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
