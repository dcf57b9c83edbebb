/*
 * Feature switch whose isEnabled check always reports true, unconditionally.
 */
package me.obteno.io.architecture.legoreport.detail.dialog;

public abstract class LGRDropDownFlags {
  public static boolean isEnabled() {
    return true;
  }
}
