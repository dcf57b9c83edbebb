/*
 * Turns byte arrays into Strings with a given charset or CodecCharsets.UTF_8, passing a null array
 * through as null.
 */
package app.codec;

import java.nio.charset.Charset;

import app.charsets.CodecCharsets;

public abstract class ByteStringConverter {
    public static String newStringUtf8(byte[] bytes) {
        return newString(bytes, CodecCharsets.UTF_8);
    }

    public static String newString(byte[] bytes, Charset charset) {
        if (bytes == null) {
            return null;
        }
        return new String(bytes, charset);
    }
}
