package crypto;

public abstract class HexUtils {

    public static final char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static void appendHexPair(byte bt, StringBuffer hexString) {
        char highDigit = hexChars[(bt & 240) >>> 4];
        char lowDigit = hexChars[bt & 15];
        hexString.append(highDigit);
        hexString.append(lowDigit);
    }

    /**
     * Create a String containing the 2-digit uppercase hex code for each byte of the given array.
     *
     * @param bytes must not be null.
     */
    public static String toHexString(byte[] bytes) {
        return toHexStringWithSeparator(bytes, '\u0000');
    }

    /**
     * Create a String containing the 2-digit uppercase hex code for each byte of the given array, with a "divider" character in between each pair.
     *
     * @param bytes must not be null.
     */
    public static String toHexStringWithSeparator(byte[] bytes, char divider) {
        return toHexStringRange(bytes, 0, bytes.length, divider);
    }

    /**
     * Create a String containing the 2-digit uppercase hex code for each byte of the given range.
     *
     * @param bytes   may be null.
     * @param offset  specify the index into bytes at which the translation will begin. Must be >= 0.
     * @param length  number of bytes to translate. Must be >= 0.
     * @param divider added between each pair, for example "00-0F-BC-23" if divider == '-'. If this parameter is '\0' then it is not added.
     * @return the resulting String; empty if bytes is null or empty
     */
    public static String toHexStringRange(byte[] bytes, int offset, int length, char divider) {
        StringBuffer hexString = new StringBuffer();
        appendHexString(hexString, bytes, offset, length, divider);
        return hexString.toString();
    }

    public static void appendHexString(StringBuffer hexString, byte[] bytes, int offset, int length, char divider) {
        if (bytes != null && bytes.length != 0) {
            for (int i = offset; i < offset + length; i++) {
                appendHexPair(bytes[i], hexString);
                if (divider != '\u0000' && i != offset + length - 1) {
                    hexString.append(divider);
                }
            }
        }
    }

}
