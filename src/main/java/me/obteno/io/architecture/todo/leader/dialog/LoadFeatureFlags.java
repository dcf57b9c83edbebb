/*
 * Holds a static isEnabled check that always returns true.
 */
package me.obteno.io.architecture.todo.leader.dialog;

public abstract class LoadFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }

}
