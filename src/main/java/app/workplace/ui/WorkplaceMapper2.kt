package app.workplace.ui

import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState
import me.obteno.io.shared.workplace.Workplace

/**
 * Null ids, names and addresses become empty strings, and null coordinates and radius become 0.0,
 * so the UI state never sees those nulls. Code, distance and address detail pass through
 * unchanged. isEnabled defaults to false.
 */
fun Workplace.toUiState(
    isSelected: Boolean,
    isEnabled: Boolean = false
) = WorkplaceUiState(
    isSelected = isSelected,
    workplaceId = workplaceId ?: "",
    workplaceName = workplaceName ?: "",
    workplaceCode = workplaceCode,
    distance = distance,
    workplaceAddr = workplaceAddr ?: "",
    workplaceAddrDetail = workplaceAddrDetail,
    workplaceLat = workplaceLat ?: 0.0,
    workplaceLng = workplaceLng ?: 0.0,
    workplaceIsEnabled = isEnabled,
    workplaceRadius = workplaceRadius ?: 0.0
)
