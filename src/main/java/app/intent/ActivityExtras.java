/*
 * Reads the three launch extras named by these keys from an activity's intent. Each getter returns
 * a default when its extra is missing: false for the mode flag, null for the data and the
 * workplace id.
 */
package app.intent;

import android.app.Activity;

import me.obteno.io.net.data.TargetData;

public abstract class ActivityExtras
{
    public static final String EXTRA_KEY_DATA = "EXTRA_KEY_DATA";
    public static final String EXTRA_KEY_MODE = "EXTRA_KEY_MODE";
    public static final String EXTRA_KEY_WORKPLACE_ID = "EXTRA_KEY_WORKPLACE_ID";

    public static boolean isKeyMode(Activity activity) {
        if (activity.getIntent().hasExtra(EXTRA_KEY_MODE)) {
            return activity.getIntent().getBooleanExtra(EXTRA_KEY_MODE, false);
        } else {
            return false;
        }
    }

    public static TargetData getTargetData(Activity activity) {
        if (activity.getIntent().hasExtra(EXTRA_KEY_DATA)) {
            // The stored Serializable is cast to TargetData, so a value of another type under this
            // key throws ClassCastException.
            return (TargetData) activity.getIntent().getSerializableExtra(EXTRA_KEY_DATA);
        } else {
            return null;
        }
    }

    public static String getWorkplaceId(Activity activity) {
        if (activity.getIntent().hasExtra(EXTRA_KEY_WORKPLACE_ID)) {
            return activity.getIntent().getStringExtra(EXTRA_KEY_WORKPLACE_ID);
        } else {
            return null;
        }
    }
}
