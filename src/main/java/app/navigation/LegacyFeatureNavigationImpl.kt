/*
 * Bridges the LegacyFeatureNavigation interface to the app's older screens, dialogs, chart and map
 * views. Each method rebuilds the legacy data objects those screens expect, such as UserLegacy,
 * WorkplaceLegacy, GroupData or PlaceAttr, from the shared models or plain values it receives. It
 * then either puts them into an Intent under string extra keys and starts it through the Context
 * or a result launcher, or passes them to a dialog factory and shows the dialog. Results come back
 * through the legacy callbacks, which are wrapped so the caller gets shared models, filtered lists
 * or a Boolean. The class holds no state besides one tag constant; every object lives only in the
 * call that builds it or in the callbacks it captures.
 */
package app.navigation

import app.attendance.AttendanceFragment

import app.data.state.FloatStatsSection

import filter.items.PairFilterItem14
import filter.items.PairFilterItem15
import filter.items.PairFilterItem35

import mapview.MapUtils

import app.chart2.DateAxisFormatter
import app.chart2.UnitValueFormatter
import app.chart2.ValueMarkerView

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis

import app.text.AppUtils
import app.text.TypefaceLoader

import app.ui.dialog.SelectionDialog

import filter.ui.FilterFragment

import app.ui.place.PlaceLocationDialogFragment

import java.io.Serializable

import app.resources2.StringIds

import me.obteno.core.common.legacy_config.Attendance
import me.obteno.core.common.legacy_config.DashboardGuide
import me.obteno.core.common.legacy_config.FilterBridge
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_REQUEST
import me.obteno.io.IOApp
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveDialogFragment
import me.obteno.io.architecture.approvalV2.detail.ApprovalOTDialogFragment
import me.obteno.io.architecture.approvalV2.detail.ApprovalScheduleDialogFragment
import me.obteno.io.architecture.approvalV2.filter.ApprovalDelegateFilter
import me.obteno.io.architecture.approvalV2.history.UserApprovalHistoryActivity
import me.obteno.io.architecture.attendance.AttendanceActivity
import me.obteno.io.architecture.attendance.detail.AttendanceDetailDialogFragment
import me.obteno.io.architecture.board.BoardActivity
import me.obteno.io.architecture.common.InfoWebViewActivity
import me.obteno.io.architecture.common.camera.face.FaceCameraDialogFragment
import me.obteno.io.architecture.common.chart.RoundedBarChart
import me.obteno.io.architecture.common.communication.CommunicationGroupSelectActivity
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.common.dialog.ComposeConvertDialogFragment
import me.obteno.io.architecture.common.dialog.DashboardGuideDialogFragment
import me.obteno.io.architecture.common.dialog.DashboardGuideItem
import me.obteno.io.architecture.common.dialog.GroupPositionDialog
import me.obteno.io.architecture.common.dialog.InfoDialog2
import me.obteno.io.architecture.common.dialog.SimpleListDialog
import me.obteno.io.architecture.common.dialog.UserListDialog
import me.obteno.io.architecture.common.filter.data.toFilterModel
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.architecture.common.search.SearchFullDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchJoinDialogFragment
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.data.common.Video
import me.obteno.io.architecture.data.leave.LEAVE
import me.obteno.io.architecture.data.leave.LEAVE_TYPE
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.ext.toGroup
import me.obteno.io.architecture.ext.toPosition
import me.obteno.io.architecture.ext.toWorkplace
import me.obteno.io.architecture.fm.BelteLixActivity
import me.obteno.io.architecture.fm.FMStaffActivity
import me.obteno.io.architecture.fm.leader.sales.QuaveTraLeaderActivity
import me.obteno.io.architecture.image.viewer.ImageViewerDialogFragment
import me.obteno.io.architecture.image.viewer.compose.model.ImageViewerFeature
import me.obteno.io.architecture.leave.LeaveActivity
import me.obteno.io.architecture.leave.request.LeaveAddDialogFragment
import me.obteno.io.architecture.legoreport.LGRActivity
import me.obteno.io.architecture.ot.OTActivity
import me.obteno.io.architecture.place.detail.sub.PlaceDetailFileDialogFragment
import me.obteno.io.architecture.place.detail.sub.PlaceDetailPhotoDialogFragment
import me.obteno.io.architecture.place.detail.sub.PlaceDetailVisitHistoryDialogFragment
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddDialogFragment
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddViewModel
import me.obteno.io.architecture.place.photo.page.PlacePhotoPageDialogFragment
import me.obteno.io.architecture.scheduleV3.calendar.dialog.FlexibleWorkTimeDialogFragment
import me.obteno.io.architecture.scheduleV3.calendar.dialog.ScheduleChangeHistoryDialogFragment
import me.obteno.io.architecture.scheduleV3.dialog.ScheduleRequestDialogFragment
import me.obteno.io.architecture.scheduleV3.template.TemplateInfoDialogFragment
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceDialogFragment
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.renderHistoryCard
import me.obteno.io.architecture.staff.home.compose.card.UserAuthOTPContent
import me.obteno.io.architecture.tam.TAMActivity
import me.obteno.io.architecture.tam.leader.result.TAMResultDialogFragment
import me.obteno.io.architecture.todo.TodoLeaderActivity
import me.obteno.io.architecture.todo.TodoStaffActivity
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component.WorkplaceTypeBottomSheet
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.shared.workplace.AttachImageData
import me.obteno.io.shared.workplace.TraceData
import app.result.ApiResult
import me.obteno.io.data.G
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.IORestClient
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.LegoReportGroupData
import me.obteno.io.net.data.PlaceAttr
import me.obteno.io.net.data.PositionData
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.net.data.TargetData
import me.obteno.io.net.data.TargetRankLegacy
import me.obteno.io.net.data.VisitInfo
import me.obteno.io.scheduleV2.data.CalendarData
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleDialogFragment
import me.obteno.io.shared.common.communication.CommunicationGroupSelectType
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.leave.LEAVE_REQUEST
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceLegacy

import app.mapper3.toUserFromShared

import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.util.format
import app.util.ServerClock
import app.download.DownloadUtils

import org.joda.time.DateTime
import me.obteno.io.cps.R

/**
 * Legacy 피처 네비게이션 브릿지 구현체.
 */
class LegacyFeatureNavigationImpl : LegacyFeatureNavigation {

    /**
     * Compose entry point that forwards to DatePickerSheet without changes: selectedDate becomes
     * the sheet's initialDate, endDate is passed through as is (null allowed), and the two
     * callbacks are handed over under the sheet's names onDismiss and onDateSelected.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun DatePickerBottomSheet(
        title: String,
        sheetState: SheetState,
        selectedDate: DateTime,
        endDate: DateTime?,
        onDismissRequest: () -> Unit,
        onDateTimeSelected: (DateTime) -> Unit,
    ) {
        DatePickerSheet(
            title = title,
            sheetState = sheetState,
            initialDate = selectedDate,
            endDate = endDate,
            onDismiss = onDismissRequest,
            onDateSelected = onDateTimeSelected
        )
    }

    /**
     * Renders the attendance history card. The MapUtils handed in is cast to IOMapViewV2, so it
     * must be the view made by getIOMapViewV2; any other MapUtils implementation makes the cast
     * throw ClassCastException. histories and markers reach the card as allPlaces and
     * visitedPlaces, and points may be null.
     */
    @Composable
    override fun HistoryCardContent(
        mapView: MapUtils,
        scheduleData: ScheduleData,
        points: List<AttTraceData>?,
        histories: List<AttTraceData>,
        markers: List<TraceData>,
    ) {
        renderHistoryCard(
            mapView = mapView as IOMapViewV2,
            data = scheduleData,
            points = points,
            allPlaces = histories,
            visitedPlaces = markers,
        )
    }

    /**
     * Wraps the workplace type sheet for callers that only handle integers; dismissEvent is
     * forwarded unchanged as the sheet's dismiss request.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun WorkplaceTypeSelectBottomSheet(
        sheetState: SheetState,
        onClick: (Int) -> Unit,
        dismissEvent: () -> Unit,
    ) {
        // The sheet's enum result is passed on as its ordinal (WORKPLACE = 0, TEMP_WORKPLACE = 1).
        WorkplaceTypeBottomSheet(
            sheetState = sheetState,
            onWorkplaceTypeSelected = { type -> onClick(type.ordinal) },
            onDismissRequest = dismissEvent
        )
    }

    // ── View Factory ──────────────────────────────────────────────────────────

    override fun <T : MapUtils> getIOMapViewV2(context: Context): View = IOMapViewV2(context)

    /**
     * Builds the bar chart for legacy screens: a RoundedBarChart whose corner radius is 4 dp,
     * turned into pixels by AppUtils.dpToPx, then styled by styleBarChart with the same context,
     * which also supplies the font and the marker text.
     */
    override fun getRoundedBarChartView(context: Context): BarChart {
        return RoundedBarChart(context).apply {
            setRadius(AppUtils.dpToPx(4))
            styleBarChart(context, this)
        }
    }

