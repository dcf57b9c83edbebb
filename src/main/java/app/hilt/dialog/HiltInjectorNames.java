package app.hilt.dialog;

/**
 * Holds one public, non-final static string, so any code can reassign it while running.
 */
public abstract class HiltInjectorNames {
  public static String injectorName = "Ac.i";
}
