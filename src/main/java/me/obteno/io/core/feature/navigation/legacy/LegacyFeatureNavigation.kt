/*
 * Declares one @Keep contract that gathers many screen, dialog and view entry points behind a
 * single interface. The entry points come in four shapes. Some take a Context and start a screen.
 * Some also take an ActivityResultLauncher so the result returns to the caller. Some take an
 * AppCompatActivity or FragmentManager plus callbacks that carry the choice back. A few return a
 * view, a BarChart or a function, or are Compose functions. Dates are passed either as Joda
 * DateTime or as plain String, depending on the entry point.
 */
package me.obteno.io.core.feature.navigation.legacy

import mapview.MapUtils
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import com.github.mikephil.charting.charts.BarChart
import kotlin.Pair
import kotlin.Triple
import me.obteno.core.common.legacy_config.Attendance.FaceAuthMode
import me.obteno.core.common.legacy_config.DashboardGuide.GuideItem
import me.obteno.core.common.legacy_config.DashboardGuide.TYPE
import me.obteno.core.common.legacy_config.FilterBridge.Type
import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_REQUEST
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.shared.common.communication.CommunicationGroupSelectType
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.leave.LEAVE_REQUEST
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.AttachImageData
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.joda.time.DateTime

@Keep
interface LegacyFeatureNavigation {
    /**
     * Takes only coordinates and no Context, unlike most entry points here.
     */
    fun openMapApplicationUsingGeo(latitude: Double, longitude: Double)

    /**
     * T appears in no parameter and not in the return type, so type inference cannot fill it. Each
     * call must name it, as getIOMapViewV2<X>(context) with X a MapUtils subtype.
     */
    fun <T : MapUtils> getIOMapViewV2(context: Context): View

    fun showFlexibleWorkTime(
        fragmentManager: FragmentManager,
        date: DateTime
    )

    fun showPlacesDialog(
        context: Context,
        title: String,
        workplaces: List<WorkplaceLegacy>
    )

    /**
     * targetDate is a String here, while dialog entry points such as showScheduleHistory take a
     * Joda DateTime.
     */
    fun navigateAttendanceActivity(
        context: Context,
        userId: String,
        targetDate: String
    )

    /**
     * Items are passed as a list of Triple<String, Int, Int>, together with a title and a date
     * String.
     */
    fun navigateAttendanceDetailDialogFragment(
        fragmentManager: FragmentManager,
        items: List<Triple<String, Int, Int>>,
        title: String,
        date: String
    )

    /**
     * With ActivityResultLauncher<*>, launch accepts only Nothing. An implementation must cast
     * before launching, and the caller may pass a launcher of any input type.
     */
    fun navigateUserApprovalHistoryActivity(
        context: Context,
        launcher: ActivityResultLauncher<*>
    )

    /**
     * The three approval request dialogs share one shape: a host activity, a request object of
     * their own type, and an onResult that receives a Boolean.
     */
    fun showScheduleApprovalRequest(
        activity: AppCompatActivity,
        request: SCHEDULE_REQUEST,
        onResult: (Boolean) -> Unit
    )

    fun showLeaveApprovalRequest(
        activity: AppCompatActivity,
        request: LEAVE_REQUEST,
        onResult: (Boolean) -> Unit
    )

    fun showOtwApprovalRequest(
        activity: AppCompatActivity,
        request: OTW_REQUEST,
        onResult: (Boolean) -> Unit
    )

    /**
     * Its parameter list matches the full overload of showOperatorSelectDialogFragment. Title and
     * users may be null, and onDismiss is optional because it is a nullable function.
     */
    fun showUserSelectDialogFragment(
        activity: AppCompatActivity,
        title: String?,
        users: List<User>?,
        isMultiSelect: Boolean,
        isHideUnassigned: Boolean,
        onSelected: (List<User>) -> Unit,
        onDismiss: (() -> Unit)?
    )

    fun showTAMResultDialogFragment(
        fragmentManager: FragmentManager,
        pathToImage: String,
        position: String,
        distance: Double,
        canEdit: Boolean
    )

    /**
     * onSelected is typed to receive a List<Workplace> whatever isMultiSelect and isAddToRoute are
     * set to.
     */
    fun showWorkplaceSearchDialogFragment(
        activity: AppCompatActivity,
        isMultiSelect: Boolean,
        isAddToRoute: Boolean,
        onSelected: (List<Workplace>) -> Unit
    )

    /**
     * Each schedule entry is a Pair of ScheduleData. The DateTime in onConfirmed is nullable, so
     * handlers must cope with a confirmation that carries no date.
     */
    fun showRequestScheduleDialogFragment(
        activity: AppCompatActivity,
        schedules: List<Pair<ScheduleData, ScheduleData>>,
        onConfirmed: (Boolean, DateTime?) -> Unit
    )

