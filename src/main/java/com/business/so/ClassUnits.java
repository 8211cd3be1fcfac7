/*
 * Java entry points for a native byte codec. encode(String) runs the native encode over the
 * string's default-charset bytes and renders the output as uppercase hex. decode(String) passes
 * the string's bytes to the native decode as they are and builds a String from the output.
 */
package com.business.so;

public class ClassUnits {

    /**
     * 编码
     *
     * @param data 被编码的字节数组
     * @return 编码后的字节数组
     */
    public static native byte[] encode(byte[] data);

    /**
     * @param str 被编码的文本字符串
     * @return 编码结果的十六进制大写字符串
     */
    public static String encode(String str) {
        byte[] b = null;
        try {
            b = encode(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the native call throws, b stays null and byte2hex returns "".
        return byte2hex(b);
    }


    /**
     * 解码
     *
     * @param data 被解码的字节数组
     * @return 解码的字节数组
     */
    public static native byte[] decode(byte[] data);

    /**
     * 解码
     *
     * @param str 被解码的字符串
     * @return 解码后的字符串
     */
    public static String decode(String str) {
        byte[] b = null;
        try {
            b = decode(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String(b);
    }

    private static String byte2hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int n = 0; b != null && n < b.length; n++) {
            String stmp = Integer.toHexString(b[n] & 0xFF);

            // Pads single-digit values, so 0x0A gives "a", then "0a", then "0A" after the final
            // uppercasing.
            if (stmp.length() == 1) {
                sb.append('0');
            }

            sb.append(stmp);
        }

        return sb.toString().toUpperCase();
    }

    /**
     * Parses each two-character pair as base 16, so "FF" gives 255, stored as byte -1; an odd
     * length throws before any parsing.
     */
    public static byte[] hex2byte(byte[] b) {
        if ((b.length % 2) != 0) {
            throw new IllegalArgumentException();
        }

        byte[] b2 = new byte[b.length / 2];

        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }

        return b2;
    }


}
