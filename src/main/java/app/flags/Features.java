/*
 * Flag holder whose isEnabled check returns true on every call.
 */
package app.flags;

public abstract class Features {

    public static boolean isEnabled() {
        return true;
    }
}
