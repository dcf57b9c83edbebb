/*
 * Holds an optional id, title and Serializable payload, each of which may be null.
 */
package app.fm.model

import java.io.Serializable

data class FMTrend (val id: String?, val title: String?, val data: Serializable?)
