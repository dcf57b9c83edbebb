/*
 * Holds a single enum of ten error cases, from Unknown through Camera, inside a namespace object.
 */
package me.obteno.core.config

object FaceConfig {
    enum class Error {
        Unknown,
        NoImageFile,
        TooMuchFace,
        NoFace,
        NeedLogin,
        Cancelled,
        ServerSide,
        NoMatch,
        TooSmall,
        Camera
    }
}
