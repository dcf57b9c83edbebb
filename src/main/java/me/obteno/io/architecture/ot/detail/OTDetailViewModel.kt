/*
 * Turns one overtime record into display-ready LiveData for a detail screen and lets the user
 * cancel the record when it is a request. Data arrives through restoreState. An OTW_REQUEST value
 * starts a fetch through GetUserOtwRequestInfo, while any other OTW is bound directly. Both paths
 * end in bindOtw, which fills the text, icon and visibility fields and stores the record in
 * currentOtw. cancelOt reads that stored record, so it does nothing until a request has been
 * bound. Loading state goes through the base class's mutableFirst, cancel progress through
 * mutableFourth and user messages through mutableThird.
 */
package me.obteno.io.architecture.ot.detail

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.CancelOT
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.ot.domain.usecase.GetUserOtwRequestInfo
import me.obteno.io.shared.otw.OTW
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.io.shared.user.UserLegacy
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

@HiltViewModel
class OTDetailViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    private val userOtwRequestInfo: GetUserOtwRequestInfo = UseCaseProvider.createGetUserOtwRequestInfo(context)
    private val cancelOt: CancelOT = UseCaseProvider.createCancelOT(context)

    /**
     * Written at the end of bindOtw and read by cancelOt, so whatever is stored here decides which
     * request a cancel targets.
     */
    var currentOtw: OTW? = null

    private val dateData = MutableLiveData<String>()
    val date: LiveData<String>
        get() = dateData

    private val typeLabelData = MutableLiveData<String>()
    val typeLabel: LiveData<String>
        get() = typeLabelData

    private val durationData = MutableLiveData<SpannableString>()
    val duration: LiveData<SpannableString>
        get() = durationData

    private val timeRangeData = MutableLiveData<String>()
    val timeRange: LiveData<String>
        get() = timeRangeData

    private val workplaceData = MutableLiveData<String>()
    val workplace: LiveData<String>
        get() = workplaceData

    private val reasonData = MutableLiveData<String>()
    val reason: LiveData<String>
        get() = reasonData

    private val workHoursData = MutableLiveData<String>()
    val workHours: LiveData<String>
        get() = workHoursData

    private val requestedAtData = MutableLiveData<String>()
    val requestedAt: LiveData<String>
        get() = requestedAtData

    private val requestLabelData = MutableLiveData<String>()
    val requestLabel: LiveData<String>
        get() = requestLabelData

    private val approverData = MutableLiveData<UserLegacy>()
    val approver: LiveData<UserLegacy>
        get() = approverData

    private val backEventData = MutableLiveData<Event<Unit>>()
    val backEvent: LiveData<Event<Unit>>
        get() = backEventData

    /**
     * Defaults to the work icon so the view has an icon before any record is bound.
     */
    private val typeIconData = MutableLiveData<Int>().apply { value = R.drawable.workIcon }
    val typeIcon: LiveData<Int>
        get () = typeIconData

    private val requestHiddenData = MutableLiveData<Boolean>().apply { value = false }
    val requestHidden: LiveData<Boolean>
        get() = requestHiddenData

    private val approvalDateData = MutableLiveData<String>()
    val approvalDate: LiveData<String>
        get() = approvalDateData

    private val approverNameData = MutableLiveData<String>()
    val approverName: LiveData<String>
        get() = approverNameData

    private val divisionData = MutableLiveData<String>()
    val division: LiveData<String>
        get() = divisionData

    private val cancelDoneData = MutableLiveData<Event<Unit>>()
    val cancelDone: LiveData<Event<Unit>>
        get() = cancelDoneData

    /**
     * Receives the CLOSE_EXECUTIONS list when a cancel comes back with error data instead of
     * succeeding.
     */
    private val closeExecutionsData = SingleLiveEvent<List<CLOSE_EXECUTIONS>>()
    val closeExecutions: LiveData<List<CLOSE_EXECUTIONS>>
        get() = closeExecutionsData

    /**
     * OTW_REQUEST is tested before OTW because bindOtw treats it as a subtype of OTW. If the
     * branches were swapped, requests would be bound without the fetch. A null bundle, a missing
     * key or any other type leaves every field unchanged, and a request with a null REQUEST_ID
     * throws.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.getSerializable("EXTRA_KEY_DATA")?.let {
            when (it) {
                is OTW_REQUEST -> loadOtwRequestInfo(it.REQUEST_ID
                        ?: throw IllegalArgumentException("request id is null"))
                is OTW -> bindOtw(it)
            }

        }
    }

    /**
     * The loading state is posted before the coroutine starts, so the screen shows progress while
     * the use case runs. On success the result goes through handleRequestInfo, and on failure only
     * the network state changes.
     */
    fun loadOtwRequestInfo(requestId: String) {
        val requestValues = GetUserOtwRequestInfo.RequestInfoParams(requestId)
        mutableFirst.value = Event(NetworkState.FACTORY.loading())
        viewModelScope.launch {
            useCaseHandler.execute(userOtwRequestInfo, requestValues, object : UseCase.UseCaseCallback<GetUserOtwRequestInfo.RequestInfoResult> {
                fun handleRequestInfo(c: GetUserOtwRequestInfo.RequestInfoResult?) {
                    // The state becomes running even when the result is null, in which case no
                    // field is bound.
                    mutableFirst.value = Event(NetworkState.FACTORY.running)
                    c?.let {
                        bindOtw(it.requestInfo)
                        val approvalInfos = it.requestInfo.APRV_INFOS
                        // APRV_STEP is used as a one-based index into APRV_INFOS, and only WORK
                        // and ASSIGNMENT records show an approver. For example, with APRV_STEP 2
                        // and three entries it reads approvalInfos[1]. With only one entry the
                        // size check fails and the approver fields keep their previous values.
                        if (approvalInfos != null &&
                                (it.requestInfo.OT_DIVISION == "WORK" || it.requestInfo.OT_DIVISION == "ASSIGNMENT") &&
                                approvalInfos.size >= it.requestInfo.APRV_STEP) {
                            approverData.value = approvalInfos[it.requestInfo.APRV_STEP - 1].APRV_USER_INFO
                            // The approval timestamp is reformatted from ISO date-time to the
                            // dotted weekday-and-minute form, then a localized suffix is appended
                            // after a space.
                            approvalDateData.value = DateTimeUtils.convertDateString(approvalInfos[it.requestInfo.APRV_STEP - 1].REG_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE) +
                                    " " + wrappedContext.getString(R.string.approvalDateSuffix)
                            approverNameData.value = approvalInfos[it.requestInfo.APRV_STEP - 1].APRV_USER_INFO?.Name
                        }
                    }
                }

                // Only the network state is set to error. Fields bound earlier stay as they were.
                override fun onError(message: String) {
                    mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                }

                override fun onSuccess(response: GetUserOtwRequestInfo.RequestInfoResult?) {
                    handleRequestInfo(response)
                }
            })
        }
    }

    fun fireBackEvent() {
        backEventData.value = Event(Unit)
    }

    fun updateApprover(userLegacy: UserLegacy) {
        // This writes to the base's user event (the profile dialog) and not to approverData. The
        // approver LiveData is not updated by this call.
        firstEvent.value = userLegacy
    }

    private fun bindOtw(otw: OTW) {
        // The actual worked minutes take priority, and the requested overtime minutes are used
        // only when WORK_TIME_MINUTE is null.
        val otwTimeMinutes = otw.WORK_TIME_MINUTE ?: otw.OTW_TIME_MINUTE
        val durationString = DateTimeUtils.formatDurationOrZeroHours(otwTimeMinutes)
        val wrappedString = wrappedContext.getString(R.string.durationFormat, durationString)
        val spannableDuration = SpannableString(wrappedString)
        // The span runs from index 0 to the duration's length. It therefore bolds exactly the
        // duration only when the durationFormat resource places the duration at the start.
        spannableDuration.setSpan(StyleSpan(Typeface.BOLD), 0, durationString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        durationData.value = spannableDuration

        dateData.value = DateTimeUtils.convertDateString(otw.OTW_DATE, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE_WEEKDAY)

        // The start and end are parsed as times of day and then moved onto OTW_DATE, so the
        // comparison below is between two moments on the same date.
        val localDate = DateTimeUtils.ISO_DATE.parseLocalDate(otw.OTW_DATE)

        val otwStartDate = DateTimeUtils.parseDate(otw.OTW_START_TIME, DateTimeUtils.HOUR_MINUTE_SECOND)
                .withDate(localDate.year, localDate.monthOfYear, localDate.dayOfMonth)
        val otwEndDate = DateTimeUtils.parseDate(otw.OTW_END_TIME, DateTimeUtils.HOUR_MINUTE_SECOND)
                .withDate(localDate.year, localDate.monthOfYear, localDate.dayOfMonth)
        // An end time before the start time means the overtime ends on the next day
        if (otwEndDate.isBefore(otwStartDate)) {
            // For example, a start at 22:00 and an end at 02:00 make the end earlier than the
            // start. The end is then moved one day forward and printed with its month and day, so
            // the range shows the next date.
            timeRangeData.value = DateTimeUtils.TIME_OF_DAY.print(otwStartDate) + "~" + DateTimeUtils.PAREN_MONTH_DAY_TIME.print(otwEndDate.plusDays(1))
        } else {
            timeRangeData.value = DateTimeUtils.TIME_OF_DAY.print(otwStartDate) + "~" + DateTimeUtils.TIME_OF_DAY.print(otwEndDate)
        }

        // A null or empty workplace name falls back to the localized no-workplace text.
        if (otw.WORKPLACE_NAME?.isNotEmpty() == true) {
            workplaceData.value = otw.WORKPLACE_NAME
        } else {
            workplaceData.value = wrappedContext.getString(R.string.noWorkplace)
        }

        // An OT_DIVISION other than these three leaves the icon and label at their previous
        // values, which is the work icon and no label on first bind.
        when (otw.OT_DIVISION) {
            "WORK" -> {
                typeIconData.value = R.drawable.workIcon
                typeLabelData.value = wrappedContext.getString(R.string.workLabel)
            }
            "WAIT" -> {
                typeIconData.value = R.drawable.waitIcon
                typeLabelData.value = wrappedContext.getString(R.string.waitLabel)
            }
            "ASSIGNMENT" -> {
                typeIconData.value = R.drawable.assignmentIcon
                typeLabelData.value = wrappedContext.getString(R.string.assignmentLabel)
            }
        }

        // Only requests carry a request time and reason. For other records the request section is
        // hidden, and requestedAt and reason are left untouched.
        if (otw is OTW_REQUEST) {
            requestedAtData.value = wrappedContext.getString(R.string.requestedAtPrefix) + " " + DateTimeUtils.convertDateString(otw.REQUEST_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
            requestLabelData.value = wrappedContext.getString(R.string.requestLabel)
            reasonData.value = otw.REQUEST_REASON
            requestHiddenData.value = false
        } else {
            requestLabelData.value = wrappedContext.getString(R.string.nonRequestLabel)
            requestHiddenData.value = true
        }

        // Work hours are shown only when the start, end and minutes are all present. Otherwise the
        // field keeps whatever it held before.
        if (otw.WORK_START_TIME != null && otw.WORK_END_TIME != null && otw.WORK_TIME_MINUTE != null) {
            val startDateString = DateTimeUtils.convertDateString(otw.WORK_START_TIME, DateTimeUtils.HOUR_MINUTE_SECOND, DateTimeUtils.TIME_OF_DAY)
            val endDateString = DateTimeUtils.convertDateString(otw.WORK_END_TIME, DateTimeUtils.HOUR_MINUTE_SECOND, DateTimeUtils.TIME_OF_DAY)
            workHoursData.value = "$startDateString~$endDateString(${DateTimeUtils.formatDurationOrZeroHours(otw.WORK_TIME_MINUTE!!)})"
        }

        // The raw division code is exposed as well as the localized label.
        divisionData.value = otw.OT_DIVISION

        // Stored last, so currentOtw refers to a record only after all of its fields have been
        // posted.
        currentOtw = otw
    }

    /**
     * Does nothing unless the bound record is an OTW_REQUEST. mutableFourth is set to true before
     * the call and reset to false in both callbacks.
     */
    fun cancelOt() {
        val otw = currentOtw as? OTW_REQUEST
        if (otw != null) {
            mutableFourth.value = Event(true)
            viewModelScope.launch {
                val requestValues = CancelOT.Request(otw.REQUEST_ID)
                useCaseHandler.execute(cancelOt, requestValues, object : UseCase.UseCaseCallback<CancelOT.Response> {
                    fun handleCancelResult(c: CancelOT.Response?) {
                        mutableFourth.value = Event(false)
                        // Any response without ERROR_DATA counts as success, including a null
                        // response or a null body. In that case the success message and cancelDone
                        // are emitted.
                        val errorData = c?.response?.body?.ERROR_DATA
                        if (errorData != null) {
                            // When error data is present, no message or cancelDone is sent. The
                            // screen learns of the failure only through the close executions list.
                            errorData.CLOSE_EXECUTIONS.let {
                                closeExecutionsData.value = it
                            }
                        } else {
                            mutableThird.value = Event(wrappedContext.getString(R.string.cancelSuccess))
                            cancelDoneData.value = Event(Unit)
                        }
                    }

                    // A failed call shows the failure message and does not emit cancelDone, so the
                    // screen stays open.
                    override fun onError(message: String) {
                        mutableFourth.value = Event(false)
                        mutableThird.value = Event(wrappedContext.getString(R.string.cancelFailed))
                    }

                    override fun onSuccess(response: CancelOT.Response?) {
                        handleCancelResult(response)
                    }
                })
            }
        }
    }

}
