/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, and exchanges the
 * ciphertext as Base64 text. The constructor fixes the key and IV once, and both encrypt and
 * decrypt reuse them. Text therefore decrypts only with an instance built from the same key and IV
 * strings. deriveKey is a separate static step that mixes a salt into a key string, and its result
 * can be passed to the constructor.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AesCipher {

    public final String iv;
    public final Key key;

    public AesCipher(String key, String iv) {
        // The IV is 16 characters: a longer one is cut, a shorter one filled with zero characters.
        this.iv = (iv + "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0").substring(0, 16);
        // The key is always 32 bytes, which AES takes as a 256-bit key: longer UTF-8 input is cut,
        // and shorter input leaves trailing zero bytes, so "hello" becomes its 5 bytes plus 27
        // zeros.
        byte[] keyBytes = new byte[32];
        byte[] givenKeyBytes = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(givenKeyBytes, 0, keyBytes, 0, Math.min(givenKeyBytes.length, 32));
        this.key = new SecretKeySpec(keyBytes, "AES");
    }

    public static String deriveKey(String key, String salt) {
        // A null or empty salt returns the key untouched, which also keeps the salt-length modulus
        // below from being zero.
        if (salt == null || salt.isEmpty()) {
            return key;
        }

        byte[] keyBytes = new byte[32];
        byte[] givenKeyBytes = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(givenKeyBytes, 0, keyBytes, 0, Math.min(givenKeyBytes.length, 32));
        byte[] saltBytes = salt.getBytes(StandardCharsets.UTF_8);

        // Each of the 32 key bytes is ANDed with a salt byte, cycling through the salt, and
        // results below 51 get 51 added: 'a' (97) AND 'b' (98) is 96 and stays, while a zero
        // padding byte becomes 51.
        for (int i = 0; i < 32; i++) {
            byte oldByte = keyBytes[i];
            byte newByte = (byte) (oldByte & saltBytes[i % saltBytes.length]);

            if (newByte >= 51) {
                keyBytes[i] = newByte;
            } else {
                newByte += 51;
                keyBytes[i] = newByte;
            }
        }

        key = new String(keyBytes);
        return key;
    }

    public String encrypt(String data) {
        try {
            Cipher crypt = Cipher.getInstance("AES/CBC/PKCS7Padding");
            crypt.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
            return new String(Base64.encodeBase64(crypt.doFinal(data.getBytes(StandardCharsets.UTF_8))));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String decrypt(String data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher crypt = Cipher.getInstance("AES/CBC/PKCS7Padding");
        crypt.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(crypt.doFinal(Base64.decodeBase64(data.getBytes())), StandardCharsets.UTF_8);
    }

    // Rethrows any throwable unchanged, without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
