/*
 * Converts between byte arrays and hex text, two characters per byte. Encoding writes uppercase
 * digits, while decoding accepts either case through Character.digit.
 */
package app.security.resources;

public class HexCodec {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Odd lengths are rejected before allocating. Each pair gives the high nibble first, so "3f"
     * becomes 0x3F. The exception reports the index of the offending character.
     */
    private static byte[] hexToBytes(char[] data) {
        if ((data.length & 1) != 0) {
            throw new IllegalArgumentException("Odd number of characters.");
        } else {
            byte[] out = new byte[data.length >> 1];
            int i = 0;
            // i counts output bytes and advances in the loop header, while j advances twice inside
            // the body, once per character of the pair.
            for (int j = 0; j < data.length; ++i) {
                int f = Character.digit(data[j], 16);
                if (f == -1) {
                    throw new IllegalArgumentException("Illegal hexadecimal character at index " + j);
                } else {
                    ++j;
                    int f2 = Character.digit(data[j], 16);
                    if (f2 == -1) {
                        throw new IllegalArgumentException("Illegal hexadecimal character at index " + j);
                    } else {
                        ++j;
                        out[i] = (byte) ((f << 4 | f2) & 0xff);
                    }
                }
            }

            return out;
        }
    }

    public static byte[] decodeHex(String data) {
        char[] dataChars = data.toCharArray();
        return hexToBytes(dataChars);
    }

    public static String encodeHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);

        for (byte element : data) {
            // Masking after the shift drops sign extension, so the byte -1 encodes as "FF".
            sb.append(HEX_DIGITS[element >> 4 & 0xf]);
            sb.append(HEX_DIGITS[element & 0xf]);
        }

        return sb.toString();
    }
}
