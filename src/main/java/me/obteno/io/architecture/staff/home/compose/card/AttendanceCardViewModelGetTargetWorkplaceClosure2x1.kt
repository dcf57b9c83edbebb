/*
 * Decides how a target workplace is obtained from the given workplace list. invoke branches on the
 * list size. A single entry that is not a ZallaLin resumes the continuation directly. An empty
 * list, a lone ZallaLin or several entries instead hide the progress indicator and emit a
 * selection event. In those branches the continuation is first stored in model.workplaceMap under
 * ContinuationType.WORKPLACE, and toWifiList and toZallaLin turn workplaces into the serializable
 * WifiData and TEMP_WORKPLACE records put into the event bundles.
 */
package me.obteno.io.architecture.staff.home.compose.card

import android.os.Bundle
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import me.obteno.domain.usecase.workplace.GetNearbyWorkplaces
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardViewModel.CardEvent
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardViewModel.CardState
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardViewModel.ContinuationType
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.WifiData
import me.obteno.io.shared.workplace.Workplace
import result.DataResult

/**
 * The continuation is resumed here only in the single plain-workplace case; every other branch
 * leaves it in model.workplaceMap instead.
 */
internal class AttendanceCardViewModelGetTargetWorkplaceClosure2x1(
    val workplaces: List<Workplace>,
    val model: AttendanceCardViewModel,
    val continuation: Continuation<CardState>,
    val mode: AUTH_MODE
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when {
            // With nothing to choose from, the indicator is hidden and requestNearby picks which
            // selection page to show.
            workplaces.isEmpty() -> {
                Logger.i("Hide Progress : getTargetWorkplace")
                model.mutableEvents.emit(CardEvent.ShowLongProgress(false))
                requestNearby()
            }
            workplaces.size == 1 -> {
                val workplace = workplaces.first()
                // A lone ZallaLin still goes through the selection screen rather than being
                // accepted automatically.
                if (workplace is ZallaLin) {
                    Logger.i("Hide Progress : getTargetWorkplace 1")
                    model.mutableEvents.emit(CardEvent.ShowLongProgress(false))
                    selectTemp(workplace)
                    return
                }
                // This path emits no event, so the long progress indicator is not hidden here.
                continuation.resume(CardState.WorkplaceState(workplaces.first()))
            }
            else -> {
                // Two or more entries always require the user to choose.
                Logger.i("Hide Progress : getTargetWorkplace 2")
                model.mutableEvents.emit(CardEvent.ShowLongProgress(false))
                selectList()
            }
        }
    }
}

private suspend fun AttendanceCardViewModelGetTargetWorkplaceClosure2x1.requestNearby() {
    // Stored before the event is emitted, so any collector reacting to it finds the continuation
    // already present; an earlier entry under the same key is overwritten.
    model.workplaceMap[ContinuationType.WORKPLACE] = continuation
    // Punch-out skips the nearby lookup and always opens the not-found page, adding the current
    // record's value as the reason when there is one.
    if (mode == AUTH_MODE.PUNCHOUT) {
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_KEY_AUTH_MODE", mode)
        bundle.putSerializable("EXTRA_KEY_PAGE", "PAGE_NOT_FOUND_LOCATION")
        model.currentRecord?.let { bundle.putSerializable("EXTRA_KEY_REASON", it.value) }
        model.mutableEvents.emit(CardEvent.ShowZallaLinSelect(bundle))
    } else {
        // A failed lookup also leads to the not-found page, so only a success with no entry under
        // 200 gives PAGE_INPUT; for example, distances 350 and 210 give PAGE_INPUT, while 350 and
        // 150 give PAGE_NOT_FOUND_LOCATION.
        val page = when (val result = model.getNearbyWorkplaces(GetNearbyWorkplaces.Params())) {
            // A nearby workplace within 200 m leads to the not-found page, none to manual input
            is DataResult.Success -> if (result.value.isNotEmpty() && result.value.any { it.distance < 200 }) {
                "PAGE_NOT_FOUND_LOCATION"
            } else {
                "PAGE_INPUT"
            }
            is DataResult.Failure -> "PAGE_NOT_FOUND_LOCATION"
        }
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_KEY_AUTH_MODE", mode)
        bundle.putSerializable("EXTRA_KEY_PAGE", page)
        model.mutableEvents.emit(CardEvent.ShowZallaLinSelect(bundle))
    }
}

