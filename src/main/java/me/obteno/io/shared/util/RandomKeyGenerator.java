package me.obteno.io.shared.util;

import java.security.SecureRandom;

public class RandomKeyGenerator {
  public static final int KEY_SIZE = 16;

  /**
   * Generates Random key with {@link RandomKeyGenerator#KEY_SIZE}
   *
   * @return Random Key
   */
  public static String generateDefaultKey() {
    return generateKey(KEY_SIZE);
  }

  /**
   * Generates Random Key with desired size
   *
   * @param size Key Length
   * @return Random Key
   */
  public static String generateKey(int size) {
    SecureRandom r1 = new SecureRandom();
    SecureRandom r2 = new SecureRandom();
    SecureRandom r3 = new SecureRandom();

    // The result comes from the random values, not only the clock, because the clock bits are
    // masked by one random long and then mixed with two more.
    String hex = Long
      .toHexString((System.currentTimeMillis() & r1.nextLong() | r2.nextLong()) ^ r3.nextLong())
      .toUpperCase();

    int len = hex.length();

    // toHexString drops leading zeros, so a short hex string is right-padded with '0' to reach the
    // requested size.
    while (len < size) {
      hex += "0";
      len = hex.length();
    }

    // A long gives at most 16 hex digits, so any size above 16 ends in padding zeros rather than
    // more random digits.
    if (len > size) {
      hex = hex.substring(0, size);
    }

    return hex;
  }
}
