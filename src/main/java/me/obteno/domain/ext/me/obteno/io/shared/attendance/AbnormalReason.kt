/*
 * Holds one optional text per attendance abnormality kind; as a data class, equality compares all
 * eight nullable fields.
 */
package me.obteno.domain.ext.me.obteno.io.shared.attendance

import java.io.Serializable

data class AbnormalReason(
    val noShow: String?,
    val early: String?,
    val noSchedulePunchIn: String?,
    val otherWorkplacePunchIn: String?,
    val autoPunchOut: String?,
    val late: String?,
    val zallaLinPunchIn: String?,
    val zallaLinPunchOut: String?,
) : Serializable
