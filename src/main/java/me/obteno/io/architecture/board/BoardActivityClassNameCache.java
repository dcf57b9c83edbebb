/*
 * Holds a fully qualified class name in a mutable public static string.
 */
package me.obteno.io.architecture.board;

public abstract class BoardActivityClassNameCache {
  public static String activityClassName = "me.obteno.io.architecture.board.e";
}
