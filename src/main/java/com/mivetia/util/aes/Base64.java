/*
 * Converts bytes to and from text in 6-bit groups drawn from the Shared.chars table, with
 * Shared.pad filling the last group; decode takes the encoded characters as bytes and reverses
 * encode.
 */
package com.mivetia.util.aes;

/**
 * 6Bit编码：每3字节编为4个Shared.chars中的字符，不足处以Shared.pad补齐
 */
public class Base64 {

    public static char[] encode(byte[] data) {
        // Input is rounded up to whole 3-byte groups of 4 chars: 4 bytes make 2 groups, so 8
        // chars, and empty input gives an empty array.
        char[] out = new char[((data.length + 2) / 3) * 4];
        int index = 0;
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xff;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            out[index++] = Shared.chars.charAt(b0 >> 2);
            out[index++] = Shared.chars.charAt(((b0 & 0x03) << 4) | (b1 >> 4));
            out[index++] = i + 1 < data.length ? Shared.chars.charAt(((b1 & 0x0f) << 2) | (b2 >> 6)) : Shared.pad;
            out[index++] = i + 2 < data.length ? Shared.chars.charAt(b2 & 0x3f) : Shared.pad;
        }
        return out;
    }

    /**
     * 跳过编码表以外的字符，遇到填充字符结束
     */
    public static byte[] decode(byte[] data) {
        byte[] buf = new byte[data.length * 3 / 4 + 3];
        int len = 0;
        int bits = 0;
        int count = 0;
        for (byte b : data) {
            if (b == Shared.pad) {
                break;
            }
            int value = Shared.chars.indexOf((char) (b & 0xff));
            if (value < 0) {
                continue;
            }
            // Bits gather 6 at a time, and whenever 8 or more are held a byte is taken from the
            // top and only the low leftover bits are kept; 4 chars give 24 bits, so 3 bytes.
            bits = (bits << 6) | value;
            count += 6;
            if (count >= 8) {
                count -= 8;
                buf[len++] = (byte) (bits >> count);
                bits &= (1 << count) - 1;
            }
        }
        byte[] out = new byte[len];
        System.arraycopy(buf, 0, out, 0, len);
        return out;
    }
}
