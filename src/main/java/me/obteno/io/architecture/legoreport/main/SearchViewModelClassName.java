/*
 * Holds the fully qualified name of LGRSearchViewModel in a public static field.
 */
package me.obteno.io.architecture.legoreport.main;

public abstract class SearchViewModelClassName {
  public static String className = "me.obteno.io.architecture.legoreport.main.LGRSearchViewModel";
}
