/*
 * Serializable position record. Every parameter has a default (empty strings, index -1), so Kotlin
 * also generates a no-argument constructor.
 */
package me.obteno.io.shared.position

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Position(
    @field:SerializedName("positionId")
    var positionId: String? = "",

    @field:SerializedName("positionName")
    var positionName: String? = "",

    @field:SerializedName("positionIdx")
    var positionIdx: Int? = -1


) : Serializable
