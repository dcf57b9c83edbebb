/*
 * Holds an optional id and title, either of which may be null.
 */
package app.fm.model

data class FMDetail (val id: String?, val title: String?)
