/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package me.obteno.io.architecture.common.camera.face;

public abstract class FaceCameraUtils {
}
