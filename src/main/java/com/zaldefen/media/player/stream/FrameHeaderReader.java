/*
 * Converts between ints and 4-byte little-endian groups in frame headers. The two methods are
 * inverses: toBytes(4660) gives 0x34, 0x12, 0, 0, and readInt on those bytes gives 4660 back.
 */
package com.zaldefen.media.player.stream;

/**
 * 读写帧头中的整数字段(小端序)
 */
public class FrameHeaderReader {

	/** Reads the little-endian int at offset; 0 when the data is too short. */
	public static int readInt(byte[] data, int offset) {
		// A real field value of 0 looks the same as a short or null array.
		if (data == null || offset < 0 || data.length < offset + 4) {
			return 0;
		}
		// The & 0xff stops a negative byte from sign-extending over the higher bytes.
		return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8
				| (data[offset + 2] & 0xff) << 16 | (data[offset + 3] & 0xff) << 24;
	}

	/** Little-endian bytes of value, so the first two hold a 16-bit field. */
	public static byte[] toBytes(int value) {
		return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
	}
}
