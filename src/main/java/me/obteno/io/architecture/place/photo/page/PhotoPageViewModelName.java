/*
 * Exposes PlacePhotoPageViewModel's fully qualified name as a static, non-final string set at
 * class load.
 */
package me.obteno.io.architecture.place.photo.page;

public abstract class PhotoPageViewModelName {
    public static String viewModelClassName;

    static {
        viewModelClassName = "me.obteno.io.architecture.place.photo.page.PlacePhotoPageViewModel";
    }
}
