/*
 * Hashes strings with SHA-256 and returns the 32-byte digest as 64 uppercase hex characters via
 * HexUtils, taking string bytes in the platform default charset.
 */
package crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Sha256Utils {

    public static String sha256Plus(String input, String salt) {
        try {

            byte[] inputBytes = input.getBytes();
            byte[] saltBytes = salt.getBytes();
            // Salt bytes follow the input bytes, so input "ab" with salt "c" hashes the bytes of
            // "abc"; if the algorithm is missing this returns an empty string, whereas sha256Hex
            // returns null.
            byte[] combinedBytes = new byte[inputBytes.length + saltBytes.length];
            System.arraycopy(inputBytes, 0, combinedBytes, 0, inputBytes.length);
            System.arraycopy(saltBytes, 0, combinedBytes, inputBytes.length, saltBytes.length);

            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(combinedBytes);
            return HexUtils.toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * @param input string to hash
     * @return the uppercase hex digest, or null if SHA-256 is unavailable
     */
    public static String sha256Hex(String input) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(input.getBytes(), 0, input.getBytes().length);
            return HexUtils.toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

}
