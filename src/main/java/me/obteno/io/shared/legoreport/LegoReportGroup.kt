/*
 * Serializable holder for one report group's identity, ordering and status flags.
 */
package me.obteno.io.shared.legoreport

import java.io.Serializable

/**
 * Both index fields default to -1; both strings default to empty.
 */
data class LegoReportGroup(
    var lgrgId: String = "",
    var lgrgName: String = "",
    var lgrgIdx: Int = -1,
    var isDisable: Boolean = false,
    var isDelete: Boolean = false,
    var isFavorites: Boolean = false,
    var favoritesIdx: Int = -1,
    var isNewContents: Boolean = false
) : Serializable
