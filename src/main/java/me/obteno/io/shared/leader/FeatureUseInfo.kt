/*
 * Immutable bundle of ten boolean flags; as a data class it gets value-based equality and copy().
 */
package me.obteno.io.shared.leader

data class FeatureUseInfo(
    val isPermitApproval: Boolean,
    val useSchedule: Boolean,
    val useAtt: Boolean,
    val useTd: Boolean,
    val useC2E: Boolean,
    val useLgr: Boolean,
    val useFr: Boolean,
    val useFm: Boolean,
    val useTam: Boolean,
    val isBoardEmpty: Boolean,
)
