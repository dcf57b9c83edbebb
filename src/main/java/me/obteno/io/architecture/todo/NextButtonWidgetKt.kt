/*
 * Recognises the next-button Widget by an exact match of its id with NEXT_BUTTON_ID.
 */
package me.obteno.io.architecture.todo

import me.obteno.io.architecture.widget.utils.Widget

val NEXT_BUTTON_ID: String = "next_button"

fun Widget.isNextButtonWidget(): Boolean = isNextButton()

fun Widget.isNextButton(): Boolean = id == NEXT_BUTTON_ID
