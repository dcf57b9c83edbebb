package app.text;

import resources.Strings;

import android.content.Context;

public abstract class ResourceStrings {

    public static String getResourceString(Context context) {
        // Returns the string resource stringValue from the given context.
        return context.getString(Strings.stringValue);
    }

    public static int getResourceInt(Context context) {
        // Throws NumberFormatException if the numberValue resource is not an integer string.
        return Integer.parseInt(context.getString(Strings.numberValue));
    }
}
