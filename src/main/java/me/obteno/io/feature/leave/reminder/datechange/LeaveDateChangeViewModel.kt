/*
 * Keeps the state of a leave date-change request. At init it reads the original leave's date, day
 * count, attach rule and memo from SavedStateHandle; the screen then adds and removes replacement
 * schedules, toggles attachment ids, edits the memo and finally submits. Every change to the
 * replacement leaves recomputes requestButtonEnable, and attachment toggles also recompute it
 * under AttachType.REQUIRED. The button is enabled when the replacement day counts add up to the
 * original count, and REQUIRED also needs at least one attachment. selectedSchedules holds the raw
 * ScheduleData that is sent, kept beside afterLeaves, which drives the UI, and one-time outcomes
 * go out through events.
 */
package me.obteno.io.feature.leave.reminder.datechange

import app.resources2.StringIds
import app.util.format
import attendance.popup.AttendanceCloseInfo
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import leave.datechange.state.LeaveDateChangeUiState
import leave.datechange.state.LeaveUiState
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.domain.usecase.request.RequestLeaveDateChange
import me.obteno.io.feature.leave.reminder.datechange.model.AttachType
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.ui.base.BaseViewModel
import util2.parseDateTime
import me.obteno.io.cps.R

/**
 * 휴가 일자 변경 요청 ViewModel
 */
