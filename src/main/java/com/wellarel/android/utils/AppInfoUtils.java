/*
 * Reads facts about the running app from the package manager: the APP_CHANNEL meta-data value, the
 * version name, and a SHA-1 fingerprint of the first signing certificate. getSignature fetches the
 * signature bytes and hands them to getCertificateSha1. That method parses them as an X.509
 * certificate, hashes its encoding and formats the digest through toHexString and byte2hex as
 * colon-separated uppercase hex. Failures are printed or logged and give an empty string, or null
 * for the version name.
 */
package com.wellarel.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.wellarel.android.log.LogUtil;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class AppInfoUtils {
    /**
     * 读取渠道号
     */
    public static String getChannel(Context context) {
        // Stays empty if the package lookup throws.
        String msg = "";
        try {
            ApplicationInfo app = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Bundle.getString returns null for an absent key, so the result can be null as well
            // as empty.
            String channel = app.metaData.getString("APP_CHANNEL");
            msg = channel;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return msg;
    }

    // 获取签名
    public static final String getCertificateSha1(byte[] cert) {
        String sign = "";
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate x509 = (X509Certificate) cf
                    .generateCertificate(new ByteArrayInputStream(cert));
            MessageDigest md = MessageDigest.getInstance("SHA1");

            // Hashes the certificate's own encoding, not the raw input array. The 20-byte SHA-1
            // digest becomes 40 hex digits plus 19 colons, 59 characters in all.
            sign = toHexString(md.digest(x509.getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        return sign;

    }

    // 转换为以冒号分隔的大写十六进制字符串
    private static String toHexString(byte[] block) {
        // The capacity is only a hint; the colons make the text longer and the builder grows as
        // needed.
        StringBuilder buf = new StringBuilder(block.length * 2);

        int len = block.length;

        for (int i = 0; i < len; i++) {
            byte2hex(block[i], buf);
            // No colon after the last byte, so {0x0A, 0xFF} becomes 0A:FF.
            if (i < len - 1) {
                buf.append(':');
            }
        }
        return buf.toString();
    }

    private static void byte2hex(byte b, StringBuilder buf) {
        // Integer.toHexString sign-extends negative bytes, so (byte)0xAB gives ffffffab, and only
        // the last two digits are kept below. A small positive byte such as 5 gives 5, padded to
        // 05.
        String s = Integer.toHexString(b);
        int length = s.length();

        if (length == 1) {
            s = "0" + s;
        }
        if (length > 2) {
            s = s.substring(length - 2, length);
        }
        buf.append(s.toUpperCase());

    }

    // 对外提供的接口
    public static String getSignature(Context con) {
        String sign = "";

        PackageManager pm = con.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(con.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only the first signature is used. An empty array throws here and is caught below,
            // leaving the empty string.
            byte[] cert = signatures[0].toByteArray();
            sign = getCertificateSha1(cert);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    // 获取版本号
    public static String getVersionName(Context con) {
        // Null rather than empty on failure, unlike the other getters.
        String name = null;
        PackageManager pm = con.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(con.getPackageName(),
                    0);
            name = packageInfo.versionName;
        } catch (Exception e) {
            LogUtil.error("AppInfoUtils", e.getMessage());
        }
        return name;
    }
}
