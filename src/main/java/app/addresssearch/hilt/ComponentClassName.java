/*
 * Holds one public, mutable static class-name string.
 */
package app.addresssearch.hilt;

public abstract class ComponentClassName {
  public static String className = "mb.c";
}
