/*
 * Chooses and draws the body for one expandable workplace section from that section's current UI
 * state. The function first gets the context and a fragment manager, then matches the section's
 * type and then the state it holds. Only a success state leads to a body composable, which
 * receives that state plus the subset of the many caller-supplied callbacks and values it needs.
 * Every section type reads its state independently, so one section's loading or error state never
 * affects another.
 */
package me.obteno.io.feature.workplace.detail.card

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.github.mikephil.charting.charts.BarChart
import java.util.Date
import mapview.MapUtils
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.workplace.detail.section.body.AdditionalInfoSectionBodyWithNavigation
import me.obteno.io.feature.workplace.detail.section.body.AttendanceSectionBody
import me.obteno.io.feature.workplace.detail.section.body.BoardSectionBody
import me.obteno.io.feature.workplace.detail.section.body.InfoSectionBody
import me.obteno.io.feature.workplace.detail.section.body.ReportSectionBody
import me.obteno.io.feature.workplace.detail.section.body.TamSectionBody
import me.obteno.io.feature.workplace.detail.section.body.TodoSectionBody
import me.obteno.io.feature.workplace.detail.section.body.VisitSectionBody
import me.obteno.io.ui.base.ActivityLookup
import navigation.NavigateToAssignedUser
import app.sections.AdditionalInfoSection
import app.sections.AttendanceSection
import app.sections.BoardSection
import app.sections.ExpandableItem
import app.sections.InfoSection
import app.sections.ReportSection
import app.sections.TamSection
import app.sections.TodoSection
import app.sections.VisitSection
import app.attendance4.AttendanceState
import app.attendance4.AttributeUiState
import app.attendance4.BoardState
import app.attendance4.ReportCountState
import app.attendance4.TamState
import app.attendance4.TodoState
import app.attendance4.VisitState2
import app.attendance4.WorkplaceState

/**
 * Renders the body of an expandable workplace section; loading and error states render nothing.
 */
