package app.workplace.ui

import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState
import me.obteno.io.shared.workplace.Workplace

object WorkplaceMapper2 {
    /**
     * Null ids, names and addresses become empty strings, and null coordinates and radius become 0.0,
     * so the UI state never sees those nulls. Code, distance and address detail pass through
     * unchanged. isCurrent marks the user's own workplace; isSelected defaults to false.
     */
    fun toUiState(
        workplace: Workplace,
        isCurrent: Boolean,
        isSelected: Boolean = false
    ) = WorkplaceUiState(
        isMyWorkplace = isCurrent,
        workplaceId = workplace.workplaceId ?: "",
        workplaceName = workplace.workplaceName ?: "",
        workplaceCode = workplace.workplaceCode,
        distance = workplace.distance,
        workplaceAddress = workplace.workplaceAddr ?: "",
        workplaceDetailAddress = workplace.workplaceAddrDetail,
        lat = workplace.workplaceLat ?: 0.0,
        lng = workplace.workplaceLng ?: 0.0,
        isSelected = isSelected,
        radius = workplace.workplaceRadius ?: 0.0
    )
}
