// Stand-in for the app's API server (see StubServer): plain placeholder images. It encodes small
// PNGs itself (solid colour, or digits in a 3x5 pixel font for the captcha images).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Png {
	private static final String[] DIGITS = { "111101101101111", "010110010010111", "111001111100111",
			"111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001001001001",
			"111101111101111", "111101111001111" };

	/** A solid grey placeholder picture of the given size. */
	static byte[] placeholder(int w, int h) {
		int[][] px = new int[h][w];
		for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) px[y][x] = (x + y) % 16 < 8 ? 0xcccccc : 0xdddddd;
		return encode(px);
	}

	/** The digits of text drawn black on white, each digit 3x5 cells of scale pixels. */
	static byte[] digits(String text, int scale) {
		int w = (text.length() * 4 + 1) * scale, h = 7 * scale;
		int[][] px = new int[h][w];
		for (int[] row : px) java.util.Arrays.fill(row, 0xffffff);
		for (int d = 0; d < text.length(); d++) {
			char c = text.charAt(d);
			if (c < '0' || c > '9') continue;
			String g = DIGITS[c - '0'];
			for (int cy = 0; cy < 5; cy++) for (int cx = 0; cx < 3; cx++) {
				if (g.charAt(cy * 3 + cx) != '1') continue;
				for (int y = 0; y < scale; y++) for (int x = 0; x < scale; x++)
					px[(cy + 1) * scale + y][(d * 4 + 1 + cx) * scale + x] = 0x000000;
			}
		}
		return encode(px);
	}

	private static byte[] encode(int[][] px) {
		int h = px.length, w = px[0].length;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int[] row : px) {
			raw.write(0);
			for (int p : row) { raw.write(p >> 16); raw.write(p >> 8); raw.write(p); }
		}
		Deflater def = new Deflater();
		def.setInput(raw.toByteArray());
		def.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!def.finished()) z.write(buf, 0, def.deflate(buf));
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
		byte[] ihdr = new byte[13];
		put(ihdr, 0, w); put(ihdr, 4, h);
		ihdr[8] = 8; ihdr[9] = 2;
		chunk(o, "IHDR", ihdr);
		chunk(o, "IDAT", z.toByteArray());
		chunk(o, "IEND", new byte[0]);
		return o.toByteArray();
	}

	private static void put(byte[] b, int off, int v) {
		b[off] = (byte) (v >> 24); b[off + 1] = (byte) (v >> 16); b[off + 2] = (byte) (v >> 8); b[off + 3] = (byte) v;
	}

	private static void chunk(ByteArrayOutputStream o, String type, byte[] data) {
		byte[] len = new byte[4];
		put(len, 0, data.length);
		o.writeBytes(len);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		o.writeBytes(t);
		o.writeBytes(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		byte[] c = new byte[4];
		put(c, 0, (int) crc.getValue());
		o.writeBytes(c);
	}
}
