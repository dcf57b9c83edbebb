/*
 * Feature switch whose isEnabled check always reports true, unconditionally.
 */
package me.obteno.io.architecture.legoreport.detail;

public abstract class LGRDetailFlags {
  public static boolean isEnabled() {
    return true;
  }
}
