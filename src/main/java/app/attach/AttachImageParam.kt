/*
 * Bundles an untyped item list, a position, an optional count string and a flag.
 */
package app.attach

data class AttachImageParam(
    val items: ArrayList<*>,
    val index: Int,
    val totalCount: String?,
    val fromRep: Boolean = false
)
