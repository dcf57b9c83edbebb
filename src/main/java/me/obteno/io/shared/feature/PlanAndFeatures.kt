/*
 * Immutable holder pairing an optional Plan with one nullable String per feature-named property.
 * Every field may be null, and data class equality and copy compare or reproduce all nineteen
 * values.
 */
package me.obteno.io.shared.feature

data class PlanAndFeatures (
    val plan: Plan?,
    val attUse: String?,
    val schUse: String?,
    val attCloseUse: String?,
    val jpUse: String?,
    val tdUse: String?,
    val c2eUse: String?,
    val lgrUse: String?,
    val frUse: String?,
    val chatUse: String?,
    val quaveTraUse: String?,
    val fmPriceUse : String?,
    val fmInventoryUse : String?,
    val fmDisplayUse : String?,
    val tamUse : String?,
    val exrUse : String?,
    val documentUse : String?,
    val aiChatbotUse : String?,
    val locationCheckUse : String?,)