    /**
     * Applies the shared look to any BarChart, not only RoundedBarChart: white background, no
     * description, legend or right axis, pinch zoom, dates on a bottom x axis, values on the left
     * axis and a marker for the highlighted value. Both axes load Pretendard-Regular.otf through
     * TypefaceLoader with the given context, so that context must reach the app's assets.
     */
    fun styleBarChart(context: Context, chart: BarChart) {
        chart.apply {
            setBackgroundColor(Color.WHITE)
            setDrawBarShadow(false)
            // With fit-bars off, the x range is not widened by half a bar at each end to fit the
            // outer bars.
            setFitBars(false)
            description.isEnabled = false
            // In MPAndroidChart, value labels are drawn only while the number of entries stays
            // below this limit (scaled by the current zoom), so up to 1000 entries keep their
            // labels.
            setMaxVisibleValueCount(1000)
            setPinchZoom(true)
            setDrawGridBackground(false)

            // The date formatter is built with this chart instance, so one formatter is made per
            // styled chart rather than shared.
            val xFormatter = DateAxisFormatter(this)
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                // Granularity 1 keeps x labels on whole index steps, so a zoomed-in axis never
                // repeats the same date at fractional positions; with 7 labels requested, a long
                // range shows only every few dates.
                granularity = 1f
                labelCount = 7
                valueFormatter = xFormatter
                textSize = 12f
                textColor = IOApp.themeColor34
                // Edge labels stay where they fall instead of being pushed inward; the extra
                // bottom offset set after this block leaves room beneath them.
                setAvoidFirstLastClipping(false)
                setDrawAxisLine(false)
                typeface = TypefaceLoader.loadTypeface(context, "Pretendard-Regular.otf")
            }
            // MPAndroidChart takes this offset in dp; it adds space under the content so the
            // bottom date labels are not pressed against the view edge.
            setExtraBottomOffset(3f)

            val yFormatter = UnitValueFormatter("")
            axisLeft.apply {
                // Granularity 1 with 4 labels keeps steps whole: for a maximum of 3 the raw step 3
                // / 4 = 0.75 is raised to 1, giving labels 0, 1, 2 and 3 instead of quarter steps.
                granularity = 1f
                labelCount = 4
                valueFormatter = yFormatter
                textSize = 10f
                textColor = IOApp.themeColor35
                setDrawGridLines(true)
                setDrawAxisLine(false)
                gridColor = IOApp.themeColor23
                gridLineWidth = 1f
                typeface = TypefaceLoader.loadTypeface(context, "Pretendard-Regular.otf")
                // Pinned at zero so bars start from the baseline even when all values are far
                // above zero.
                axisMinimum = 0f
            }
            // With the right axis and legend switched off, only the left value axis and the bottom
            // date axis remain.
            axisRight.isEnabled = false
            legend.isEnabled = false

            // The marker is bound to this chart through chartView before it is set, and its unit
            // text comes from the markerUnit string resource.
            val marker = ValueMarkerView(context)
            marker.chartView = this
            marker.unit = context.getString(R.string.markerUnit)
            setMarker(marker)
        }
    }

    // ── Activity Navigation ───────────────────────────────────────────────────

    override fun navigateTempWorkplacesActivity(context: Context, launcher: ActivityResultLauncher<*>) {
        // Opens the temporary workplace screen through the intent AppNavigator builds, with no
        // page or list extras; navigateZallaLinSelectActivityForResult reuses the same intent for
        // its select page.
        val intent = AppNavigator.zallaLinIntent(context)
        launcher.launchIntent(intent)
    }

    /**
     * Opens the same screen on its select page with the given temporary workplaces preselected.
     * Each ZallaLin is copied field by field into a TEMP_WORKPLACE; coordinates are turned into
     * strings, and a null latitude or longitude stays null.
     */
    override fun navigateZallaLinSelectActivityForResult(
        context: Context,
        launcher: ActivityResultLauncher<*>,
        tempWorkplaces: List<ZallaLin>,
        authMode: String?,
    ) {
        val workplaceList = tempWorkplaces.map { workplace ->
            TEMP_WORKPLACE().apply {
                TEMP_WORKPLACE_ID = workplace.workplaceId
                TEMP_WORKPLACE_NAME = workplace.workplaceName
                TEMP_WORKPLACE_LAT = workplace.workplaceLat?.toString()
                TEMP_WORKPLACE_LNG = workplace.workplaceLng?.toString()
                TEMP_WORKPLACE_REASON = workplace.zallaLinReason
            }
        }
        // filterIsInstanceTo copies the list into an ArrayList, a Serializable type the intent can
        // carry. Every element was just built as TEMP_WORKPLACE, so the sizes match and the copy
        // is used; the empty fallback applies only if some element had another type.
        val selectList = workplaceList.filterIsInstanceTo(ArrayList<TEMP_WORKPLACE>())
            .takeIf { it.size == workplaceList.size } ?: ArrayList()
        // A null authMode leaves EXTRA_KEY_AUTH_MODE out; otherwise the string is turned into an
        // AUTH_MODE with valueOf before it is put in.
        val mode = authMode?.let { G.AUTH_MODE.valueOf(it) }
        val intent = AppNavigator.zallaLinIntent(context)
        intent.putExtra("EXTRA_KEY_PAGE", "PAGE_SELECT")
        intent.putExtra("EXTRA_KEY_TEMP_WORKPLACE_LIST", selectList)
        if (mode != null) {
            intent.putExtra("EXTRA_KEY_AUTH_MODE", mode)
        }
        launcher.launchIntent(intent)
    }

    /**
     * Shows the face camera and returns a function that dismisses that same dialog instance, so
     * the caller can close it later. onCancel and onAuthFailed are passed to the dialog unchanged,
     * and either may be null.
     */
    override fun navigateFaceCameraDialogFragment(
        fragmentManager: FragmentManager,
        attendanceId: String?,
        attendanceImage: String?,
        faceAuthMode: Attendance.FaceAuthMode?,
        onCancel: (() -> Unit)?,
        onAuthFailed: (() -> Unit)?,
        onAuthFace: (Boolean, String?) -> Unit,
    ): () -> Unit {
        // The camera reports the face check as an ApiResult; the caller gets whether it succeeded
        // and the processed image path.
        val dialog = FaceCameraDialogFragment.newInstance(
            attendanceId,
            attendanceImage,
            faceAuthMode,
            onCancel,
            onAuthFailed
        ) { result, imagePath -> onAuthFace(result is ApiResult.Success<*>, imagePath) }
        AppUtils.showFragmentIfAbsent(fragmentManager, dialog)
        return { dialog.dismiss() }
    }

    /**
     * Opens group selection for a communication type together with needHelp. The other overload
     * sends a title and the current group id instead, so the screen gets one set of extras or the
     * other, never both.
     */
    override fun navigateCommunicationGroupSelectActivity(
        context: Context,
        type: CommunicationGroupSelectType,
        data: Boolean,
        needHelp: Boolean,
        launcher: ActivityResultLauncher<*>,
    ) {
        val intent = Intent(context, CommunicationGroupSelectActivity::class.java)
        intent.putExtra("EXTRA_KEY_TYPE", type)
        intent.putExtra("EXTRA_KEY_DATA", data)
        intent.putExtra("EXTRA_KEY_NEED_HELP", needHelp)
        launcher.launchIntent(intent)
    }

    /**
     * Overload that preselects currentGroupId and shows title; it sends no EXTRA_KEY_NEED_HELP.
     */
    override fun navigateCommunicationGroupSelectActivity(
        context: Context,
        type: CommunicationGroupSelectType,
        currentGroupId: String,
        data: Boolean,
        title: String,
        launcher: ActivityResultLauncher<*>,
    ) {
        val intent = Intent(context, CommunicationGroupSelectActivity::class.java)
        intent.putExtra("EXTRA_KEY_TITLE", title)
        intent.putExtra("EXTRA_KEY_TYPE", type)
        intent.putExtra("EXTRA_KEY_DATA", data)
        intent.putExtra("EXTRA_KEY_GROUP_ID", currentGroupId)
        launcher.launchIntent(intent)
    }

    /**
     * Starts the web view directly, with no result expected: the url goes under IO_URL and the
     * title under TITLE.
     */
    override fun navigateInfoWebActivity(context: Context, title: String, url: String) {
        val intent = Intent(context, InfoWebViewActivity::class.java)
        intent.putExtra("IO_URL", url)
        intent.putExtra("TITLE", title)
        context.startActivity(intent)
    }

    /**
     * Opens the board on its HOME fragment for one group and workplace.
     * showBoardPostEditDialogFragment builds the same intent and adds a POST action.
     */
    override fun navigateBoardActivity(
        context: Context,
        groupId: String,
        groupName: String,
        workplaceId: String,
        workplaceName: String,
        launcher: ActivityResultLauncher<*>,
    ) {
        val intent = Intent(context, BoardActivity::class.java)
        intent.putExtra("EXTRA_KEY_TYPE", G.BOARD.FRAGMENT_TYPE.HOME)
        intent.putExtra("EXTRA_KEY_ID", groupId)
        intent.putExtra("EXTRA_KEY_NAME", groupName)
        intent.putExtra("EXTRA_KEY_WORKPLACE_ID", workplaceId)
        intent.putExtra("EXTRA_KEY_WORKPLACE_NAME", workplaceName)
        launcher.launchIntent(intent)
    }

    /**
     * This Intent names no screen; it only carries the date under EXTRA_KEY_DATE2, and
     * AppNavigator.openJourneyPlan gets it with null as its second argument.
     */
    override fun navigateJourneyPlanActivity(context: Context, schDate: String) {
        val intent = Intent()
        intent.putExtra("EXTRA_KEY_DATE2", schDate)
        AppNavigator.openJourneyPlan(context, null, intent)
    }

    /**
     * z is sent as EXTRA_KEY_FROM_LEADER; navigateOverTimeActivity uses the same key and pattern
     * for the overtime screen.
     */
    override fun navigateLeaveActivity(context: Context, z: Boolean) {
        val intent = Intent(context, LeaveActivity::class.java)
        intent.putExtra("EXTRA_KEY_FROM_LEADER", z)
        context.startActivity(intent)
    }

    override fun navigateOverTimeActivity(context: Context, z: Boolean) {
        val intent = Intent(context, OTActivity::class.java)
        intent.putExtra("EXTRA_KEY_FROM_LEADER", z)
        context.startActivity(intent)
    }

    /**
     * Shows the files of one place attribute. Only ids, name and count are filled in: the
     * workplace carries just its id, and the attribute its name plus cnt as text, so a count of 3
     * travels as "3". A null or false dialog result reaches onResult as false.
     */
    override fun navigatePlaceDetailFileDialogFragment(
        fragmentManager: FragmentManager,
        workplaceId: String,
        attrId: String,
        attrName: String,
        cnt: Int,
        onResult: (Boolean) -> Unit
    ) {
        val workplaceData = WorkplaceLegacy().apply { WORKPLACE_ID = workplaceId }
        val attrData = PlaceAttr(attrId).apply {
            ATTR_NAME = attrName
            TOTAL_CNT = cnt.toString()
        }
        fragmentManager.let {
            val dialogFragment = PlaceDetailFileDialogFragment.create(workplaceData, attrData)
            // The dialog reports whether files were deleted.
            dialogFragment.callback = {
                onResult.invoke(it == true)
            }
            AppUtils.showFragmentIfAbsent(it, dialogFragment)
        }
    }

    /**
     * Mirrors navigatePlaceDetailFileDialogFragment for photos with the same partial workplace and
     * attribute, but builds the dialog with newInstance instead of create.
     */
    override fun navigatePlaceDetailPhotoDialogFragment(
        fragmentManager: FragmentManager,
        workplaceId: String,
        attrId: String,
        attrName: String,
        cnt: Int,
        onResult: (Boolean) -> Unit
    ) {
        val workplaceData = WorkplaceLegacy().apply { WORKPLACE_ID = workplaceId }
        val attrData = PlaceAttr(attrId).apply {
            ATTR_NAME = attrName
            TOTAL_CNT = cnt.toString()
        }
        fragmentManager.let {
            val dialogFragment = PlaceDetailPhotoDialogFragment.newInstance(workplaceData, attrData)
            // The dialog hands back the attributes it changed; any change counts.
            dialogFragment.callback = {
                onResult.invoke(it.isNotEmpty())
            }
            AppUtils.showFragmentIfAbsent(it, dialogFragment)
        }
    }

    /**
     * Opens the visit history of one place. Visit and user counts travel as strings inside
     * VisitInfo; storeOrder and the optional start and end dates are passed as they are, null
     * dates included.
     */
    override fun navigatePlaceDetailVisitHistoryDialogFragment(
        fragmentManager: FragmentManager,
        workplace: Workplace,
        storeOrder: Int,
        visitCount: Int,
        userCount: Int,
        startDate: DateTime?,
        endDate: DateTime?,
    ) {
        val workplaceData = WorkplaceLegacy(workplace)
        val visitInfo = VisitInfo().apply {
            VISIT_CNT = visitCount.toString()
            USER_CNT = userCount.toString()
        }
        val dialog = PlaceDetailVisitHistoryDialogFragment(workplaceData, storeOrder, visitInfo, startDate, endDate)
        dialog.show(fragmentManager, dialog.tag)
    }

    /**
     * Opens the place leader dialog in ADD mode with no existing data; refreshAction receives the
     * dialog's Boolean result unchanged through onResult.
     */
    override fun navigatePlaceLeaderAddDialogFragmentForAdd(
        fragmentManager: FragmentManager,
        onResult: (Boolean) -> Unit
    ) {
        val dialog = PlaceLeaderAddDialogFragment.newInstance(
            PlaceLeaderAddViewModel.WorkplaceOperationType.ADD,
            leaderData = null,
            refreshAction = onResult,
        )
        AppUtils.showFragmentIfAbsent(fragmentManager, dialog)
    }

    /**
     * EDIT mode starts from a WorkplaceLegacy built from workplace, and onResult is forwarded
     * unchanged as refreshAction.
     */
    override fun navigatePlaceLeaderAddDialogFragmentForEdit(
        fragmentManager: FragmentManager,
        workplace: Workplace,
        showDeleteBtn: Boolean,
        onResult: (Boolean) -> Unit,
        onDelete: () -> Unit
    ) {
        // The dialog offers deleting only when it is given a delete action.
        val dialog = PlaceLeaderAddDialogFragment.newInstance(
            PlaceLeaderAddViewModel.WorkplaceOperationType.EDIT,
            leaderData = WorkplaceLegacy(workplace),
            refreshAction = onResult,
            delete = if (showDeleteBtn) onDelete else null,
        )
        AppUtils.showFragmentIfAbsent(fragmentManager, dialog)
    }

    /**
     * The place goes into a Bundle as a Serializable WorkplaceLegacy under EXTRA_KEY_PLACE_DATA,
     * and the dialog is shown with showDialogIfAbsent rather than showFragmentIfAbsent.
     */
    override fun navigatePlaceLocationDialogFragment(fragmentManager: FragmentManager, workplace: Workplace) {
        val args = Bundle()
        args.putSerializable("EXTRA_KEY_PLACE_DATA", WorkplaceLegacy(workplace))
        AppUtils.showDialogIfAbsent(fragmentManager, PlaceLocationDialogFragment.newInstance(args))
    }

    /**
     * Opens a pager over the images, starting at position. attrId is passed as text under
     * dataCount, or null when absent; type is fixed at 0 and isDeletable becomes mode.
     */
    override fun navigatePlacePhotoPageDialogFragment(
        fragmentManager: FragmentManager,
        items: List<AttachImageData>,
        position: Int,
        attrId: Int?,
        isDeletable: Boolean,
        onResult: (List<AttachImageData>) -> Unit
    ) {
        val dialog = PlacePhotoPageDialogFragment.newInstance(
            ArrayList(items),
            position = position,
            dataCount = attrId?.toString(),
            type = 0,
            mode = isDeletable
        )

        // The page reports the images left after its changes; any other result is ignored.
        dialog.setCallback { changed ->
            if (changed is List<*>) onResult.invoke(changed.filterIsInstance<AttachImageData>())
        }

        AppUtils.showFragmentIfAbsent(fragmentManager, dialog)
    }

    /**
     * Delegates to the shared DownloadUtils instance, passing fileName and path in that order.
     */
    override fun downloadFile(context: Context, fileName: String, path: String) {
        DownloadUtils.getInstance().download(context, fileName, path)
    }

    /**
     * Shows a single image, the QR path, in the viewer with only the download feature, attached to
     * the given workplace.
     */
    override fun navigateImageViewerDialogFragment(fragmentManager: FragmentManager, qrImgPath: String, workplace: Workplace) {
        AppUtils.showFragmentIfAbsent(
            fragmentManager,
            ImageViewerDialogFragment.create(
                images = listOf(qrImgPath),
                features = listOf(ImageViewerFeature.Download),
                workplace = workplace,
            )
        )
    }

    /**
     * Opens the leader's task result detail. This launcher is already typed for Intent, so launch
     * is called directly instead of through launchIntent.
     */
    override fun navigateTodoLeaderResultDetailActivity(
        context: Context,
        taskId: String,
        workId: String,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        val intent = Intent(context, TodoLeaderActivity::class.java)
        intent.putExtra("EXTRA_KEY_MODE", TodoLeaderActivity.MODE.RESULT_DETAIL)
        intent.putExtra("EXTRA_KEY_WORK_ID", workId)
        intent.putExtra("EXTRA_KEY_TASK_ID", taskId)
        launcher.launch(intent)
    }

    /**
     * Opens the target list of a workplace. EXTRA_KEY_MODE is fixed at false here, while
     * navigateTAMDetailActivity sends isAdd under the same key.
     */
    override fun navigateTAMActivity(context: Context, workplaceId: String, workplaceName: String) {
        val intent = Intent(context, TAMActivity::class.java)
        intent.putExtra("EXTRA_KEY_MODE", false)
        intent.putExtra("EXTRA_KEY_WORKPLACE_ID", workplaceId)
        intent.putExtra("EXTRA_KEY_WORKPLACE_NAME", workplaceName)
        context.startActivity(intent)
    }

    /**
     * Picks the colour before building the intent: isAdd wins over everything, an uploaded result
     * is graded by rate, and anything else gets themeColor24. Example: isAdd false, isUpload true,
     * rate 65.0 fails the below-50 test and passes below-80, giving themeColor44; rate 80.0 falls
     * to themeColor49.
     */
    override fun navigateTAMDetailActivity(
        context: Context,
        tamId: String,
        workplaceId: String?,
        tamStatus: String,
        unitType: String,
        isUpload: Boolean,
        isAdd: Boolean,
        rate: Double,
    ) {
        val statusColor = when {
            isAdd -> IOApp.themeColor31
            isUpload -> when {
                rate < 50 -> IOApp.themeColor43
                rate < 80 -> IOApp.themeColor44
                else -> IOApp.themeColor49
            }
            else -> IOApp.themeColor24
        }
        // TAMDetailActivity is not in the tree yet; it is started by name and gets the colour with
        // the intent.
        val intent = AppNavigator.tamDetailIntent(context)
        intent.putExtra("EXTRA_KEY_COLOR", statusColor)
        intent.putExtra("EXTRA_KEY_MODE", isAdd)
        // TargetData carries the id, state and unit type, with the upload flag turned into "1" or
        // "0". workplaceId may be null and is then put in as a null extra.
        val data = TargetData()
        data.TAM_ID = tamId
        data.TAM_STATE = tamStatus
        data.IS_UPLOAD_ACHIEVE = if (isUpload) "1" else "0"
        data.UNIT_TYPE = unitType
        intent.putExtra("EXTRA_KEY_DATA", data)
        intent.putExtra("EXTRA_KEY_WORKPLACE_ID", workplaceId)
        context.startActivity(intent)
    }

    override fun navigateTodoStaffResultActivity(
        context: Context,
        taskId: String,
        workId: String,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        val intent = Intent(context, TodoStaffActivity::class.java)
        intent.putExtra("EXTRA_KEY_MODE", TodoStaffActivity.MODE.RESULT)
        val todoTask = TodoTask().apply {
            this.taskId = taskId
            this.tdWorkInfo = TodoWork(workId = workId)
        }
        intent.putExtra("EXTRA_KEY_DATA", todoTask)
        launcher.launch(intent)
    }

    /**
     * Opens the approval history screen with EXTRA_KEY_MENU set to 0, through the untyped
     * launcher.
     */
    override fun navigateUserApprovalHistoryActivity(
        context: Context,
        launcher: ActivityResultLauncher<*>,
    ) {
        val intent = Intent(context, UserApprovalHistoryActivity::class.java)
        intent.putExtra("EXTRA_KEY_MENU", 0)
        launcher.launchIntent(intent)
    }

    /**
     * Shows the OTP content inside a compose dialog. Each choice closes the dialog first and then
     * calls its own callback; the face and OTP choices also clear isCanceled, so the dialog's
     * onDismiss reports no cancel for them. A plain dismiss from the content leaves the flag set,
     * so dismissCallback and onCancelAuth both run.
     */
    override fun navigateUserAuthOTPDialogFragment(
        fragmentManager: FragmentManager,
        dismissCallback: () -> Unit,
        onClickFace: () -> Unit,
        onResultOTP: () -> Unit,
        onCancelAuth: () -> Unit,
    ) {
        // 인증이 끝나지 않은 채로 닫히면 취소 콜백을 호출
        var isCanceled = true
        // isCanceled is a local captured by the dismiss lambda and the content lambdas; it is
        // cleared before close() so its value is settled by the time onDismiss runs.
        AppUtils.showFragmentIfAbsent(
            fragmentManager,
            ComposeConvertDialogFragment.create(
                onDismiss = { if (isCanceled) onCancelAuth() },
            ) { close ->
                UserAuthOTPContent(
                    onDismiss = {
                        close()
                        dismissCallback()
                    },
                    onClickFace = {
                        isCanceled = false
                        close()
                        onClickFace()
                    },
                    onResultOTP = {
                        isCanceled = false
                        close()
                        onResultOTP()
                    },
                )
            }
        )
    }

    /**
     * The user is wrapped as StaffLegacy(UserLegacy(user)) and sent under EXTRA_KEY_STAFF_DATA;
     * tabIndex goes under EXTRA_KEY_TAP_INDEX. The screen is started directly, with no result.
     */
    override fun navigateUserDetailActivity(context: Context, user: User, tabIndex: Int) {
        val intent = AppNavigator.userDetailIntent(context)
        val dummy = StaffLegacy(UserLegacy(user))
        intent.putExtra("EXTRA_KEY_STAFF_DATA", dummy)
        intent.putExtra("EXTRA_KEY_TAP_INDEX", tabIndex)
        context.startActivity(intent)
    }

    /**
     * Same extras as navigateUserDetailActivity, but started through the launcher so the caller
     * receives a result.
     */
    override fun navigateUserDetailActivityForResult(
        context: Context,
        user: User,
        tabIndex: Int,
        launcher: ActivityResultLauncher<*>,
    ) {
        val intent = AppNavigator.userDetailIntent(context)
        val dummy = StaffLegacy(UserLegacy(user))
        intent.putExtra("EXTRA_KEY_STAFF_DATA", dummy)
        intent.putExtra("EXTRA_KEY_TAP_INDEX", tabIndex)
        launcher.launchIntent(intent)
    }

    override fun openMapApplicationUsingGeo(latitude: Double, longitude: Double) {
        AppUtils.openMapByGeo(latitude, longitude)
    }

    /**
     * Sends only the workplace id and name as plain extras; navigateQuaveTraLeaderActivity below
     * instead wraps them in a WorkplaceLegacy.
     */
    override fun navigateBelteLixActivity(context: Context, workplaceId: String, workplaceName: String) {
        val intent = Intent(context, BelteLixActivity::class.java)
        intent.putExtra("EXTRA_KEY_WORKPLACE_ID", workplaceId)
        intent.putExtra("EXTRA_KEY_WORKPLACE_NAME", workplaceName)
        context.startActivity(intent)
    }

    /**
     * The leader screen receives a WorkplaceLegacy holding only id and name under
     * EXTRA_KEY_PLACE_DATA.
     */
    override fun navigateQuaveTraLeaderActivity(context: Context, workplaceId: String, workplaceName: String) {
        val intent = Intent(context, QuaveTraLeaderActivity::class.java)
        val data = WorkplaceLegacy().apply {
            WORKPLACE_ID = workplaceId
            WORKPLACE_NAME = workplaceName
        }
        intent.putExtra("EXTRA_KEY_PLACE_DATA", data)
        context.startActivity(intent)
    }

    /**
     * Maps type codes to FM types: "1" sales, "2" price, "3" inventory, "4" shelf share. Any other
     * code throws IllegalArgumentException before the intent is launched. The date extra is the
     * current ServerClock time formatted with DateTimeUtils.ISO_DATE.
     */
    override fun navigateFMStaffActivity(
        context: Context,
        type: String,
        workplaceId: String,
        workplaceName: String,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        val intent = Intent(context, FMStaffActivity::class.java)
        val fmType = when (type) {
            "1" -> G.FM_TYPE.SALES
            "2" -> G.FM_TYPE.PRICE
            "3" -> G.FM_TYPE.INVENTORY
            "4" -> G.FM_TYPE.SHELF_SHARE
            else -> throw IllegalArgumentException("Invalid type")
        }
        intent.putExtra("EXTRA_KEY_TYPE", fmType)
        intent.putExtra("EXTRA_KEY_WORKPLACE_ID", workplaceId)
        intent.putExtra("EXTRA_KEY_WORKPLACE_NAME", workplaceName)
        intent.putExtra("EXTRA_KEY_DATE", DateTimeUtils.formatDate(ServerClock.instance.now(), DateTimeUtils.ISO_DATE))
        launcher.launch(intent)
    }

    /**
     * Starts the attendance screen directly with the workplace id and name as plain extras.
     */
    override fun navigateAttendanceActivity(context: Context, workplaceId: String, workplaceName: String) {
        val intent = Intent(context, AttendanceActivity::class.java)
        intent.putExtra("EXTRA_KEY_WORKPLACE_ID", workplaceId)
        intent.putExtra("EXTRA_KEY_WORKPLACE_NAME", workplaceName)
        context.startActivity(intent)
    }

    /**
     * Turns filter tuples of (id, base, count) into the dialog's data. With more than one tuple,
     * ids "11", "12", "13" and "16" must all be present; one missing makes data null. A single
     * tuple is matched by id "1", "4" or "5" to a pair item. An unmatched case throws
     * IllegalArgumentException, and an empty list already throws NoSuchElementException from
     * first().
     */
    override fun navigateAttendanceDetailDialogFragment(
        fragmentManager: FragmentManager,
        filters: List<Triple<String, Int, Int>>,
        workplaceId: String,
        workplaceName: String,
    ) {
        val data: Any? = if (filters.size > 1) {
            val attendance = filters.firstOrNull { it.first == "11" }
            val late = filters.firstOrNull { it.first == "13" }
            val workingDay = filters.firstOrNull { it.first == "16" }
            val leave = filters.firstOrNull { it.first == "12" }
            if (attendance != null && late != null && workingDay != null && leave != null) {
                // Each rate is count / base * 100 in Float, and a base of 0 gives 0f instead of
                // Infinity or NaN. Example: attendance ("11", 20, 15) gives rate1 = 15 / 20 * 100
                // = 75.0 and value1 = 15.
                FloatStatsSection(
                    rate1 = if (attendance.second.toInt() != 0) (attendance.third.toFloat() / attendance.second.toInt() * 100) else 0f,
                    value1 = attendance.third.toInt(),
                    rate2 = if (late.second.toInt() != 0) (late.third.toFloat() / late.second.toInt() * 100) else 0f,
                    value2 = late.third.toInt(),
                    rate3 = if (workingDay.second.toInt() != 0) (workingDay.third.toFloat() / workingDay.second.toInt() * 100) else 0f,
                    value3 = workingDay.third.toInt(),
                    rate4 = if (leave.second.toInt() != 0) (leave.third.toFloat() / leave.second.toInt() * 100) else 0f,
                    value4 = leave.third.toInt(),
                )
            } else {
                null
            }
        } else {
            // The pair items take the count first and the base second, the reverse of the tuple
            // order.
            when (filters.first().first) {
                "1" -> PairFilterItem15(filters.first().third.toInt(), filters.first().second.toInt())
                "4" -> PairFilterItem14(filters.first().third.toInt(), filters.first().second.toInt())
                "5" -> PairFilterItem35(filters.first().third.toInt(), filters.first().second.toInt())
                else -> null
            }
        }
        // Checked before anything is shown, so the dialog is only created with data; its date is
        // the current ServerClock time.
        data ?: throw IllegalArgumentException("Invalid filters")
        AppUtils.showFragmentIfAbsent(
            fragmentManager,
            AttendanceDetailDialogFragment(ServerClock.instance.now(), data, workplaceId, workplaceName)
        )
    }

    /**
     * z is sent as EXTRA_KEY_ADD, and the group travels as a LegoReportGroupData holding only its
     * id and name.
     */
    override fun navigateReportActivity(
        context: Context,
        groupId: String,
        groupName: String,
        workplaceId: String,
        workplaceName: String,
        z: Boolean,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        val intent = Intent(context, LGRActivity::class.java)
        val groupData = LegoReportGroupData().apply {
            LGRG_ID = groupId
            LGRG_NAME = groupName
        }
        intent.putExtra("EXTRA_KEY_GROUP_DATA", groupData)
        intent.putExtra("EXTRA_KEY_WORKPLACE_ID", workplaceId)
        intent.putExtra("EXTRA_KEY_WORKPLACE_NAME", workplaceName)
        intent.putExtra("EXTRA_KEY_ADD", z)
        launcher.launch(intent)
    }

    /**
     * PDF paths, matched by a case-insensitive ".pdf" suffix so "a.PDF" counts, open the document
     * screen with the download and leader flags. For other paths, a non-image file name opens a
     * web view in a new task; a path holding "/files" is first turned into a file URL and wrapped
     * in an embedded online document viewer, while any other path opens as given. A non-PDF image
     * name starts nothing here.
     */
    override fun navigateDocumentViewer(
        context: Context,
        path: String,
        fileName: String,
        fromLeader: Boolean,
        isDownloadable: Boolean,
    ) {
        if (path.endsWith(".pdf", ignoreCase = true)) {
            val documentActivityIntent = AppNavigator.documentIntent(context)
            val bundle = Bundle()
            bundle.putBoolean("EXTRA_KEY_IS_ABLE_DOWNLOAD", isDownloadable)
            bundle.putBoolean("EXTRA_KEY_FROM_LEADER", fromLeader)
            bundle.putString("EXTRA_KEY_PATH", path)
            bundle.putString("EXTRA_KEY_NAME", fileName)
            documentActivityIntent.putExtras(bundle)
            context.startActivity(documentActivityIntent)
        } else {
            // processedPath differs from path only when it contains "/files", and it is used only
            // in that same case.
            val processedPath = if (path.contains("/files")) {
                IORestClient.toFileUrl(path)
            } else {
                path
            }
            if (!DownloadUtils.isImageFile(fileName)) {
                val finalPath = if (path.contains("/files")) {
                    "https://drive.google.com/viewerng/viewer?embedded=true&url=$processedPath"
                } else {
                    path
                }
                AppNavigator.openWebViewInNewTask(context, finalPath, "")
            }
        }
    }

    // ── Dialog / Helper ───────────────────────────────────────────────────────

    override fun showTAMResultDialogFragment(
        fragmentManager: FragmentManager,
        tamId: String,
        workplaceId: String,
        achievePercent: Double,
        isUploadedAchieve: Boolean,
    ) {
        // Builds a TargetRankLegacy from the given values, calls its setup() once all four fields
        // are set, and opens the result dialog with 2 as the second argument. The percent is
        // narrowed from Double to Float.
        val dialogFragment = TAMResultDialogFragment.newInstance(
            TargetRankLegacy().also {
                it.TAM_ID = tamId
                it.TAM_WORKPLACE_ID = workplaceId
                it.ACHIEVE_RATE = achievePercent.toFloat()
                it.isUploadedAchieve = isUploadedAchieve
                it.setup()
            },
            2
        )
        AppUtils.showFragmentIfAbsent(fragmentManager, dialogFragment)
    }

    /**
     * First overload: a fixed multi-select search limited to leaders, excluding admins and hiding
     * both delete options, with no preselection and the operatorSelectTitle string as title.
     */
    override fun showOperatorSelectDialogFragment(
        activity: AppCompatActivity,
        onResult: (List<User>) -> Unit,
        dismiss: (() -> Unit)?,
    ) {
        val searchItem = SearchItem(SearchType.USER, ArrayList<Any>()).apply {
            hasFilter = (true)
            setMultiSelectMode(true)
            this.title = (activity.getString(R.string.operatorSelectTitle))
            isLeaderOnly = (true)
            isDelete = (false)
            isLoginDelete = (false)
            isExcludeAdmin = (true)
        }
        val dialogFragment = SearchRealTimeDialogFragment.newInstance(searchItem).apply {
            // Non-list results are ignored; from a list, only UserLegacy entries are kept and
            // turned into User with toUserFromShared, so entries of other types are dropped.
            callback = callback@{
                if (it !is List<*>) return@callback
                onResult.invoke(it.filterIsInstance<UserLegacy>().map { it.toUserFromShared() })
            }
            onDismiss = dismiss
        }
        AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, dialogFragment)
    }

    /**
     * Configurable overload: defaultOperatorList is preselected as UserLegacy entries, isContain
     * turns on multi select, allowOperatorOnly sets isLeaderOnly, and a null title falls back to
     * the userSelectTitle string.
     */
    override fun showOperatorSelectDialogFragment(
        activity: AppCompatActivity,
        title: String?,
        defaultOperatorList: List<User>?,
        isContain: Boolean,
        allowOperatorOnly: Boolean,
        onResult: (List<User>) -> Unit,
        dismiss: (() -> Unit)?,
    ) {
        val legacyList = ArrayList<Any>().also { list ->
            defaultOperatorList?.let { list.addAll(it.map { user -> UserLegacy(user) }) }
        }
        val searchItem = SearchItem(SearchType.USER, legacyList).apply {
            hasFilter = (true)
            if (isContain) setMultiSelectMode(true)
            this.title = (title ?: activity.getString(R.string.userSelectTitle))
            isLeaderOnly = (allowOperatorOnly)
        }
        val dialogFragment = SearchRealTimeDialogFragment.newInstance(searchItem).apply {
            callback = callback@{
                if (it !is List<*>) return@callback
                onResult.invoke(it.filterIsInstance<UserLegacy>().map { it.toUserFromShared() })
            }
            onDismiss = dismiss
        }
        AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, dialogFragment)
    }

    /**
     * Hosts SelectRestTimeContent in a compose bottom dialog; the value the dialog hands to its
     * content lambda is passed on as the content's last argument.
     */
    override fun showSelectRestTimeDialog(
        activity: AppCompatActivity,
        title: String,
        restTime: DateTime,
        onResult: (DateTime) -> Unit,
    ) {
        AppUtils.showFragmentIfAbsent(
            activity.supportFragmentManager,
            ComposeConvertBottomDialog.create(
                activity,
                content = {
                    SelectRestTimeContent(title, restTime, onResult, it)
                }
            )
        )
    }

    /**
     * Same hosting for a start and end time pair; allowToday and onResult reach the content
     * unchanged.
     */
    override fun showSelectTimePeriodDialog(
        activity: AppCompatActivity,
        title: String,
        startTime: DateTime,
        endTime: DateTime,
        allowToday: Boolean,
        onResult: (startTime: DateTime, endTime: DateTime) -> Unit,
    ) {
        AppUtils.showFragmentIfAbsent(
            activity.supportFragmentManager,
            ComposeConvertBottomDialog.create(
                activity,
                content = {
                    SelectTimePeriodContent(
                        title,
                        startTime,
                        endTime,
                        allowToday,
                        onResult,
                        it
                    )
                }
            )
        )
    }

    /**
     * The dialog receives a UserLegacy built from user.
     */
    override fun showProfileDialogFragment(
        fragmentManager: FragmentManager,
        user: User,
        onResult: (User) -> Unit,
    ) {
        val dialog = ProfileDialogFragment.newInstance(UserLegacy(user))
        // The profile dialog only reports that it closed; the caller gets the user it opened.
        dialog.setRestoreListener { onResult(user) }
        AppUtils.showFragmentIfAbsent(fragmentManager, dialog)
    }

    /**
     * groupInfo is read as (id, name) into a GroupData; z is passed as useSensitive and forAdd is
     * fixed at true. onResult runs from the close callback and gets no data.
     */
    override fun showTemplateInfoDialogFragment(
        activity: AppCompatActivity,
        groupInfo: kotlin.Pair<String, String>,
        userId: String,
        z: Boolean,
        onResult: () -> Unit,
    ) {
        val dialog = TemplateInfoDialogFragment.factory.create(
            data = GroupData().also { it.GROUP_ID = groupInfo.first; it.GROUP_NAME = groupInfo.second },
            userId = userId,
            useSensitive = z,
            forAdd = true
        )
        dialog.setCloseCallback { onResult() }
        AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, dialog)
    }

    /**
     * Same board intent as navigateBoardActivity plus EXTRA_KEY_ACTION set to POST; it starts an
     * activity through the launcher rather than showing a dialog.
     */
    override fun showBoardPostEditDialogFragment(
        context: Context,
        groupId: String,
        groupName: String,
        workplaceId: String,
        workplaceName: String,
        launcher: ActivityResultLauncher<*>,
    ) {
        val intent = Intent(context, BoardActivity::class.java)
        intent.putExtra("EXTRA_KEY_TYPE", G.BOARD.FRAGMENT_TYPE.HOME)
        intent.putExtra("EXTRA_KEY_ID", groupId)
        intent.putExtra("EXTRA_KEY_NAME", groupName)
        intent.putExtra("EXTRA_KEY_WORKPLACE_ID", workplaceId)
        intent.putExtra("EXTRA_KEY_WORKPLACE_NAME", workplaceName)
        intent.putExtra("EXTRA_KEY_ACTION", G.BOARD.ACTION.POST)
        launcher.launchIntent(intent)
    }

    /**
     * Same setup as the configurable operator overload, with defaultUserList preselected and
     * allowUserOnly mapped to isLeaderOnly.
     */
    override fun showUserSelectDialogFragment(
        activity: AppCompatActivity,
        title: String?,
        defaultUserList: List<User>?,
        isContain: Boolean,
        allowUserOnly: Boolean,
        onResult: (List<User>) -> Unit,
        dismiss: (() -> Unit)?,
    ) {
        val legacyList = ArrayList<Any>().also { list ->
            defaultUserList?.let { list.addAll(it.map { user -> UserLegacy(user) }) }
        }
        val searchItem = SearchItem(SearchType.USER, legacyList).apply {
            hasFilter = (true)
            if (isContain) setMultiSelectMode(true)
            this.title = (title ?: activity.getString(R.string.userSelectTitle))
            isLeaderOnly = (allowUserOnly)
        }
        val dialogFragment = SearchRealTimeDialogFragment.newInstance(searchItem).apply {
            callback = callback@{
                if (it !is List<*>) return@callback
                onResult.invoke(it.filterIsInstance<UserLegacy>().map { it.toUserFromShared() })
            }
            onDismiss = dismiss
        }
        AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, dialogFragment)
    }

    /**
     * Shows a plain list of the given users under title; it returns no result.
     */
    override fun showUsersDialog(context: Context, title: CharSequence, items: List<UserLegacy>) {
        UserListDialog(context, title, items).show()
    }

    /**
     * The date is sent as text in the Server_yyyyMMdd print format, so only its day reaches the
     * dialog; time of day is dropped.
     */
    override fun showAttendanceTraceDialogFragment(
        activity: AppCompatActivity,
        currentDate: DateTime,
        userId: String,
    ) {
        AppUtils.showFragmentIfAbsent(
            activity.supportFragmentManager,
            AttendanceTraceDialogFragment.newInstance(
                currentDate.format(DateTimePrintFormat.Server_yyyyMMdd),
                userId
            )
        )
    }

    /**
     * Each pair becomes one CalendarData: the second schedule is stored as the first one's
     * modyData, and the first is set as sData. This writes into the caller's ScheduleData objects.
     */
    override fun showRequestScheduleDialogFragment(
        activity: AppCompatActivity,
        items: List<kotlin.Pair<ScheduleData, ScheduleData>>,
        onResult: (Boolean, DateTime?) -> Unit,
    ) {
        AppUtils.showFragmentIfAbsent(
            activity.supportFragmentManager,
            ScheduleRequestDialogFragment.newInstance(
                ArrayList(items.map {
                    CalendarData().also { data ->
                        it.first.modyData = it.second
                        data.sData = it.first
                    }
                }),
                onResult
            )
        )
    }

    /**
     * Builds a LEAVE whose only filled part is its type info, and opens the add dialog for the
     * current ServerTimeSync year on selectAgreeDay.
     */
    override fun showLeaveAddDialogFragment(
        activity: AppCompatActivity,
        unitDay: String,
        unitHalf: String,
        unitQuarter: String,
        leaveTypeId: String,
        leaveTypeName: String,
        inActiveSchedules: ArrayList<Any?>,
        selectAgreeDay: DateTime,
        onResult: (changed: Any) -> Unit,
        onRefresh: () -> Unit,
    ) {
        AppUtils.showFragmentIfAbsent(
            activity.supportFragmentManager,
            LeaveAddDialogFragment.create(
                LEAVE().also {
                    it.LEAVE_TYPE_INFO = LEAVE_TYPE().also { info ->
                        info.UNIT_DAY = unitDay
                        info.UNIT_HALF = unitHalf
                        info.UNIT_QUARTER = unitQuarter
                        info.LEAVE_TYPE_ID = leaveTypeId
                        info.LEAVE_TYPE_NAME = leaveTypeName
                    }
                },
                year = ServerTimeSync.getNow().year,
                // Days the leave cannot fall on, as the dialog's schedule list.
                scheduleList = ArrayList(inActiveSchedules.filterIsInstance<ScheduleData>()),
                calendarDateTime = selectAgreeDay,
            ) { result: List<Any?>, refresh: Boolean ->
                if (result is ArrayList<*> && result.size > 0 && result[0] is ScheduleData) {
                    // The result must be an ArrayList whose first entry is a ScheduleData; if any
                    // later entry has another type, the caller gets an empty list instead.
                    // Example: [s1, s2] passes both, [s1, x] passes an empty list, and an empty
                    // result does not call onResult. refresh is checked on its own, so a refresh
                    // can happen without a result.
                    val schedules = result.filterIsInstance<ScheduleData>()
                    onResult.invoke(if (schedules.size == result.size) schedules else ArrayList<ScheduleData>())
                }
                if (refresh) onRefresh()
            }
        )
    }

    /**
     * Shows a selection dialog built from (key, label) pairs, in the given order.
     */
    override fun showSelectDialog(
        activity: AppCompatActivity,
        items: List<kotlin.Pair<String, String>>,
        onResult: (Int, kotlin.Pair<String, String>) -> Unit,
    ) {
        val selectionDialog = SelectionDialog(activity) { t ->
            // Items are keyed by the pair's first value; the caller gets the index and the pair.
            val index = items.indexOfFirst { it.first == t.key }
            // Duplicate keys resolve to the first match, and a key not found in items (index -1)
            // calls nothing.
            if (index >= 0) onResult.invoke(index, items[index])
        }
        selectionDialog.setItems(ArrayList(items.map { SelectionDialog.ListItem(it.first, it.second) }))
        selectionDialog.show()
    }

    /**
     * The flexible work time dialog gets currentDate as its only argument.
     */
    override fun showFlexibleWorkTime(fragmentManager: FragmentManager, currentDate: DateTime) {
        AppUtils.showFragmentIfAbsent(
            fragmentManager,
            FlexibleWorkTimeDialogFragment.newInstance(currentDate)
        )
    }

    /**
     * The staff data wraps user twice, as in navigateUserDetailActivity, and fromFeatureName is
     * fixed to "ScheduleCalendarFragment".
     */
    override fun showBasicSchedule(
        activity: AppCompatActivity,
        user: User,
        onResult: (Boolean) -> Unit,
    ) {
        AppUtils.showFragmentIfAbsent(
            activity.supportFragmentManager,
            BasicWorkScheduleDialogFragment.newInstance(
                staffData = StaffLegacy(UserLegacy(user)),
                fromFeatureName = "ScheduleCalendarFragment",
                // The dialog hands back the saved basic schedules; the caller learns that they changed.
                function = {
                    onResult.invoke(true)
                }
            )
        )
    }

    override fun showScheduleHistory(fragmentManager: FragmentManager, currentDate: DateTime) {
        AppUtils.showFragmentIfAbsent(
            fragmentManager,
            ScheduleChangeHistoryDialogFragment.newInstance()
        )
    }

    /**
     * Unlike most dialogs here, it is shown with show() under the fixed companion tag instead of
     * through AppUtils.
     */
    override fun showCalendarMonthDialog(
        activity: AppCompatActivity,
        currentDate: DateTime,
        onResult: (DateTime) -> Unit,
    ) {
        ComposeConvertBottomDialog.create(
            activity,
            content = {
                CalendarMonthContent(currentDate, onResult, it)
            }
        ).show(activity.supportFragmentManager, TAG_IOCALENDAR_MONTH)
    }

    /**
     * type is converted by constant name from DashboardGuide.TYPE to the dialog's own enum, so
     * both need the same names, and the guide item is copied field by field. A null function gives
     * the dialog a null callback.
     */
    override fun showDashboardGuideDialogFragment(
        activity: AppCompatActivity,
        type: DashboardGuide.TYPE,
        guideItem: DashboardGuide.GuideItem,
        function: ((Boolean) -> Unit)?,
    ) {
        AppUtils.showFragmentIfAbsent(
            activity.supportFragmentManager,
            DashboardGuideDialogFragment.create(
                G.DashboardGuide.TYPE.valueOf(type.name),
                DashboardGuideItem(guideItem.icon, guideItem.title, guideItem.desc, guideItem.path),
                // The guide reports whether it was closed for good ("do not show again").
                callback = function?.let { closed -> { result: Any? -> closed(result == true) } }
            )
        )
    }

    override fun showWorkplaceSearchDialogFragment(
        activity: AppCompatActivity,
        dismissOnSelect: Boolean,
        showVisitCount: Boolean,
        onResult: (List<Workplace>) -> Unit,
    ) {
        // Only a WorkplaceLegacy result reaches onResult, as a one-item list; with dismissOnSelect
        // the dialog closes after every callback, whatever it delivered.
        val fragment = SearchFullDialogFragment.create(
            SearchItem(
                SearchType.PLACE()
            )
        ).also {
            it.callback = { obj ->
                if (obj is WorkplaceLegacy) onResult.invoke(listOf(obj.toWorkplace()))
                if (dismissOnSelect) it.dismiss()
            }
        }
        AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, fragment)
    }

    override fun showWorkplaceSelectDialogFragment(
        activity: AppCompatActivity,
        title: String?,
        currentWorkplaceList: List<Workplace>?,
        multiSelectMode: Boolean,
        attrId: Int?,
        onResult: (List<Workplace>) -> Unit,
        dismiss: (() -> Unit)?,
    ) {
        // currentWorkplaceList is preselected as WorkplaceLegacy entries; multi select is turned
        // on only when multiSelectMode is true, and a null title falls back to the
        // workplaceSelectTitle string.
        val legacyList = ArrayList<Any>().also { list ->
            currentWorkplaceList?.let { list.addAll(it.map { place -> WorkplaceLegacy(place) }) }
        }
        val searchItem = SearchItem(
            // attrId caps how many workplaces can be picked (null: no cap).
            SearchType.PLACE(maxCount = attrId),
            legacyList
        ).apply {
            if (multiSelectMode) setMultiSelectMode(true)
            this.title = (title ?: activity.getString(R.string.workplaceSelectTitle))
        }
        val dialog = SearchRealTimeDialogFragment.newInstance(searchItem).apply {
            // Handles both result shapes: a list, from which entries other than WorkplaceLegacy
            // are dropped, and a single WorkplaceLegacy as a one-item list. Anything else calls
            // nothing.
            callback = callback@{
                if (it is ArrayList<*>) {
                    onResult.invoke(it.filterIsInstance<WorkplaceLegacy>().map { place -> place.toWorkplace() })
                } else if (it is WorkplaceLegacy) {
                    onResult.invoke(listOf(it.toWorkplace()))
                }
            }
            onDismiss = dismiss
        }
        AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, dialog)
    }

    override fun showLeaderFaceDialogFragment(fragmentManager: FragmentManager, userId: String, date: DateTime) {
        // Both values go in with putSerializable: the user id string under EXTRA_KEY_USER_DATA and
        // the Joda DateTime, which is Serializable, under EXTRA_KEY_DATE.
        val bundle = Bundle().also {
            it.putSerializable("EXTRA_KEY_USER_DATA", userId)
            it.putSerializable("EXTRA_KEY_DATE", date)
        }
        AppUtils.showDialogIfAbsent(fragmentManager, AttendanceFragment.newInstance(bundle))
    }

    override fun showGroupSelectDialogFragment(
        activity: AppCompatActivity,
        mLG: List<Group>?,
        isContain: Boolean,
        onResult: (groups: List<Group>) -> Unit,
        dismiss: (() -> Unit)?,
    ) {
        // With mLG null, the search starts from defaults with user counts visible; otherwise each
        // group is preselected as a GroupData with isSelected set.
        val searchItem: SearchItem = if (mLG == null)
            SearchItem(SearchType.GROUP).setUseDefault(true).also { it.visibleUserCount = true }
        else {
            SearchItem(
                SearchType.GROUP,
                ArrayList<Any>().also { list ->
                    list.addAll(mLG.map {
                        GroupData().also { data ->
                            data.GROUP_ID = it.groupId
                            data.GROUP_NAME = it.groupName
                            data.isSelected = true
                        }
                    })
                }
            ).setUseDefault(true).also { it.visibleUserCount = true }
        }.also {
            it.title = (activity.getString(R.string.groupSelectTitle))
            if (isContain) it.setMultiSelectMode(true)
            it.title = (activity.getString(R.string.groupSelectTitle))
        }
        val fragment = SearchRealTimeDialogFragment.newInstance(searchItem).also {
            // A list whose first element is a GroupData is mapped with toGroup, dropping other
            // entries; an empty list, or one that starts with another type, reports an empty
            // selection. A single GroupData becomes a one-item list.
            it.callback = { obj ->
                if (obj is ArrayList<*>) {
                    if (obj.size > 0 && obj[0] is GroupData)
                        onResult.invoke(obj.filterIsInstance<GroupData>().map { it.toGroup() })
                    else
                        onResult.invoke(emptyList())
                } else if (obj is GroupData)
                    onResult.invoke(listOf(obj.toGroup()))
            }
            it.onDismiss = dismiss
        }
        AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, fragment)
    }

    override fun showGroupPositionSelectDialogFragment(
        activity: AppCompatActivity,
        title: String?,
        mLG: List<Group>?,
        mLP: List<Position>?,
        onResult: (groups: List<Group>, positions: List<Position>) -> Unit,
    ) {
        // Builds two search items, groups and positions, each multi select with no title or text
        // input, and shows them together in one join dialog. Positions also offer an all option,
        // selected by default, and leave out unspecified.
        val item = ArrayList<SearchItem>()
        SearchItem(SearchType.GROUP).also {
            // Null preselection lists stay null; positions are rebuilt field by field as
            // PositionData.
            val group = mLG?.let { list -> ArrayList<Any>(list.map { GroupData(it) }) }
            it.setMultiSelectMode(true)
            it.selectedItems = (group)
            it.visibleTitle = (false)
            it.visibleInputText = (false)
            item.add(it)
        }
        SearchItem(SearchType.POSITION).also {
            val position = mLP?.let { list ->
                ArrayList<Any>(list.map { positionData ->
                    PositionData().also { data ->
                        data.POSITION_ID = positionData.positionId
                        data.POSITION_NAME = positionData.positionName
                    }
                })
            }
            it.setMultiSelectMode(true)
            it.selectedItems = (position)
            it.visibleTitle = (false)
            it.visibleInputText = (false)
            it.visibleAll = (true)
            it.defaultAll = (true)
            it.includeUnSpecified = (false)
            item.add(it)
        }
        val fragment = SearchJoinDialogFragment.newInstance(item, title).also {
            it.callback = { _ ->
                // 선택 결과는 호출 시점의 각 SearchItem 선택 목록에서 읽음
                var selectedGroups: List<GroupData>? = null
                var selectedPositions: List<PositionData>? = null
                item.forEach { searchItem ->
                    when (searchItem.type) {
                        // A selection holding any entry of another type becomes an empty list; a
                        // null selection stays null and is reported as empty, so onResult gets two
                        // lists.
                        SearchType.GROUP -> selectedGroups = searchItem.selectedItems?.let { selected ->
                            selected.filterIsInstance<GroupData>().takeIf { list -> list.size == selected.size }
                                ?: ArrayList()
                        }
                        SearchType.POSITION -> selectedPositions = searchItem.selectedItems?.let { selected ->
                            selected.filterIsInstance<PositionData>().takeIf { list -> list.size == selected.size }
                                ?: ArrayList()
                        }
                        else -> Unit
                    }
                }
                onResult.invoke(
                    selectedGroups?.map { group -> group.toGroup() } ?: emptyList(),
                    selectedPositions?.map { position -> position.toPosition() } ?: emptyList()
                )
            }
        }
        AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, fragment)
    }

    override fun showWorkplaceSelectFragment(
        activity: AppCompatActivity,
        callback: (Workplace) -> Unit,
    ) {
        // Single-place selection: only a WorkplaceLegacy result reaches callback, and the dialog
        // is built, configured and shown in one chain.
        SearchRealTimeDialogFragment.newInstance(
            SearchItem(SearchType.PLACE()).also {
                it.title = (activity.getString(R.string.workplaceSelectTitle))
            }
        ).also {
            it.callback = { obj -> if (obj is WorkplaceLegacy) callback(obj.toWorkplace()) }
        }.let {
            AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, it)
        }
    }

    override fun showPlacesDialog(context: Context, title: String, items: List<WorkplaceLegacy>) {
        // items are widened to a MutableList<Any> for SimpleListDialog, shown with no result.
        SimpleListDialog(context, title, items.toMutableList<Any>()).show()
    }

    override fun showLeaveApprovalRequest(
        activity: AppCompatActivity,
        request: LEAVE_REQUEST,
        onResult: (Boolean) -> Unit,
    ) {
        // Without a REQUEST_ID nothing is shown and onResult is never called; otherwise the
        // approval dialog opens in STAFF mode with onResult as its dismiss callback.
        val requestId = request.REQUEST_ID ?: return
        val fragment = ApprovalLeaveDialogFragment.newInstance(ApprovalLegacy(requestId), G.ApprovalMode.STAFF)
        fragment.setDismissCallback(onResult)
        AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, fragment)
    }

    override fun showScheduleApprovalRequest(
        activity: AppCompatActivity,
        request: SCHEDULE_REQUEST,
        onResult: (Boolean) -> Unit,
    ) {
        // Same null REQUEST_ID rule; this dialog takes the raw id, STAFF mode and false as its
        // third argument.
        val requestId = request.REQUEST_ID ?: return
        val fragment = ApprovalScheduleDialogFragment.newInstance(requestId, G.ApprovalMode.STAFF, false)
        fragment.setOnDismissListener(onResult)
        AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, fragment)
    }

    override fun showOtwApprovalRequest(
        activity: AppCompatActivity,
        request: OTW_REQUEST,
        onResult: (Boolean) -> Unit,
    ) {
        // Same pattern for overtime; the id is wrapped in ApprovalLegacy, as for leave.
        val requestId = request.REQUEST_ID ?: return
        val fragment = ApprovalOTDialogFragment.newInstance(ApprovalLegacy(requestId), G.ApprovalMode.STAFF)
        fragment.setDismissListener(onResult)
        AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, fragment)
    }

    override fun showGroupPositionDialog(
        context: Context,
        title: String,
        groupList: List<Group>?,
        positionList: List<Position>?,
    ) {
        // Shows the groups and positions under title; null lists are passed on as null.
        val dialogFragment = GroupPositionDialog(context, title, groupList, positionList)
        dialogFragment.show()
    }

    override fun playVideo(context: Context, streamingUrl: String, fileKey: String?, duration: Int, downloadUrl: String) {
        // The video is known by its key and urls here; the player reads these fields.
        val videoLegacy = Video(
            videoId = fileKey ?: "",
            streamingUrl = streamingUrl,
            downloadUrl = downloadUrl,
        )
        // A null fileKey gives the Video an empty id; AppNavigator.openVideo receives the built
        // object.
        AppNavigator.openVideo(context, videoLegacy)
    }

    override fun showImageByViewer(
        activity: AppCompatActivity,
        images: List<String>,
        position: Int,
        isDownloadable: Boolean,
        user: User?,
        workplace: Workplace?,
        title: String?,
    ) {
        // Download is offered only when isDownloadable; otherwise the feature list is null. user,
        // workplace and title may be null and go to the viewer as they are, and position picks the
        // starting image.
        AppUtils.showFragmentIfAbsent(
            activity.supportFragmentManager,
            ImageViewerDialogFragment.create(
                images,
                if (isDownloadable) listOf(ImageViewerFeature.Download) else null,
                user,
                workplace,
                position,
                title,
            )
        )
    }

    override fun showDashboardGuideLinkDialog(activity: AppCompatActivity, sharedLabel: String) {
        // Shows sharedLabel in an InfoDialog2 on the activity; nothing is returned.
        InfoDialog2(activity, sharedLabel).show()
    }

    override fun showFilterDialogFragment(
        activity: AppCompatActivity,
        type: FilterBridge.Type,
        onResult: (result: Any?) -> Unit,
    ): (currentValue: Any?) -> Unit {
        // The filter object from getInstance is both set on the dialog and captured by the
        // returned function, so both work on the same filter.
        return when (type) {
            FilterBridge.Type.APPROVAL_DELEGATE -> {
                val filter = ApprovalDelegateFilter.getInstance()
                // The returned function reloads the filter, with a specific value or the default
                // when given anything but an Int, so the caller can reset the filter state without
                // reopening the dialog.
                val invoke: (Any?) -> Unit = {
                    if (it is Int) {
                        filter.refresh(it)
                    } else {
                        filter.refresh()
                    }
                }
                FilterFragment.newInstance(null).also {
                    it.setFilterGroup(filter)
                    // onResult fires only when the dialog closes by applying (cancel = false).
                    it.setListener { cancel ->
                        if (!cancel) onResult(filter.toFilterModel())
                    }
                }.let {
                    // The function is returned as soon as the dialog is requested, before any
                    // result exists.
                    AppUtils.showDialogIfAbsent(activity.supportFragmentManager, it)
                }
                invoke
            }
        }
    }

    /** The interface hands launchers over untyped; every screen here is started with an Intent. */
    @Suppress("UNCHECKED_CAST")
    private fun ActivityResultLauncher<*>.launchIntent(intent: Intent) {
        (this as ActivityResultLauncher<Intent>).launch(intent)
    }

    private companion object {
        /**
         * Tag under which showCalendarMonthDialog shows the month calendar dialog.
         */
        private val TAG_IOCALENDAR_MONTH = "IOCalendarMonth"
    }
}
