/*
 * Tags a Workplace with how it was found, GPS or Wi-Fi, letting callers branch exhaustively with
 * when.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import me.obteno.io.shared.workplace.Workplace

sealed class WorkplaceSource(open val workplace: Workplace) {
    data class GPS(override val workplace: Workplace) : WorkplaceSource(workplace)
    data class WIFI(override val workplace: Workplace) : WorkplaceSource(workplace)
}
