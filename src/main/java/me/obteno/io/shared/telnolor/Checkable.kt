/*
 * Declares the single method through which an implementer receives its checked state.
 */
package me.obteno.io.shared.telnolor

interface Checkable {
    fun setChecked(check: Boolean)
}
