/*
 * Immutable value holding a title and an optional, nullable description.
 */
package app.schedule.ui

data class Level01Item(val title: String, val desc: String?)
