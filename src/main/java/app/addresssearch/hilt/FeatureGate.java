package app.addresssearch.hilt;

public abstract class FeatureGate {

  /**
   * Fixed flag: isEnabled returns true on every call.
   */
  public static boolean isEnabled() {
    return true;
  }
}