    fun showCalendarMonthDialog(
        activity: AppCompatActivity,
        dateTime: DateTime,
        onSelected: (DateTime) -> Unit
    )

    fun navigateUserDetailActivity(
        context: Context,
        user: User,
        initialTapPosition: Int
    )

    /**
     * Same as navigateUserDetailActivity, plus a launcher through which the result returns.
     */
    fun navigateUserDetailActivityForResult(
        context: Context,
        user: User,
        initialTapPosition: Int,
        launcher: ActivityResultLauncher<*>
    )

    fun showScheduleHistory(
        fragmentManager: FragmentManager,
        dateTime: DateTime
    )

    fun navigateJourneyPlanActivity(
        context: Context,
        userId: String
    )

    fun navigateTempWorkplacesActivity(
        context: Context,
        launcher: ActivityResultLauncher<*>
    )

    /**
     * groupId is nullable, and the ZallaLin list is passed in whole.
     */
    fun navigateZallaLinSelectActivityForResult(
        context: Context,
        launcher: ActivityResultLauncher<*>,
        tempWorkplaces: List<ZallaLin>,
        groupId: String?
    )

    /**
     * The three unit strings are passed apart from the leave type id and name. inActiveSchedules
     * is a mutable ArrayList of Any?, so the signature does not fix its element type. onResult
     * receives an Any, and onRefresh takes no arguments.
     */
    fun showLeaveAddDialogFragment(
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
    )

    fun showAttendanceTraceDialogFragment(
        activity: AppCompatActivity,
        dateTime: DateTime,
        userId: String
    )

    fun navigateReportActivity(
        context: Context,
        title: String,
        date: String,
        userId: String,
        reportId: String,
        canEdit: Boolean,
        launcher: ActivityResultLauncher<Intent>
    )

    fun navigateBoardActivity(
        context: Context,
        title: String,
        boardId: String,
        userId: String,
        date: String,
        launcher: ActivityResultLauncher<*>
    )

    fun navigateCommunicationGroupSelectActivity(
        context: Context,
        type: CommunicationGroupSelectType,
        groupId: String,
        isMultiSelect: Boolean,
        title: String,
        launcher: ActivityResultLauncher<*>
    )

    /**
     * This overload differs from the one above by taking a showsAll flag instead of a groupId and
     * title. Kotlin picks between the two by their argument types.
     */
    fun navigateCommunicationGroupSelectActivity(
        context: Context,
        type: CommunicationGroupSelectType,
        isMultiSelect: Boolean,
        showsAll: Boolean,
        launcher: ActivityResultLauncher<*>
    )

    /**
     * data is a Pair of two Strings, and onConfirmed carries no value back.
     */
    fun showTemplateInfoDialogFragment(
        activity: AppCompatActivity,
        data: Pair<String, String>,
        templateId: String,
        isEditing: Boolean,
        onConfirmed: () -> Unit
    )

    /**
     * It is named as a dialog fragment but takes a Context and a launcher, like the screen entry
     * points.
     */
    fun showBoardPostEditDialogFragment(
        context: Context,
        boardId: String,
        postId: String,
        title: String,
        content: String,
        launcher: ActivityResultLauncher<*>
    )

    fun navigateTAMActivity(
        context: Context,
        userId: String,
        date: String
    )

    /**
     * One TAM's detail: its status and unit codes, whether its achievement was uploaded, whether it
     * opens for adding, and its achieve rate (which picks the header colour). workplaceId is null
     * when opened from the staff list.
     */
    fun navigateTAMDetailActivity(
        context: Context,
        tamId: String,
        workplaceId: String?,
        tamStatus: String,
        unitType: String,
        isUpload: Boolean,
        isAdd: Boolean,
        rate: Double,
    )

    fun showLeaderFaceDialogFragment(
        fragmentManager: FragmentManager,
        userId: String,
        date: DateTime
    )

    /**
     * userId, imagePath, faceAuthMode, onDismiss and onCancel may each be null. onResult receives
     * a Boolean and a nullable String. Unlike most entry points, it returns a () -> Unit to the
     * caller.
     */
    fun navigateFaceCameraDialogFragment(
        fragmentManager: FragmentManager,
        userId: String?,
        imagePath: String?,
        faceAuthMode: FaceAuthMode?,
        onDismiss: (() -> Unit)?,
        onCancel: (() -> Unit)?,
        onResult: (Boolean, String?) -> Unit
    ): () -> Unit

    /**
     * All four callbacks are required here, unlike the nullable onDismiss taken by the picker
     * dialogs.
     */
    fun navigateUserAuthOTPDialogFragment(
        fragmentManager: FragmentManager,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        onResend: () -> Unit,
        onDismiss: () -> Unit
    )

