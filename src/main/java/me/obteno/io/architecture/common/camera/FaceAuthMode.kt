/*
 * Declares the two modes, PUNCH_IN and PUNCH_OUT, for face authentication.
 */
package me.obteno.io.architecture.common.camera

enum class FaceAuthMode { PUNCH_IN, PUNCH_OUT }
