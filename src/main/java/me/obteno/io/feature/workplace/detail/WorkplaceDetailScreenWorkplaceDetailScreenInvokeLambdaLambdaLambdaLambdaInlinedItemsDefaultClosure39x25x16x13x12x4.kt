/*
 * Draws one lazy-list row for a given index: it takes that entry from items and, if the entry
 * exists and is visible, draws it with WorkplaceDetailItemContent. The class holds the callbacks,
 * flags and shared objects that content needs and forwards them unchanged. The exceptions are a
 * padding modifier, a permit type derived from assignedUserAndAttendanceViewPermitUiState, and a
 * remembered action built from workStatusPopupVisible. Before drawing, it merges the caller's
 * change flags with its own checks of the item scope and index, and it may skip the body entirely.
 */
package me.obteno.io.feature.workplace.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.github.mikephil.charting.charts.BarChart
import java.util.Date
import kotlin.jvm.internal.Lambda
import mapview.MapUtils
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import o0.h_2
import app.sections.ListEntry
import app.workplace.state.PermitViewState

/**
 * A four-argument function object, so it can be called with a LazyItemScope, an item index, the
 * Composer and change flags.
 */
class WorkplaceDetailScreenWorkplaceDetailScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure39x25x16x13x12x4(
    private val items: List<ListEntry?>,
    private val assignedUserAndAttendanceViewPermitUiState: PermitViewState,
    private val workplaceId: String,
    private val workplaceName: String,
    private val legacyNavigation: LegacyFeatureNavigation,
    private val mapView: MapUtils,
    private val barChart: BarChart,
    private val updateInfoSection: () -> Unit,
    private val navigateToAssignedUser: (Any?, Any?, Any?, Any?) -> Unit,
    private val uploadAttributeImage: (PermitAttribute, String?) -> Unit,
    private val uploadAttributeFile: (PermitAttribute, String?) -> Unit,
    private val updateAttributeText: (PermitAttribute, String?) -> Unit,
    private val updateAttributeRadio: (PermitAttribute, String?) -> Unit,
    private val updateAdditionalSection: () -> Unit,
    private val updateDateForVisitInfo: (List<Date>, Boolean) -> Unit,
    private val updatePositionForVisitInfo: (Position) -> Unit,
    private val selectedPositionId: String,
    private val onClickBoardAdd: (String) -> Unit,
    private val onClickBoardCard: (PermitBoardDetailData) -> Unit,
    private val onClickReportAdd: (String) -> Unit,
    private val onClickReportCard: (PermitReportDetailData) -> Unit,
    private val onClickTodoCard: (Todo) -> Unit,
    private val onClickTamCard: (String?) -> Unit,
    private val onClickVisitHistoryCard: (VisitHistory, String?) -> Unit,
    private val onClickDownload: (VisitHistory, String?) -> Unit,
    private val onClickDelete: (VisitHistory, String?) -> Unit,
    private val navigateToAdditionalInfoDetail: () -> Unit,
    private val navigateToTamDetail: (String) -> Unit,
    private val isEnableQuaveTraAdd: Boolean,
    private val isEnableFmPriceAdd: Boolean,
    private val isEnableFmInventoryAdd: Boolean,
    private val isEnableFmShelfShareAdd: Boolean,
    private val isEnableQuaveTraShowMore: Boolean,
    private val isEnableFmShelfShareShowMore: Boolean,
    private val navigateToTodoDetail: (String, PermitTodoCategory?) -> Unit,
    private val onExpandToggle: (Any?) -> Unit,
    private val onClickFileRow: (Any?, Any?, Any?) -> Unit,
    private val onClickImageAttributeCard: (String) -> Unit,
    private val onClickMap: (MapType) -> Unit,
    private val onClickExternalGeoApplication: (Position, String) -> Unit,
    private val emitToast: (Int) -> Unit,
    private val workStatusPopupVisible: MutableState<Boolean>
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    // Builds dirty from the caller's flags: bits 2 and 4 describe the item scope, bits 16 and 32
    // the index, and bit 128 comes only from changed.
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Change flags for the item scope and the index
        var dirty: Int
        // Bits 2 and 4 of changed are both clear, so the caller gave no answer for the scope;
        // composer.W decides between 4 and 2.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.W(lazyItemScope)) 4 else 2)
        } else {
            dirty = changed
        }
        // This reads changed rather than dirty; the scope step above only touches bits 2 and 4, so
        // both give the same result here.
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 147 keeps bits 1, 2, 16 and 128, and the body is skipped only if 2, 16 and 128 are set,
        // bit 1 is clear and composer.k() is true. Example: changed = 128, W false, index
        // unchanged gives 128|2|16 = 146, which may skip. changed = 0 gives 18, which never skips.
        if ((dirty and 147) == 146 && composer.k()) {
            composer.N()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            // List.get throws if index is outside items; the entry itself may be null.
            val item: ListEntry? = items.get(index)
            composer.X(-893954263)
            composer.X(386804762)
            // A null entry, or an isVisible() that is false or null, draws nothing, but the X/R
            // calls and the trace still run.
            if (item != null && item.isVisible() == true) {
                // The horizontal padding is whatever h_2.g returns for 16.
                val modifier: Modifier = Modifier.padding(horizontal = h_2.g(16))
                // The permit type is recomputed from the view state on every run of a visible row;
                // it is not remembered.
                val permitType = PermitViewState.PermitError.roleTypeOf(assignedUserAndAttendanceViewPermitUiState)
                composer.X(5004770)
                // Remembered action that shows the work status popup
                var rememberedValue: Any? = composer.D()
                // A new ExpandSheetAction is built and stored with composer.u only when D returns
                // Composer.Empty. Otherwise the stored value is used as it is, so the action keeps
                // the state it was first built with.
                if (rememberedValue === Composer.Empty) {
                    rememberedValue = ExpandSheetAction(workStatusPopupVisible)
                    composer.u(rememberedValue)
                }
                // This cast is unchecked; a stored value that is not a () -> Unit fails here with
                // ClassCastException.
                val showWorkStatusPopup = rememberedValue as () -> Unit
                composer.R()
                // items, the view state and workStatusPopupVisible are not passed directly; the
                // content gets only the derived permitType and showWorkStatusPopup from them.
                WorkplaceDetailItemContent(
                    modifier,
                    workplaceId,
                    workplaceName,
                    legacyNavigation,
                    item,
                    mapView,
                    barChart,
                    showWorkStatusPopup,
                    updateInfoSection,
                    navigateToAssignedUser,
                    uploadAttributeImage,
                    uploadAttributeFile,
                    updateAttributeText,
                    updateAttributeRadio,
                    updateAdditionalSection,
                    updateDateForVisitInfo,
                    updatePositionForVisitInfo,
                    selectedPositionId,
                    onClickBoardAdd,
                    onClickBoardCard,
                    onClickReportAdd,
                    onClickReportCard,
                    onClickTodoCard,
                    onClickTamCard,
                    onClickVisitHistoryCard,
                    onClickDownload,
                    onClickDelete,
                    navigateToAdditionalInfoDetail,
                    navigateToTamDetail,
                    isEnableQuaveTraAdd,
                    isEnableFmPriceAdd,
                    isEnableFmInventoryAdd,
                    isEnableFmShelfShareAdd,
                    isEnableQuaveTraShowMore,
                    isEnableFmShelfShareShowMore,
                    permitType,
                    navigateToTodoDetail,
                    onExpandToggle,
                    onClickFileRow,
                    onClickImageAttributeCard,
                    onClickMap,
                    onClickExternalGeoApplication,
                    emitToast,
                    composer,
                    12582918,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0
                )
            }
            // These two R calls run whether or not the visible branch ran, one for each X made
            // before the null check; the X inside the branch is closed by its own R.
            composer.R()
            composer.R()
            // The trace end is guarded the same way as its start, so a trace opened above is
            // always closed.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
