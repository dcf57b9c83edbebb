/*
 * Mutable public static string holding the same fully qualified class name.
 */
package me.obteno.io.architecture.common.camera.face;

public abstract class FaceCameraViewModelClassName {
    public static String viewModelClassName = "me.obteno.io.architecture.common.camera.face.FaceCameraViewModel";
}
