/*
 * Takes the target data from the launching intent, passes it through c_2.e and casts the result
 * back to TargetData.
 */
package app.intent;

import android.app.Activity;

import f5.c_2;
import f5.d_2;

import me.obteno.io.net.data.TargetData;

public abstract class DataHelper implements d_2 {

    public static TargetData getTargetData(Activity activity) {
        return (TargetData) c_2.e(
                ActivityExtras.getTargetData(activity)
        );
    }
}
