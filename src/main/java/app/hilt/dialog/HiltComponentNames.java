/*
 * Holds one public, non-final static string, so any code can reassign it while running.
 */
package app.hilt.dialog;

public abstract class HiltComponentNames {
  public static String componentName = "Ac.i";
}
