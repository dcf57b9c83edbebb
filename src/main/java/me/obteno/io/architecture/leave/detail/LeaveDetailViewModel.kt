/*
 * Loads the status of one leave grant through a use case and turns it into LiveData strings, spans
 * and list events for a detail screen. restoreState reads the grant, user, leader flag and color
 * from a Bundle and starts the first load; reloadInfoGrantStatus repeats the load with the saved
 * values. Each load posts loading on mutableFirst and runs the use case in viewModelScope. Its
 * callback either posts an error or passes the response to applyGrantStatus, which posts success
 * and fills the fields. The has-list flags start false, so list sections stay hidden until a
 * non-empty list arrives.
 */
package me.obteno.io.architecture.leave.detail

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import app.resources2.StringIds
import text.AttendanceFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.leave.LEAVE_GRANT
import me.obteno.io.architecture.data.leave.LEAVE_USAGE_SUMMARY
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.leave.domain.usecase.GetUserLeaveInfoGrantStatus
import me.obteno.io.cps.R

@HiltViewModel
class LeaveDetailViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    /**
     * Set only by restoreState and read by reloadInfoGrantStatus; loadInfoGrantStatus itself does
     * not save its arguments here.
     */
    private var grantId: String? = null
    private var userId: String? = null
    private var isFromLeader = false
    private val grantStatusUseCase: GetUserLeaveInfoGrantStatus =
        UseCaseProvider.createGetUserLeaveInfoGrantStatus(context)

    private val _title = MutableLiveData<String>()
    private val _period = MutableLiveData<Spannable>()
    private val _remainDays = MutableLiveData<Spannable>()
    private val _grantDays = MutableLiveData<String>()
    private val _usageDays = MutableLiveData<String>()
    private val _approvalWaitDays = MutableLiveData<String>()
    private val _tobeDays = MutableLiveData<String>()
    private val _remainDaysValue = MutableLiveData<String>()
    private val _usedList = MutableLiveData<Event<List<LEAVE_USAGE_SUMMARY>>>()
    private val _approvalList = MutableLiveData<Event<List<LEAVE_USAGE_SUMMARY>>>()
    private val _grantList = MutableLiveData<Event<List<LEAVE_USAGE_SUMMARY>>>()
    private val _note = MutableLiveData<String>()
    private val _hasUsedList = MutableLiveData<Boolean>()
    private val _hasApprovalList = MutableLiveData<Boolean>()
    private val _hasGrantList = MutableLiveData<Boolean>()
    private val _color = MutableLiveData<Int>()

    /**
     * Exposes the leader flag last read by restoreState; it is false before then.
     */
    val isFromLeaderFlag: Boolean
        get() = isFromLeader

    val title: LiveData<String>
        get() = _title

    val period: LiveData<Spannable>
        get() = _period

    val remainDays: LiveData<Spannable>
        get() = _remainDays

    val grantDays: LiveData<String>
        get() = _grantDays

    val usageDays: LiveData<String>
        get() = _usageDays

    val approvalWaitDays: LiveData<String>
        get() = _approvalWaitDays

    val tobeDays: LiveData<String>
        get() = _tobeDays

    val remainDaysValue: LiveData<String>
        get() = _remainDaysValue

    val usedList: LiveData<Event<List<LEAVE_USAGE_SUMMARY>>>
        get() = _usedList

    val approvalList: LiveData<Event<List<LEAVE_USAGE_SUMMARY>>>
        get() = _approvalList

    val grantList: LiveData<Event<List<LEAVE_USAGE_SUMMARY>>>
        get() = _grantList

    val note: LiveData<String>
        get() = _note

    val hasUsedList: LiveData<Boolean>
        get() = _hasUsedList

    val hasApprovalList: LiveData<Boolean>
        get() = _hasApprovalList

    val hasGrantList: LiveData<Boolean>
        get() = _hasGrantList

    val color: LiveData<Int>
        get() = _color

    /**
     * Starts false so bindings that rely on these flags see a defined value before any response
     * arrives.
     */
    init {
        _hasUsedList.value = false
        _hasApprovalList.value = false
        _hasGrantList.value = false
    }

    /**
     * Does nothing until restoreState has stored a non-null grantId.
     */
    fun reloadInfoGrantStatus() {
        grantId?.let {
            loadInfoGrantStatus(it, userId, isFromLeader)
        }
    }

    /**
     * Emits loading on the shared mutableFirst state first, then runs the use case in
     * viewModelScope; onSuccess forwards to applyGrantStatus, and onError replaces the state with
     * an error carrying the message.
     */
    fun loadInfoGrantStatus(grantId: String?, userId: String?, isFromLeader: Boolean) {
        val requestValues = GetUserLeaveInfoGrantStatus.RequestValues(grantId, userId, isFromLeader)
        val outGoingState = mutableFirst
        outGoingState.value = Event(NetworkState.FACTORY.loading())
        viewModelScope.launch {
            useCaseHandler.execute(grantStatusUseCase, requestValues, object : UseCase.UseCaseCallback<GetUserLeaveInfoGrantStatus.ResponseValue> {
                override fun onSuccess(response: GetUserLeaveInfoGrantStatus.ResponseValue?) {
                    applyGrantStatus(response)
                }

                override fun onError(message: String) {
                    mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                }
            })
        }
    }

    private fun applyGrantStatus(response: GetUserLeaveInfoGrantStatus.ResponseValue?) {
        // A null response returns before the success event, so mutableFirst stays at loading and
        // no field changes.
        if (response == null) return
        val outGoingState = mutableFirst
        outGoingState.value = Event(NetworkState.FACTORY.success())

        _title.value = response.info().LEAVE_TYPE_NAME

        // 유효기간 or 이월일
        val checkStartTime = response.info().START_DATE
        // A non-null CARRY_OVER_DATE takes precedence over END_DATE as the end of the period, both
        // for the bold date and for the note below.
        val checkEndTime =
            if (response.info().CARRY_OVER_DATE != null) response.info().CARRY_OVER_DATE
            else response.info().END_DATE

        val date = DateTimeUtils.convertDateString(checkEndTime, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE)
        val periodText = wrappedContext.getString(R.string.validUntilFormat, date)
        val periodSpannable = SpannableString(periodText)
        // The bold range is found by searching the formatted string for the converted date, so it
        // covers the first match; date!! throws if the conversion yields null.
        periodSpannable.setSpan(StyleSpan(Typeface.BOLD), periodSpannable.indexOf(date!!), periodSpannable.indexOf(date) + date.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        _period.value = periodSpannable

        // 총 잔여일
        val remainingDays = AttendanceFormatter.formatFloatGrouped(response.info().REMAIN_DAYS)
        val remainingText = wrappedContext.getString(R.string.totalRemainDaysFormat, remainingDays)
        val remainingSpannable = SpannableString(remainingText)
        // Uses the same bolding approach as the period: it bolds the first occurrence of the
        // grouped remaining-days text inside the formatted sentence.
        remainingSpannable.setSpan(StyleSpan(Typeface.BOLD), remainingSpannable.indexOf(remainingDays!!), remainingSpannable.indexOf(remainingDays) + remainingDays.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        _remainDays.value = remainingSpannable

        // 각주
        _note.value = "*" + wrappedContext.getString(R.string.validPeriodLabel) + " : " + if (DateTimeUtils.isSameYearParsed(checkStartTime, checkEndTime, DateTimeUtils.ISO_DATE)) {
            DateTimeUtils.convertDateString(checkStartTime, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE) + " ~ " + DateTimeUtils.convertDateString(checkEndTime, DateTimeUtils.ISO_DATE, DateTimeUtils.MONTH_DAY)
        } else {
            DateTimeUtils.convertDateString(checkStartTime, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE) + " ~ " + DateTimeUtils.convertDateString(checkEndTime, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE)
        }

        // 발생일수
        _grantDays.value = wrappedContext.getString(R.string.daysFormat, AttendanceFormatter.formatFloatGrouped(response.info().GRANT_DAYS))

        // 사용일수
        _usageDays.value = wrappedContext.getString(R.string.daysFormat, AttendanceFormatter.formatFloatGrouped(response.info().USAGE_DAYS))

        // 기사용내역
        val getUsedList = response.usedList()
        // A null list leaves the previous event and flag unchanged; an empty list still posts an
        // event and sets the flag false.
        if (getUsedList != null) {
            _usedList.value = Event(getUsedList)
            _hasUsedList.value = getUsedList.size > 0
        }

        // 결재대기일수
        _approvalWaitDays.value = wrappedContext.getString(R.string.daysFormat, AttendanceFormatter.formatFloatGrouped(response.info().APRV_WAIT_DAYS))

        // 결재대기 내역
        val getApprovalList = response.approvalList()
        if (getApprovalList != null) {
            _approvalList.value = Event(getApprovalList)
            _hasApprovalList.value = getApprovalList.size > 0
        }

        // 사용예정일수
        _tobeDays.value = wrappedContext.getString(R.string.daysFormat, AttendanceFormatter.formatFloatGrouped(response.info().TOBE_DAYS))

        // 사용예정 내역
        val grantList = response.grantList()
        // Uses the same null and empty handling as the used and approval lists.
        if (grantList != null) {
            _grantList.value = Event(grantList)
            _hasGrantList.value = grantList.size > 0
        }

        // 사용가능잔여일수
        _remainDaysValue.value = wrappedContext.getString(R.string.daysFormat, AttendanceFormatter.formatFloatGrouped(response.info().REMAIN_DAYS))
    }

    /**
     * Reads the leader flag and user id whenever a bundle is given; the load and color follow only
     * when EXTRA_KEY_DATA is present, and the cast throws if that value is not a LEAVE_GRANT.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            isFromLeader = it.getBoolean("EXTRA_KEY_FROM_LEADER")
            userId = it.getString("EXTRA_KEY_USER_ID")
            it.getSerializable("EXTRA_KEY_DATA")?.let { data ->
                val getData = data as LEAVE_GRANT
                // Without a GRANT_ID no load starts and grantId stays unset, so reloads do
                // nothing, but the color is still applied.
                getData.GRANT_ID?.let { grantId ->
                    this.grantId = grantId
                    loadInfoGrantStatus(grantId, userId, isFromLeader)
                }
                _color.value = it.getInt("EXTRA_KEY_COLOR")
            }
        }
    }
}
