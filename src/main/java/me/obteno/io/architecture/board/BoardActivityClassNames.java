/*
 * Holds the same class name string in a separate mutable public static field.
 */
package me.obteno.io.architecture.board;

public abstract class BoardActivityClassNames {
  public static String activityClassName = "me.obteno.io.architecture.board.e";
}
