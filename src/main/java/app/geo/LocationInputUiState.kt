/*
 * Holds the address text, an optional detail line and the isSelfInput flag.
 */
package app.geo

data class LocationInputUiState(
    val address: String,
    val addressDetail: String?,
    val isSelfInput: Boolean,
)
