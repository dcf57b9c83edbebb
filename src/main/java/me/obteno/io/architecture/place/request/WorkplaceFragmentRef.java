/*
 * Exposes a fully qualified fragment class name, assigned at class load and left non-final.
 */
package me.obteno.io.architecture.place.request;

public abstract class WorkplaceFragmentRef {
    public static String fragmentClassName;

    static {
        fragmentClassName = "me.obteno.io.architecture.place.request.g";
    }
}
