/*
 * Holds one public static, non-final TAG string that any code may reassign.
 */
package app.checkpicture;

public abstract class EventLogTagsAlt {
    public static String TAG = "B8.e";
}