@Composable
fun SectionBody(
        section: ExpandableItem,
        workplaceId: String,
        workplaceName: String,
        legacyNavigation: LegacyFeatureNavigation,
        mapView: MapUtils,
        barChart: BarChart,
        onShowWorkStatusPopup: () -> Unit,
        navigateToAssignedUser: NavigateToAssignedUser,
        uploadAttributeImage: (List<String>, Int) -> Unit,
        uploadAttributeFile: (List<String>, Int) -> Unit,
        updateAttributeText: (String, String) -> Unit,
        updateAttributeRadio: (String, String) -> Unit,
        updateAdditionalSection: () -> Unit,
        updateDateForVisitInfo: (String, Date) -> Unit,
        updatePositionForVisitInfo: (String) -> Unit,
        selectedPositionId: String,
        onClickBoardCard: (BoardState.BoardSuccessState) -> Unit,
        onClickReportCard: (ReportCountState.CountSuccess) -> Unit,
        onClickTodoCard: (TodoState.TodoSuccess) -> Unit,
        onClickTamCard: (TamState.TamSuccess) -> Unit,
        onClickVisitHistoryCard: (String, Date) -> Unit,
        navigateToAdditionalInfoDetail: () -> Unit,
        navigateToTodoDetail: (String, String) -> Unit,
        onClickDownload: (Any, String) -> Unit,
        onClickDelete: (Any, String) -> Unit,
        roleTypeForViewPermit: String,
        onClickFileRow: (Any, String, Context?) -> Unit,
        onClickImageAttributeCard: (Any) -> Unit,
        onClickMap: (Fragment) -> Unit,
        onClickExternalGeoApplication: (FragmentManager, ArrayList<Any>) -> Unit,
        navigateToTamDetail: (List<String>) -> Unit,
) {
    // The context is read from the composition, so it follows whatever host this composable is
    // placed in.
    val context: Context = LocalContext.current
    // This runs on every recomposition for every section type, but only the attendance body uses
    // the resulting fragment manager.
    val fragmentManager: FragmentManager = ActivityLookup.toFragmentActivity(context).supportFragmentManager
    // This is a statement with no else branch, so an item that matches none of the listed section
    // types renders nothing.
    when (section) {
        is InfoSection -> {
            // uiState is read once here to choose the branch and read again inside the chosen
            // branch.
            when (section.uiState) {
                // LoadingState is matched by equality as a single object, while ErrorState is
                // matched by type, so any error instance falls through to Unit.
                WorkplaceState.LoadingState, is WorkplaceState.ErrorState -> Unit
                is WorkplaceState.WorkplaceSuccess -> {
                    // The explicit cast narrows the value that the is-branch has just matched, so
                    // the body receives the success type directly.
                    val uiState2: WorkplaceState.WorkplaceSuccess = section.uiState as WorkplaceState.WorkplaceSuccess
                    // Arguments are positional, so their order must match InfoSectionBody's
                    // parameter list, which takes workplaceId before the state.
                    InfoSectionBody(workplaceId, mapView, uiState2, legacyNavigation, onShowWorkStatusPopup, navigateToAssignedUser, roleTypeForViewPermit, onClickMap, onClickExternalGeoApplication)
                }
            }
        }
        is AdditionalInfoSection -> {
            when (section.uiState) {
                // Unlike the info section, both non-success states here are matched by equality
                // against single objects.
                AttributeUiState.LoadingState, AttributeUiState.ErrorState -> Unit
                is AttributeUiState.SuccessState -> {
                    val uiState4: AttributeUiState.SuccessState = section.uiState as AttributeUiState.SuccessState
                    // This branch receives the attribute upload and update callbacks along with
                    // the file and image handlers. The other section bodies receive none of them.
                    AdditionalInfoSectionBodyWithNavigation(uiState4, workplaceId, legacyNavigation, uploadAttributeImage, uploadAttributeFile, updateAttributeText, updateAttributeRadio, updateAdditionalSection, onClickDownload, onClickDelete, navigateToAdditionalInfoDetail, onClickFileRow, onClickImageAttributeCard)
                }
            }
        }
        is AttendanceSection -> {
            when (section.uiState) {
                // In this when, the error state is listed before the loading state, but the order
                // has no effect because each entry matches a distinct value.
                AttendanceState.AttendanceErrorState, AttendanceState.AttendanceLoadingState -> Unit
                is AttendanceState.AttendanceSuccessState ->
                    AttendanceSectionBody(section.uiState as AttendanceState.AttendanceSuccessState, legacyNavigation, fragmentManager, workplaceId, workplaceName)
            }
        }
        is VisitSection -> {
            when (section.uiState) {
                VisitState2.VisitError -> Unit
                is VisitState2.VisitSuccess ->
                    VisitSectionBody(section.uiState as VisitState2.VisitSuccess, barChart, updateDateForVisitInfo, updatePositionForVisitInfo, selectedPositionId, onClickVisitHistoryCard)
                // A loading visit state draws nothing, the same as an error.
                VisitState2.VisitLoading -> Unit
            }
        }
        is BoardSection -> {
            when (section.uiState) {
                BoardState.BoardErrorState -> Unit
                is BoardState.BoardSuccessState ->
                    BoardSectionBody(section.uiState as BoardState.BoardSuccessState, onClickBoardCard)
                BoardState.BoardLoadingState -> Unit
            }
        }
        is TodoSection -> {
            when (section.uiState) {
                TodoState.TodoError -> Unit
                is TodoState.TodoSuccess ->
                    TodoSectionBody(section.uiState as TodoState.TodoSuccess, onClickTodoCard, workplaceId, navigateToTodoDetail)
                TodoState.TodoLoading -> Unit
            }
        }
        is ReportSection -> {
            when (section.uiState) {
                ReportCountState.ErrorCountState -> Unit
                is ReportCountState.CountSuccess ->
                    ReportSectionBody(section.uiState as ReportCountState.CountSuccess, onClickReportCard)
                ReportCountState.LoadingCountState -> Unit
            }
        }
        is TamSection -> {
            when (section.uiState) {
                TamState.TamError -> Unit
                is TamState.TamSuccess ->
                    TamSectionBody(workplaceId, section.uiState as TamState.TamSuccess, onClickTamCard, navigateToTamDetail)
                TamState.TamLoading -> Unit
            }
        }
    }
}
