/*
 * Forwards to ActivityExtras, so the result is false when the intent lacks the mode extra.
 */
package app.intent;

import android.app.Activity;

import f5.d_2;

public abstract class ModeHelper implements d_2 {

    public static boolean isKeyMode(Activity activity) {
        return ActivityExtras.isKeyMode(activity);
    }
}
