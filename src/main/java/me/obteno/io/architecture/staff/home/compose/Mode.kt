/*
 * Two home-screen modes; ModeChangeButton reads them to pick its label.
 */
package me.obteno.io.architecture.staff.home.compose

internal enum class Mode {
    STAFF,
    LEADER,
}
