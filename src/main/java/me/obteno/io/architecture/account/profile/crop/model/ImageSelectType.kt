/*
 * Enum with two image source values, GALLERY and CAMERA.
 */
package me.obteno.io.architecture.account.profile.crop.model

enum class ImageSelectType {

    GALLERY, CAMERA;

}