private suspend fun AttendanceCardViewModelGetTargetWorkplaceClosure2x1.selectTemp(workplace: ZallaLin) {
    model.workplaceMap[ContinuationType.WORKPLACE] = continuation
    val bundle = Bundle()
    // Only entries that are not ZallaLin go into the wifi list; on this single-entry path that
    // list is empty.
    val wifi = workplaces.filter { it !is ZallaLin }
    bundle.putSerializable("EXTRA_KEY_WIFI_LIST", toWifiList(wifi))
    // Wrapped in an ArrayList so the value is Serializable for putSerializable.
    bundle.putSerializable("EXTRA_KEY_TEMP_WORKPLACE_LIST", ArrayList(listOf(toZallaLin(workplace))))
    bundle.putSerializable("EXTRA_KEY_AUTH_MODE", mode)
    bundle.putSerializable("EXTRA_KEY_PAGE", "PAGE_SELECT")
    model.mutableEvents.emit(CardEvent.ShowZallaLinSelect(bundle))
}

private suspend fun AttendanceCardViewModelGetTargetWorkplaceClosure2x1.selectList() {
    model.workplaceMap[ContinuationType.WORKPLACE] = continuation
    // Any ZallaLin among the entries leads to the ZallaLin select screen with both lists;
    // otherwise the plain workplace picker gets every entry as wifi data.
    val temp = workplaces.filterIsInstance<ZallaLin>()
    if (temp.isNotEmpty()) {
        val bundle = Bundle()
        val wifi = workplaces.filter { it !is ZallaLin }
        bundle.putSerializable("EXTRA_KEY_WIFI_LIST", toWifiList(wifi))
        bundle.putSerializable("EXTRA_KEY_TEMP_WORKPLACE_LIST", ArrayList(temp.map { toZallaLin(it) }))
        bundle.putSerializable("EXTRA_KEY_AUTH_MODE", mode)
        bundle.putSerializable("EXTRA_KEY_PAGE", "PAGE_SELECT")
        model.mutableEvents.emit(CardEvent.ShowZallaLinSelect(bundle))
    } else {
        model.mutableEvents.emit(CardEvent.ShowWorkplaceSelect(toWifiList(workplaces), mode))
    }
}

/**
 * Copies each workplace into a new WifiData in input order; missing coordinates become 0.0.
 */
private fun AttendanceCardViewModelGetTargetWorkplaceClosure2x1.toWifiList(list: List<Workplace>): ArrayList<WifiData> {
    val result = ArrayList<WifiData>()
    for (workplace in list) {
        val data = WifiData()
        data.WORKPLACE_NAME = workplace.workplaceName
        data.WORKPLACE_ID = workplace.workplaceId
        data.WORKPLACE_CODE = workplace.workplaceCode
        data.WORKPLACE_ADDR = workplace.workplaceAddr
        data.WORKPLACE_LAT = workplace.workplaceLat ?: 0.0
        data.WORKPLACE_LNG = workplace.workplaceLng ?: 0.0
        data.DISTANCE = workplace.distance
        result.add(data)
    }
    return result
}

/**
 * Latitude and longitude are stored as strings, with a missing value becoming "0.0", while the
 * radius stays null when absent instead of taking a default.
 */
private fun AttendanceCardViewModelGetTargetWorkplaceClosure2x1.toZallaLin(workplace: ZallaLin): TEMP_WORKPLACE {
    val data = TEMP_WORKPLACE()
    data.TEMP_WORKPLACE_NAME = workplace.workplaceName
    data.TEMP_WORKPLACE_ID = workplace.workplaceId
    data.TEMP_WORKPLACE_LAT = (workplace.workplaceLat ?: 0.0).toString()
    data.TEMP_WORKPLACE_LNG = (workplace.workplaceLng ?: 0.0).toString()
    data.TEMP_WORKPLACE_RADIUS = workplace.zallaLinRadius?.toString()
    data.TEMP_WORKPLACE_REASON = workplace.zallaLinReason
    data.DISTANCE = workplace.distance
    return data
}
