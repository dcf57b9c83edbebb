/*
 * Holds the fully qualified name of LGRBookmarkViewModel in a public static field.
 */
package me.obteno.io.architecture.legoreport.main;

public abstract class BookmarkViewModelClassName {
  public static String className = "me.obteno.io.architecture.legoreport.main.LGRBookmarkViewModel";
}
