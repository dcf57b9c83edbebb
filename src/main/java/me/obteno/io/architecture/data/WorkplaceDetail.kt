/*
 * Collects a workplace's detail data from a PlaceDetail response body and from separately supplied
 * to-do results. applyBody copies each non-null body section into its own field. A body that lacks
 * a section therefore keeps the earlier value rather than clearing it, so repeated calls merge.
 * Report sections also set flags when any group has a positive total count.
 */
package me.obteno.io.architecture.data

import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.net.data.QuaveTraSummaryData
import me.obteno.io.net.data.FMShelfShareSummaryData
import me.obteno.io.net.data.FieldReportGroupData
import me.obteno.io.net.data.LegoReportGroupData
import me.obteno.io.net.data.PlaceAttr
import me.obteno.io.net.data.PlaceDetail
import me.obteno.io.net.data.PlaceInfoVisitHistoryData
import me.obteno.io.net.data.StaffBindingLegacy
import me.obteno.io.net.data.VisitInfo
import me.obteno.io.shared.workplace.WorkplaceLegacy

class WorkplaceDetail {
    /**
     * Set to true by applyBody once a field report group has TOTAL_CNT above zero; nothing here
     * resets it to false.
     */
    private var hasFieldReports: Boolean = false
    private var hasLegoReports: Boolean = false

    private var place: WorkplaceLegacy? = null
    private var users: ArrayList<StaffBindingLegacy>? = null
    private var fieldReports: ArrayList<FieldReportGroupData>? = null
    private var legoReports: ArrayList<LegoReportGroupData>? = null
    private var visitInfo: VisitInfo? = null
    private var todoTasksCount: Int? = null

    private var todoTaskResults: ArrayList<TodoTaskResult>? = null
    private var visitHistories: ArrayList<PlaceInfoVisitHistoryData>? = null
    private var positionVisitHistories: ArrayList<VisitInfo>? = null
    private var quaveTra: QuaveTraSummaryData? = null
    private var fmShelfShares: FMShelfShareSummaryData? = null
    private var attrs: ArrayList<PlaceAttr>? = null

    /**
     * Overwrites both to-do fields together; a null count replaces any previous count.
     */
    fun setTodoTasks(_todoTaskResults: ArrayList<TodoTaskResult>, _todoTasksCount: Int?) {
        todoTaskResults = _todoTaskResults
        todoTasksCount = _todoTasksCount
    }

    fun applyBody(body: PlaceDetail.BODY) {
        body.place?.let {
            place = it
        }
        body.staffDatas?.let {
            users = it
        }
        // groups is stored even when empty. The flag changes only if some group has TOTAL_CNT > 0,
        // e.g. totals 0, 0, 3 set it while 0, 0 leave it as it was.
        body.FR?.let { fieldReportSummaryData ->
            fieldReports = fieldReportSummaryData.groups
            fieldReportSummaryData.groups.firstOrNull { fieldReportGroupData -> fieldReportGroupData.TOTAL_CNT > 0  }?.let {
                hasFieldReports = true
            }
        }
        // Same rule as field reports: the list is always replaced, and hasLegoReports only ever
        // moves to true.
        body.LGR?.let { legoReportSummaryData ->
            legoReports = legoReportSummaryData.groups
            legoReportSummaryData.groups.firstOrNull { legoReportGroupData -> legoReportGroupData.TOTAL_CNT > 0 }?.let{
                hasLegoReports = true
            }
        }
        body.VISIT_INFO?.let {
            visitInfo = it
        }
        body.histories?.let {
            visitHistories = it
        }
        body.positionVisitHistories?.let {
            positionVisitHistories = it
        }
        body.FM_SALES?.let {
            quaveTra = it
        }
        body.ATTR_LIST?.let {
            attrs = it
        }
        body.FM_SHELF_SHARES?.let {
            fmShelfShares = it
        }

    }
}
