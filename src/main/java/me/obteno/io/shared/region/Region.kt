/*
 * Serializable region record with a nullable id and name and a mutable workplace count.
 */
package me.obteno.io.shared.region

import java.io.Serializable

data class Region(
    val regionId: String? ,
    val regionName :String?,
    var workplaceCnt: Int?
) : Serializable
