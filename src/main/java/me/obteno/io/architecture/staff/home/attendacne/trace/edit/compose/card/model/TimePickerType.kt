/*
 * Distinguishes the two picker kinds: a time picker and a date picker.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model

enum class TimePickerType {
    TIME,
    DATE
}
