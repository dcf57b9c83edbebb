/*
 * Forwards to ActivityExtras, so the result is null when the intent has no workplace id extra.
 */
package app.intent;

import android.app.Activity;

import f5.d_2;

public abstract class WorkplaceHelper implements d_2 {

    public static String getWorkplaceId(Activity activity) {
        return ActivityExtras.getWorkplaceId(activity);
    }
}