    /**
     * onClosed is nullable, so the guide can be shown with no close handler.
     */
    fun showDashboardGuideDialogFragment(
        activity: AppCompatActivity,
        dashBoardType: TYPE,
        guideItem: GuideItem,
        onClosed: ((Boolean) -> Unit)?
    )

    fun showDashboardGuideLinkDialog(
        activity: AppCompatActivity,
        url: String
    )

    /**
     * user, workplace and date are each nullable, so the viewer can be opened with urls and pageNo
     * alone.
     */
    fun showImageByViewer(
        activity: AppCompatActivity,
        urls: List<String>,
        pageNo: Int,
        isSystem: Boolean,
        user: User?,
        workplace: Workplace?,
        date: String?
    )

    /**
     * A single-url variant that requires a non-null Workplace.
     */
    fun navigateImageViewerDialogFragment(
        fragmentManager: FragmentManager,
        url: String,
        workplace: Workplace
    )

    fun playVideo(
        context: Context,
        videoUrl: String,
        userName: String?,
        pageNo: Int,
        date: String
    )

    /**
     * Beyond the Context it takes only an isStaff flag, as navigateLeaveActivity does.
     */
    fun navigateOverTimeActivity(
        context: Context,
        isStaff: Boolean
    )

    /**
     * exchangeId and userId are both required Strings here, while the leader entry points below
     * take no userId.
     */
    fun navigateFMStaffActivity(
        context: Context,
        targetDate: String,
        exchangeId: String,
        userId: String,
        launcher: ActivityResultLauncher<Intent>
    )

    fun navigateQuaveTraLeaderActivity(
        context: Context,
        targetDate: String,
        exchangeId: String
    )

    fun navigateBelteLixActivity(
        context: Context,
        targetDate: String,
        exchangeId: String
    )

    fun navigateTodoStaffResultActivity(
        context: Context,
        targetDate: String,
        userId: String,
        launcher: ActivityResultLauncher<Intent>
    )

    fun navigateTodoLeaderResultDetailActivity(
        context: Context,
        date: String,
        userId: String,
        launcher: ActivityResultLauncher<Intent>
    )

    fun navigateLeaveActivity(
        context: Context,
        isStaff: Boolean
    )

    /**
     * Returns a BarChart built for the given Context instead of navigating anywhere.
     */
    fun getRoundedBarChartView(
        context: Context
    ): BarChart

    /**
     * onSelected receives a single Workplace, unlike the list-based workplace pickers.
     */
    fun showWorkplaceSelectFragment(
        activity: AppCompatActivity,
        onSelected: (Workplace) -> Unit
    )

    fun showProfileDialogFragment(
        fragmentManager: FragmentManager,
        user: User,
        onChanged: (User) -> Unit
    )

    fun showBasicSchedule(
        activity: AppCompatActivity,
        user: User,
        onChanged: (Boolean) -> Unit
    )

    /**
     * Takes onApplied and also returns an (Any?) -> Unit. Both deal in Any?, so nothing in the
     * signature ties the value to the FilterBridge Type that was passed.
     */
    fun showFilterDialogFragment(
        activity: AppCompatActivity,
        type: Type,
        onApplied: (Any?) -> Unit
    ): (Any?) -> Unit

    /**
     * onSelected receives an Int together with a Pair<String, String>, the same element type as
     * selectItems.
     */
    fun showSelectDialog(
        activity: AppCompatActivity,
        selectItems: List<Pair<String, String>>,
        onSelected: (Int, Pair<String, String>) -> Unit
    )

    fun showOperatorSelectDialogFragment(
        activity: AppCompatActivity,
        title: String?,
        users: List<User>?,
        isMultiSelect: Boolean,
        isHideUnassigned: Boolean,
        onSelected: (List<User>) -> Unit,
        onDismiss: (() -> Unit)?
    )

    /**
     * A short overload with no title, users or flags; only the two callbacks are passed.
     */
    fun showOperatorSelectDialogFragment(
        activity: AppCompatActivity,
        onSelected: (List<User>) -> Unit,
        onDismiss: (() -> Unit)?
    )

    /**
     * Takes a List<Workplace> under the name users. It has a nullable limit where the operator
     * picker has isHideUnassigned.
     */
    fun showWorkplaceSelectDialogFragment(
        activity: AppCompatActivity,
        title: String?,
        users: List<Workplace>?,
        isMultiSelect: Boolean,
        limit: Int?,
        onSelected: (List<Workplace>) -> Unit,
        onDismiss: (() -> Unit)?
    )

    /**
     * isCrossDates is passed beside the two DateTime bounds, and onSelected receives two DateTime
     * values.
     */
    fun showSelectTimePeriodDialog(
        activity: AppCompatActivity,
        title: String,
        beginTime: DateTime,
        finishTime: DateTime,
        isCrossDates: Boolean,
        onSelected: (DateTime, DateTime) -> Unit
    )

