/*
 * Represents a button as either pressed or idle, with no other states.
 */
package me.obteno.design_system.ext

enum class ButtonState {
    Pressed,
    Idle,
}
