/*
 * isSupported returns true unconditionally, without checking the device or camera.
 */
package me.obteno.io.architecture.common.camera.face;

public abstract class FaceCameraSupport {
    public static boolean isSupported() {
        return true;
    }
}
