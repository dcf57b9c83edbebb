/*
 * Exposes one static flag query whose answer is always true.
 */
package me.obteno.io.architecture.common.fragment;

public abstract class ConstantTrueFlags {
  public static boolean isEnabled() {
    return true;
  }
}
