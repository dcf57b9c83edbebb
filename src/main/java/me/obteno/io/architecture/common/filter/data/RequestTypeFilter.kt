/*
 * Defines the request-type filter, a BaseFilter whose fixed list of modification and creation
 * request types is built once in the companion and assigned at construction. toQueryMap turns the
 * selected option into a single requestType entry holding that option's id.
 */
package me.obteno.io.architecture.common.filter.data

import me.obteno.io.IOApp
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases.C2ECategoryRequest
import me.obteno.io.cps.R.string as ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * The default label passed to BaseFilter is the same localized text as the ALL option.
 */
class RequestTypeFilter() : BaseFilter(23, 4, 0,
    IOApp.getLocalizedContext().getString(R.string.request_type_all)) {

    override fun getTitleRes(): Int {
        return ResourceIds.ic_filter_request_type
    }

    override fun getHintRes(): Int {
        return R.string.filter_request_type
    }

    companion object {
        /**
         * Built once, the first time the companion is used, with strings from the localized
         * context at that moment; later instances reuse these same labels.
         */
        val filterItems: List<FilterOption?> = listOf(
            OptionItem(
                IOApp.getLocalizedContext().getString(R.string.request_type_all),
                "ALL"
            ),
            OptionItem(
                IOApp.getLocalizedContext().getString(R.string.request_type_punch_in_mod),
                "PUNCH_IN_MOD"
            ),
            OptionItem(
                IOApp.getLocalizedContext().getString(R.string.request_type_punch_out_mod),
                "PUNCH_OUT_MOD"
            ),
            OptionItem(
                IOApp.getLocalizedContext().getString(R.string.request_type_away_start_mod),
                "AWAY_START_MOD"
            ),
            OptionItem(
                IOApp.getLocalizedContext().getString(R.string.request_type_away_back_to_work_mod),
                "AWAY_BACK_TO_WORK_MOD"
            ),
            OptionItem(
                IOApp.getLocalizedContext().getString(R.string.request_type_move_departure_mod),
                "MOVE_DEPARTURE_MOD"
            ),
            OptionItem(
                IOApp.getLocalizedContext().getString(R.string.request_type_move_arrival_mod),
                "MOVE_ARRIVAL_MOD"
            ),
            OptionItem(
                IOApp.getLocalizedContext().getString(R.string.request_type_punch_out_creation),
                "PUNCH_OUT_CREATION"
            )
        )
    }

    init {
        // The companion list already exists here, because a class's companion object is
        // initialized before any instance.
        assignItems(filterItems)
    }

    override fun createSearchParams(): C2ECategoryRequest? {
        // Returns a freshly built request; no filter state is copied into it.
        val searchParams =
            C2ECategoryRequest()
        return searchParams
    }

    override fun toQueryMap() : HashMap<String, Any?> {
        val queryMap = HashMap<String, Any?>()
        // An inactive filter or a negative selectedIndex gives an empty map; otherwise the
        // selected item's id is stored under requestType.
        if (isActive() && selectedIndex >= 0) {
            val selectedItem = items?.get(selectedIndex)
            if (selectedItem != null) {
                queryMap.put("requestType", (selectedItem as FilterOption).id)
            }
        }
        return queryMap
    }
}
