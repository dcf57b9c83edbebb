/*
 * Reports the flag as enabled, because isEnabled always returns true.
 */
package me.obteno.io.architecture.scheduleV3.template;

public abstract class TemplateListFlags {
  public static boolean isEnabled() {
    return true;
  }
}
