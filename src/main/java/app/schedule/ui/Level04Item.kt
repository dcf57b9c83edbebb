/*
 * Holds a title and nullable description, separate from Level01Item's type.
 */
package app.schedule.ui

data class Level04Item(val title: String, val desc: String?)
