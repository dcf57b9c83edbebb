/*
 * Holds a static isEnabled check that always returns true.
 */
package me.obteno.io.architecture.todo.leader.create;

public abstract class CreateFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
