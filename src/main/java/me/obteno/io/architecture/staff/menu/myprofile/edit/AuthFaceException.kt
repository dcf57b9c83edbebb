/*
 * Defines a closed set of failure causes for face authentication and profile photo handling as a
 * sealed `Throwable` hierarchy, so a `when` over them can be exhaustive. Each case is a singleton
 * object, so every throw reuses the same instance.
 */
package me.obteno.io.architecture.staff.menu.myprofile.edit

sealed class AuthFaceException: Throwable() {
    object NoImageFileException: AuthFaceException()
    object TooMuchFaceException: AuthFaceException()
    object NoFaceException: AuthFaceException()
    object TooSmallException: AuthFaceException()
    object NoMatchException: AuthFaceException()
    object CancelledException: AuthFaceException()
    object NeedLoginException: AuthFaceException()

    object Fail3TimesException: AuthFaceException()
    object CameraException: AuthFaceException()
    object ServerSideException: AuthFaceException()
    object UnknownException: AuthFaceException()
}
