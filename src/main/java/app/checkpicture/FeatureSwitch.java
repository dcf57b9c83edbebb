/*
 * isEnabled is a static switch that returns true on every call.
 */
package app.checkpicture;

public abstract class FeatureSwitch {
    public static boolean isEnabled() {
        return true;
    }
}
