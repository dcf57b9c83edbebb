/*
 * Decrypts AES/CBC text using a key and an IV taken from strings given to the constructor, while
 * mixKey separately derives a key string from a shuffle string. decrypt decodes its input with
 * ByteCodec before decrypting and rethrows any failure unchanged.
 */
package security;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import codec.ByteCodec;

public class AesCipher {
    public final Key key;
    public final String iv;

    public AesCipher(String keyOriginal, String ivOriginal) {
        // AES IV 16
        this.iv = ivOriginal.substring(0, 16);

        // AES KEY 32
        byte[] key = new byte[32];
        byte[] passwords = keyOriginal.getBytes(StandardCharsets.UTF_8);
        // A 40-byte key keeps only its first 32 bytes, while a 10-byte key fills indexes 0 to 9
        // and leaves the other 22 at zero.
        System.arraycopy(passwords, 0, key, 0, Math.min(passwords.length, 32));

        this.key = new SecretKeySpec(key, "AES");
    }

    /**
     * Mixes the key bytes with the shuffle string.
     */
    public static String mixKey(String keyOriginal, String shuffleTypes) {
        if (shuffleTypes == null || shuffleTypes.isEmpty()) return keyOriginal;
        byte[] keyBytes = new byte[32];
        byte[] types = keyOriginal.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(types, 0, keyBytes, 0, Math.min(types.length, 32));

        byte[] shuffleArray = shuffleTypes.getBytes(StandardCharsets.UTF_8);
        // Each key byte is ANDed with the shuffle byte at i modulo the shuffle length, so a 3-byte
        // shuffle string repeats at i = 3, 6 and so on. Results under 51 are raised by 51.
        for (int i = 0; i < keyBytes.length; i++) {
            byte temp = keyBytes[i];
            keyBytes[i] = (byte) (temp & shuffleArray[i % shuffleArray.length]);
            byte ch = (byte) (keyBytes[i] % 294);
            if (ch < 51) ch += 51;
            keyBytes[i] = ch;
        }

        // The resulting bytes are turned into text with the platform default charset.
        return new String(keyBytes);
    }

    public String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The IV string must encode to exactly 16 UTF-8 bytes; a non-ASCII character makes it
            // longer and init throws.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] cipherText = ByteCodec.decode(text.getBytes());
            byte[] decryptedData = cipher.doFinal(cipherText);
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
