package me.obteno.io.feature.attendance.request.punchout.request.intent

import me.obteno.io.feature.attendance.request.punchout.request.model.RequestScreenUiState
import org.joda.time.DateTime
import popup.PopupResult

/** What the punch-out request screen sends its view model: the user's input and the load's result. */
sealed interface RequestIntent {
    data object ClickSave : RequestIntent
    data object ClickTimeInput : RequestIntent
    data object ClickWorkplaceInput : RequestIntent
    data object ClickBack : RequestIntent
    data object ErrorEvent : RequestIntent
    data class InputReason(val reason: String) : RequestIntent
    data class Loaded(val uiState: RequestScreenUiState) : RequestIntent
    data class SelectTime(val time: DateTime) : RequestIntent
    data class SelectWorkplace(
        val isZallaLin: Boolean,
        val workplaceId: String?,
        val workplaceName: String?,
        val workplaceCode: String?,
        val workplaceLat: Double,
        val workplaceLng: Double,
        val zallaLinReason: String?,
    ) : RequestIntent
    data class StateWithResult(val result: PopupResult?) : RequestIntent
}
