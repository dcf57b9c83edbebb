/*
 * Immutable value holding only a title, compared by that title.
 */
package app.schedule.ui

data class Level02Item(val title: String)
