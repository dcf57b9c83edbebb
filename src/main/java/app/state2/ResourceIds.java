/*
 * Holds a single resource id in a public static field that callers may reassign.
 */
package app.state2;

public abstract class ResourceIds {
    // Resource id
    public static int resourceId = 2131365083;
}
