/*
 * Reads two string resources; getResourceInt parses the second and throws NumberFormatException if
 * it is not a plain integer.
 */
package app.text;


import android.content.Context;
import me.obteno.io.cps.R;

public abstract class ResourceStrings {

    public static String getResourceString(Context context) {
        return context.getString(R.string.stringValue);
    }

    public static int getResourceInt(Context context) {
        return Integer.parseInt(context.getString(R.string.numberValue));
    }
}
