/*
 * Adds radius and reason to Workplace; data-class equality compares only these two.
 */
package me.obteno.io.shared.workplace

data class ZallaLin(
    val zallaLinRadius: Double?,
    val zallaLinReason: String?
) : Workplace()