@HiltViewModel
class LeaveDateChangeViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val requestLeaveDateChange: RequestLeaveDateChange
) : BaseViewModel() {

    // UI 상태 관리 - StateFlow 사용
    private val _mutableState = MutableStateFlow(LeaveDateChangeUiState.createDefault())
    /**
     * Read-only view; all writes go through _mutableState.update.
     */
    val uiState: StateFlow<LeaveDateChangeUiState> = _mutableState.asStateFlow()

    // 일회성 이벤트 - SharedFlow (replay 없음)
    internal val _events = MutableSharedFlow<UiEvent>()
    /**
     * A MutableSharedFlow with no replay and no buffer drops an event that is emitted while
     * nothing is collecting.
     */
    val events = _events.asSharedFlow()

    // SavedStateHandle을 통해 전달받은 값
    internal val requestId: String?  = savedStateHandle.get<String>("EXTRA_KEY_ID")
    /**
     * Null when the extra is absent, which makes submitLeaveDateChange throw before sending.
     */
    val leaveTypeId: String?  = savedStateHandle.get<String>("EXTRA_KEY_TYPE")
    val leaveName: String? = savedStateHandle.get<String>("EXTRA_KEY_NAME")
    val useDay: String? = savedStateHandle.get<String>("EXTRA_KEY_USE_DAY")
    val useHalf: String? = savedStateHandle.get<String>("EXTRA_KEY_USE_HALF")
    val useQuarter: String? = savedStateHandle.get<String>("EXTRA_KEY_USE_QUARTER")

    // 선택된 첨부파일 id 목록
    internal var imageIds: List<String> = emptyList()
        /**
         * Only toggleImageId changes this list, so the button rule always sees the current
         * attachments.
         */
        private set
    internal var documentIds: List<String> = emptyList()
        private set

    // 선택된 일정 ScheduleData 누적 (API 전송용)
    val selectedSchedules = ArrayList<ScheduleData>()

    /**
     * Construction fails if EXTRA_KEY_DATE is missing or does not parse. An unknown
     * EXTRA_KEY_ATTACH_TYPE name also fails, because valueOf throws. A missing count becomes 0.0,
     * the attach type becomes NONE and the memo becomes empty.
     */
    init {
        with(_mutableState) {
            // dateTime은 필수값
            val date = savedStateHandle.get<String>("EXTRA_KEY_DATE")?.parseDateTime()
                ?: throw IllegalArgumentException("dateTime은 null일 수 없음")

            update {
                it.copy(
                    beforeLeave = LeaveUiState(
                    dateTime = date,
                    leaveDateCount = savedStateHandle.get<Float>("EXTRA_KEY_COUNT")?.toDouble() ?: 0.0),
                    attachType = savedStateHandle.get<String>("EXTRA_KEY_ATTACH_TYPE")?.let { AttachType.valueOf(it) } ?:  AttachType.NONE,
                    memoDesc = savedStateHandle.get<String>("EXTRA_KEY_MEMO").orEmpty()
            )}

        }
    }

    /**
     * 코루틴 예외 처리기
     */
    override val exceptionHandler: CoroutineExceptionHandler =
        CoroutineErrorHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Appends rather than replaces. Picking the same schedule twice counts its days twice. An
     * unparseable SCH_DATE or an unknown SCH_IS_HALF_LEAVE code throws before the UI state is
     * updated.
     */
    fun onLeavesSelected(selectedLeaves: List<ScheduleData>) {
        // API 전송용 원본 ScheduleData 누적 (중복 체크 없음)
        selectedSchedules.addAll(selectedLeaves)

        // afterLeaves에 선택 일정 누적
        val afterLeaves = _mutableState.value.afterLeaves
            .toMutableList()
            .apply {
                // Codes map to days as "0" → 1.0, "1" and "3" → 0.5 and "2" → 0.25. Sums of these
                // values are exact in Double, so the equality test below is reliable: an original
                // count of 1.0 matches the choices "1" + "3" (0.5 + 0.5).
                addAll(selectedLeaves.map {
                    LeaveUiState(
                        dateTime =  it.SCH_DATE.parseDateTime() ?: throw IOCommonException(),
                        // 기간 구분 코드별 사용 일수
                        leaveDateCount = when(it.SCH_IS_HALF_LEAVE) {
                            "0" -> 1.0
                            "1" -> 0.5
                            "2" -> 0.25
                            "3" -> 0.5
                            else -> throw IOCommonException(reason = "Unknown SCH_IS_HALF_LEAVE Type ${it.SCH_IS_HALF_LEAVE}")
                        }
                    )
                })
            }

        // state update
        _mutableState.update {
            // The button rule uses the freshly built afterLeaves, not the copy inside the state.
            // Example: with an original count of 1.0 and REQUIRED, two 0.5 leaves stay disabled
            // until a document or image id is toggled on.
            it.copy(
                afterLeaves = afterLeaves,
                // 요청 버튼 활성/비활성 처리
                requestButtonEnable = it
                .let { state ->
                    val sumLeaveDate = afterLeaves.sumOf { leave -> leave.leaveDateCount }
                    //증빙서류 필수 여부 결정
                     when(state.attachType) {
                         //증빙서류 필수 일 때
                         AttachType.REQUIRED -> sumLeaveDate == state.beforeLeave.leaveDateCount && hasAnyAttachment()
                         //증빙서류 필수가 아닐 때
                         else -> sumLeaveDate == state.beforeLeave.leaveDateCount
                     }
                }
            )
        }
    }

    /**
     * Removes by id from afterLeaves. It also drops every selected schedule on the same date as
     * the last matching item, compared as the server yyyyMMdd string. An unknown id changes
     * neither list, but the button state is still recomputed.
     */
    fun removeLeave(id: Long) {

        val afterLeaves = _mutableState.value.afterLeaves
            .toMutableList()
            .also { leaves ->
                // selectedSchedules에서도 해당 날짜 일정 제거
                leaves.lastOrNull { it.id == id }?.let { leaveItem ->
                    selectedSchedules.removeAll { schedule ->
                        schedule.SCH_DATE == leaveItem.dateTime.format(DateTimePrintFormat.Server_yyyyMMdd)
                    }
                }
                // Removes all entries that share the id, not just the last one.
                leaves.removeAll { it.id == id }
            }

        // state update
        _mutableState.update {
            it.copy(
                afterLeaves = afterLeaves,
                // 요청 버튼 활성/비활성 처리
                requestButtonEnable = it
                    .let { state ->
                        val sumLeaveDate = afterLeaves.sumOf { leave -> leave.leaveDateCount }
                        //증빙서류 필수 여부 결정
                        when(state.attachType) {
                            //증빙서류 필수 일 때
                            AttachType.REQUIRED -> sumLeaveDate == state.beforeLeave.leaveDateCount && hasAnyAttachment()
                            //증빙서류 필수가 아닐 때
                            else -> sumLeaveDate == state.beforeLeave.leaveDateCount
                        }
                    }
            )
        }
    }

    /**
     * One id of either kind is enough.
     */
    private fun hasAnyAttachment(): Boolean {
        return documentIds.isNotEmpty() || imageIds.isNotEmpty()
    }

    /**
     * Turns a loosely typed list of invalid dates into display strings of the form yyyyMMddEEE.
     * Anything that is not an ArrayList gives an empty list.
     */
    internal fun parseInvalidDates(value: Any?): List<String> {

        val arrayList = value as? ArrayList<*> ?: return emptyList()

        // A Gson round trip re-reads the untyped elements as List<String>, using the type from
        // LeaveDateChangeViewModelParseErrorDataInvalidDatesTypeClosure1x1.
        val json = Gson().toJson(arrayList)
        val type = LeaveDateChangeViewModelParseErrorDataInvalidDatesTypeClosure1x1().type

        val rawDates = Gson().fromJson<List<String>>(json, type)

        // 날짜 문자열을 파싱해 요일 포함 형식으로 변환 (파싱/변환 실패 시 제외)
        val parseAndFormat : (String) -> String? = { dateString ->
            dateString.parseDateTime()?.let {
                it.format(DateTimePrintFormat.yyyyMMddEEE)
            }
        }

        // Entries that fail to parse are dropped, so ["bad", a valid date] yields one formatted
        // string.
        return rawDates.mapNotNull(parseAndFormat)
    }

    /**
     * 휴가 일자 변경 신청 요청
     */
    fun submitLeaveDateChange() {
        // Steps run in order: progress is shown, the request is built and sent, progress is
        // dismissed, a toast appears, and the screen is finished. If any step throws, the steps
        // after it in this block do not run.
        launchSafety {

            emitShowProgress(this)

            // A missing requestId or leaveTypeId throws inside launchSafety, before any request is
            // sent.
            val requestLeave = RequestLeaveDateChange.RequestValues(
                requestId = requestId ?: throw IOCommonException(reason = "requestId가 null 입니다."),
                leaveTypeId = leaveTypeId ?: throw IOCommonException(reason = "leaveTypeId가 null 입니다."),
                leaves = selectedSchedules.map { toChangeRequest(it) },
                memo = uiState.value.memo,
                imageIds = imageIds,
                documentIds = documentIds
            )

            requestLeaveDateChange.invoke(requestLeave)

            emitDismissProgress(this)
            showToast(this, R.string.leaveDateChangeRequested)
            // 화면 종료 이벤트 발행
            _events.emit(UiEvent.FinishActivity)

        }
    }

    /**
     * 메모 입력 업데이트
     */
    fun updateMemo(memo: String) {
        // Changes only the memo; the button state is left as it is.
        _mutableState.update {
            it.copy(memo = memo)
        }
    }

    /**
     * Adds the id if it is absent and removes it if present, so calling twice restores the list.
     * The parameter name imageId notwithstanding, this changes documentIds.
     */
    fun toggleDocumentId(imageId: String) {
        documentIds = documentIds.toMutableList().apply {
            if (contains(imageId)) remove(imageId) else add(imageId)
        }
        // 요청 버튼 활성/비활성 처리 - 증빙서류 필수 여부에 따라 즉시 반영
        if (uiState.value.attachType == AttachType.REQUIRED) {
            // Example: with counts that match under REQUIRED, toggling off the only attachment
            // disables the button. The comparison uses the state's sumLeaveDateCount().
            _mutableState.update {
                it.copy(
                    requestButtonEnable = it.run { beforeLeave.leaveDateCount == sumLeaveDateCount() && hasAnyAttachment() }
                )
            }
        }
    }

    /**
     * Outside REQUIRED, toggling here leaves requestButtonEnable unchanged.
     */
    fun toggleImageId(imageId: String) {
        // This is the same toggle as for documents. imageIds is sent as the request's imageIds.
        imageIds = imageIds.toMutableList().apply {
            if (contains(imageId)) remove(imageId) else add(imageId)
        }
        // 요청 버튼 활성/비활성 처리 - 증빙서류 필수 여부에 따라 즉시 반영
        if (uiState.value.attachType == AttachType.REQUIRED) {
            // Uses the same rule as toggleDocumentId, so documents and images count equally toward
            // hasAnyAttachment.
            _mutableState.update {
                it.copy(
                    requestButtonEnable = it.run { beforeLeave.leaveDateCount == sumLeaveDateCount() && hasAnyAttachment() }
                )
            }
        }
    }

    /**
     * One-time UI 이벤트
     */
    sealed interface UiEvent {
        /**
         * 화면 종료 이벤트
         */
        data object FinishActivity : UiEvent

        /**
         * 근태마감 예외 처리 팝업
         */
        data class ShowAttendanceClosePopup(val executions: List<AttendanceCloseInfo>) : UiEvent

        // 휴가 사용 불가능 팝업
        data class ShowInvalidRequestLeavePopup(val invalidDates: List<String>) : UiEvent

    }
}
