/*
 * Mutable public static string holding a fully qualified view model class name.
 */
package me.obteno.io.architecture.common.camera.face;

public abstract class FaceCameraViewModelAlias {
    public static String viewModelAliasName = "me.obteno.io.architecture.common.camera.face.FaceCameraViewModel";
}
