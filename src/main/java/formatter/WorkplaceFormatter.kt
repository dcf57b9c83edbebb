package formatter

import me.obteno.io.shared.workplace.Workplace

/**
 * Texts of a workplace row on the places screen's list and map: its name, its address line and
 * its marker label.
 */
object WorkplaceFormatter {

    fun displayName(workplace: Workplace): String = workplace.workplaceName.orEmpty()

    /**
     * The address with its detail after a space, as the map's card shows it; null when the
     * workplace has no address.
     */
    fun subtitle(workplace: Workplace): String? {
        val address = workplace.workplaceAddr
        if (address.isNullOrEmpty()) return null
        val detail = workplace.workplaceAddrDetail
        return if (detail.isNullOrEmpty()) address else "$address $detail"
    }

    fun format(workplace: Workplace): String = workplace.workplaceName.orEmpty()
}
