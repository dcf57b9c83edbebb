/*
 * Maps TRUE and FALSE to the string flags "1" and "0" held in value.
 */
package me.obteno.io.shared.workplace

enum class IsUseGps( val value :String) {
    TRUE("1"),
    FALSE("0")
}
