/*
 * Gives each away reason a string code; use typeNumber, since ordinals differ from it.
 */
package me.obteno.domain.ext.me.obteno.io.shared.attendance

enum class AwayType(val typeNumber: String) {
    REST("2"),
    MEAL("1"),
    ETC("9")
}
