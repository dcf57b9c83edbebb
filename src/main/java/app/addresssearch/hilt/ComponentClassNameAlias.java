package app.addresssearch.hilt;

public abstract class ComponentClassNameAlias {
  /**
   * Same string value as ComponentClassName, held in its own mutable field.
   */
  public static String className = "mb.c";
}
