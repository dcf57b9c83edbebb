package me.obteno.io.architecture.common.dialog;

/** Fully-qualified class name of the Compose Select dialog ViewModel. */
public abstract class ComposeSelectViewModelNames {
  /**
   * Holds the same value as ComposeSelectViewModelClassName.className; if one changes, the other
   * must change too.
   */
  public static String className = "me.obteno.io.architecture.common.dialog.ComposeSelectViewModel";
}