    /**
     * onSelected gets the chosen rest time.
     */
    fun showSelectRestTimeDialog(
        activity: AppCompatActivity,
        title: String,
        dateTime: DateTime,
        onSelected: (DateTime) -> Unit
    )

    /**
     * groups may be null. onSelected is typed to receive a List<Group> whatever isMultiSelect is
     * set to.
     */
    fun showGroupSelectDialogFragment(
        activity: AppCompatActivity,
        groups: List<Group>?,
        isMultiSelect: Boolean,
        onSelected: (List<Group>) -> Unit,
        onDismiss: (() -> Unit)?
    )

    fun navigateInfoWebActivity(
        context: Context,
        title: String,
        url: String
    )

    /**
     * isWritable and isEditable are separate flags, both required.
     */
    fun navigateDocumentViewer(
        context: Context,
        title: String,
        url: String,
        isWritable: Boolean,
        isEditable: Boolean
    )

    fun downloadFile(
        context: Context,
        type: String,
        fileName: String
    )

    /**
     * The edit variant can report either a save or a delete. The add variant only reports a save.
     * onSaved gets the dialog's refresh flag (true once the workplace was sent).
     */
    fun navigatePlaceLeaderAddDialogFragmentForEdit(
        fragmentManager: FragmentManager,
        workplace: Workplace,
        canDelete: Boolean,
        onSaved: (Boolean) -> Unit,
        onDeleted: () -> Unit
    )

    /**
     * Takes only a FragmentManager and onSaved; it has no workplace, canDelete or onDeleted.
     */
    fun navigatePlaceLeaderAddDialogFragmentForAdd(
        fragmentManager: FragmentManager,
        onSaved: (Boolean) -> Unit
    )

    /**
     * limit is nullable here, but it is a required Int in the two place-detail dialogs below.
     * onChanged receives a List<AttachImageData>.
     */
    fun navigatePlacePhotoPageDialogFragment(
        fragmentManager: FragmentManager,
        images: List<AttachImageData>,
        pageNo: Int,
        limit: Int?,
        isUrl: Boolean,
        onChanged: (List<AttachImageData>) -> Unit
    )

    fun navigatePlaceDetailPhotoDialogFragment(
        fragmentManager: FragmentManager,
        message: String,
        caption: String,
        url: String,
        limit: Int,
        onResult: (Boolean) -> Unit
    )

    /**
     * Its parameter list is the same as navigatePlaceDetailPhotoDialogFragment's.
     */
    fun navigatePlaceDetailFileDialogFragment(
        fragmentManager: FragmentManager,
        message: String,
        caption: String,
        url: String,
        limit: Int,
        onResult: (Boolean) -> Unit
    )

    /**
     * Both period bounds are nullable. Paging is given as pageNo, pageSize and totalCount.
     */
    fun navigatePlaceDetailVisitHistoryDialogFragment(
        fragmentManager: FragmentManager,
        workplace: Workplace,
        pageNo: Int,
        pageSize: Int,
        totalCount: Int,
        periodBeginDate: DateTime?,
        periodFinishDate: DateTime?
    )

    fun navigatePlaceLocationDialogFragment(
        fragmentManager: FragmentManager,
        workplace: Workplace
    )

    /**
     * Takes UserLegacy and a CharSequence title, unlike the User-based pickers.
     */
    fun showUsersDialog(
        context: Context,
        titles: CharSequence,
        userList: List<UserLegacy>
    )

    fun showGroupPositionDialog(
        context: Context,
        title: String,
        groups: List<Group>?,
        positions: List<Position>?
    )

    /**
     * groups and positions may each be null on input, but onSelected receives two non-null lists.
     */
    fun showGroupPositionSelectDialogFragment(
        activity: AppCompatActivity,
        title: String?,
        groups: List<Group>?,
        positions: List<Position>?,
        onSelected: (List<Group>, List<Position>) -> Unit
    )

    @Composable
    fun HistoryCardContent(
        mapUtils: MapUtils,
        schedule: ScheduleData,
        attendance: List<AttTraceData>?,
        attTraces: List<AttTraceData>,
        traces: List<TraceData>
    )

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun WorkplaceTypeSelectBottomSheet(
        sheetState: SheetState,
        onClick: (Int) -> Unit,
        dismissEvent: () -> Unit,
    )

    /**
     * maxBeginDate is nullable, and onClick receives the picked DateTime.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DatePickerBottomSheet(
        title: String,
        sheetState: SheetState,
        date: DateTime,
        maxBeginDate: DateTime?,
        onDismissRequest: () -> Unit,
        onClick: (DateTime) -> Unit,
    )
}
