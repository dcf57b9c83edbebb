/*
 * Exposes a fully qualified fragment class name, assigned at class load and left non-final.
 */
package me.obteno.io.architecture.place.photo.page;

public abstract class PhotoDetailFragmentName {
    public static String fragmentClassName;

    static {
        fragmentClassName = "me.obteno.io.architecture.place.photo.page.f";
    }
}
