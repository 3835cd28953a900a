// Stand-in for the app's API server (see StubServer): the TLS key and self-signed certificate it
// makes for itself at start, in pure JDK code (the X.509 DER is built by hand and signed with
// java.security.Signature), named for every host of stubs/hosts.
package stubserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Makes, once at construction, an RSA-2048 key and a self-signed X.509 v3 certificate whose DER is
 * assembled by the tlv, seq, set, oid and time helpers; its subject alternative names list every
 * given host plus 127.0.0.1. Validity runs from one day back to ten years ahead. Key and
 * certificate then go into an in-memory PKCS12 store that backs the SSLContext, so a client must
 * trust this certificate itself, as no authority signs it.
 */
final class Tls {
	final X509Certificate certificate;
	final SSLContext context;

	Tls(Collection<String> hostNames) throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(2048);
		KeyPair kp = g.generateKeyPair();
		byte[] sha256WithRsa = seq(oid(new int[] { 1, 2, 840, 113549, 1, 1, 11 }), new byte[] { 5, 0 });
		byte[] name = seq(set(seq(oid(new int[] { 2, 5, 4, 3 }), tlv(0x0c, "stub server".getBytes(StandardCharsets.UTF_8)))));
		long now = System.currentTimeMillis();
		byte[] validity = seq(time(new Date(now - 86400000L)), time(new Date(now + 3650L * 86400000L)));
		ByteArrayOutputStream sans = new ByteArrayOutputStream();
		for (String h : hostNames) sans.write(tlv(0x82, h.getBytes(StandardCharsets.US_ASCII)));
		sans.write(tlv(0x87, new byte[] { 127, 0, 0, 1 }));
		byte[] sanExt = seq(oid(new int[] { 2, 5, 29, 17 }), tlv(0x04, seq(sans.toByteArray())));
		byte[] tbs = seq(tlv(0xa0, tlv(0x02, new byte[] { 2 })),
				tlv(0x02, new BigInteger(63, new SecureRandom()).add(BigInteger.ONE).toByteArray()),
				sha256WithRsa, name, validity, name, kp.getPublic().getEncoded(),
				tlv(0xa3, seq(sanExt)));
		Signature sig = Signature.getInstance("SHA256withRSA");
		sig.initSign(kp.getPrivate());
		sig.update(tbs);
		byte[] sigBits = sig.sign();
		byte[] bitString = new byte[sigBits.length + 1];
		System.arraycopy(sigBits, 0, bitString, 1, sigBits.length);
		byte[] der = seq(tbs, sha256WithRsa, tlv(0x03, bitString));
		certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(der));
		char[] pw = "stub".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(null, null);
		ks.setKeyEntry("stub", kp.getPrivate(), pw, new java.security.cert.Certificate[] { certificate });
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pw);
		context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, new SecureRandom());
	}

	private static byte[] time(Date d) {
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return tlv(0x18, f.format(d).getBytes(StandardCharsets.US_ASCII));
	}

	private static byte[] oid(int[] parts) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(parts[0] * 40 + parts[1]);
		for (int k = 2; k < parts.length; k++) {
			int v = parts[k];
			byte[] tmp = new byte[5];
			int n = 0;
			do { tmp[n++] = (byte) (v & 0x7f); v >>>= 7; } while (v != 0);
			for (int j = n - 1; j >= 0; j--) o.write(tmp[j] | (j > 0 ? 0x80 : 0));
		}
		return tlv(0x06, o.toByteArray());
	}

	private static byte[] seq(byte[]... parts) { return tlv(0x30, cat(parts)); }

	private static byte[] set(byte[]... parts) { return tlv(0x31, cat(parts)); }

	private static byte[] cat(byte[]... parts) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		for (byte[] p : parts) o.writeBytes(p);
		return o.toByteArray();
	}

	private static byte[] tlv(int tag, byte[] content) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(tag);
		int len = content.length;
		if (len < 0x80) o.write(len);
		else if (len < 0x100) { o.write(0x81); o.write(len); }
		else if (len < 0x10000) { o.write(0x82); o.write(len >> 8); o.write(len); }
		else { o.write(0x83); o.write(len >> 16); o.write(len >> 8); o.write(len); }
		o.writeBytes(content);
		return o.toByteArray();
	}
}
