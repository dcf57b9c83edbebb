package me.obteno.io.architecture.place.detail.main.adapter

import android.content.Context
import me.obteno.io.net.data.PlaceAttr
import me.obteno.io.net.data.PlaceInfoVisitHistoryData
import me.obteno.io.net.data.StaffBindingLegacy
import me.obteno.io.net.data.VisitInfo
import me.obteno.io.net.data.fm.BrandSummary
import me.obteno.io.net.data.fm.CategoryData
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.shared.workplace.ApData
import me.obteno.io.shared.workplace.AttachImageData

/**
 * The rows of the older workplace detail's list (PlaceDetailMainViewModel.bindDetail builds them,
 * PlaceDetailAdapter draws them, a tap hands the row back to the view model's onItemClick).
 */

/** A section with nothing to show: 0 the assigned users, 1 the field reports, 2 the reports, 3 the visits. */
data class EmptyStateItem(val type: Int)

/** A section's title; [isFirst] when no row comes before it. */
data class SectionTitleItem(val title: String, val isFirst: Boolean)

/** The users assigned to the workplace. */
data class StaffListItem(val staffs: List<StaffBindingLegacy>)

/** The workplace's to-dos and their count. */
data class TodoItem(val todoTasks: List<TodoTask>, val title: String?)

/** The visits: the chosen position's summary, the recent visits and each position's summary. */
data class VisitInfoItem(val visitInfo: VisitInfo, val histories: List<PlaceInfoVisitHistoryData>, val visitInfos: List<VisitInfo>)

/** The shelf share of the workplace's category. */
data class ShelfShareItem(val category: CategoryData?, val brands: List<BrandSummary>?)

/** The Wi-Fi access points registered for the workplace. */
class WifiItem(context: Context, val apList: List<ApData>?) {
    val count: String = context.getString(me.obteno.io.cps.R.string.workplace_wifi_list) + " " + (apList?.size ?: 0)
}

/** A text attribute (DATA_TYPE 1). */
data class PlaceAttrOneItem(val attr: PlaceAttr)

/** A choice attribute (DATA_TYPE 2). */
data class PlaceAttrTwoItem(val attr: PlaceAttr)

/** A file attribute (DATA_TYPE 3). */
data class PlaceAttrThreeItem(val attr: PlaceAttr)

/** A photo attribute (DATA_TYPE 4). */
data class PlaceAttrFourItem(val attr: PlaceAttr)

/** The photos the photo pager opens on: the list, the first shown, their count and the pager's mode. */
data class PhotoPageArgs(val photoList: ArrayList<AttachImageData>, val position: Int, val dataCount: String?, val mode: Boolean)
