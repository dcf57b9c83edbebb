/*
 * Holds the answer settings for a yes/no check, with a matching group of photo, text, camera-only,
 * numeric-only and optional min/max fields for each answer, all serializable.
 */
package me.obteno.io.architecture.work

import java.io.Serializable

data class WorkYNCheck(
    val desc: String?,
    var yesNeedPhoto: Int = 0,
    var yesNeedText: Int = 0,
    var yesTakePictureOnly: Boolean = false,
    var yesAllowOnlyNumber: Boolean = false,
    var yesMin: Double? = null,
    var yesMax: Double? = null,
    var noNeedPhoto: Int = 0,
    var noNeedText: Int = 0,
    var noTakePictureOnly: Boolean = false,
    var noAllowOnlyNumber: Boolean = false,
    var noMin: Double? = null,
    var noMax: Double? = null,
) : Serializable
