package me.obteno.design_system

/**
 * Colour scheme of a bottom button: POSITIVE confirms, NEGATIVE cancels or deletes, NORMAL is a
 * light neutral button and NORMAL_DARK a dark one.
 */
enum class IOBottomButtonType {
    POSITIVE,
    NEGATIVE,
    NORMAL,
    NORMAL_DARK,
}
