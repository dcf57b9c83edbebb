package me.obteno.io.architecture.common.dialog;

/** Fully-qualified class name of the Compose Select dialog ViewModel. */
public abstract class ComposeSelectViewModelClassName {
  /**
   * Kept as a string so the class can be named without a compile-time reference; it must match the
   * real class name.
   */
  public static String className = "me.obteno.io.architecture.common.dialog.ComposeSelectViewModel";
}
