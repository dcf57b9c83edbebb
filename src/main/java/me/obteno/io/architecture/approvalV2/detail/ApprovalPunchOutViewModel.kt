/*
 * Drives a screen that shows and approves one punch-out (quit time) request. readArguments stores
 * the passed ApprovalLegacy and the mode flag, then loadPunchOutApprovalInfo fetches fresh data by
 * request id and bindApproval spreads it into LiveData fields for the view. setQuitTime checks a
 * user-chosen time against workStartTime and the server clock, and approvalPunchOut submits the
 * chosen quitTime with the comment. approvalData, workStartTime and quitTime are shared state, and
 * they must be filled before setQuitTime or approvalPunchOut can act.
 */
package me.obteno.io.architecture.approvalV2.detail

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.injection.UseCaseProvider
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.ApprovalPunchOut
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetPunchOutApprovalInfo
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.shared.user.UserLegacy
import org.joda.time.DateTime
import app.util.ServerClock as Clock
import datetime.DateFormats
import javax.inject.Inject

@HiltViewModel
class ApprovalPunchOutViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    
    /**
     * Both use cases come from UseCaseProvider with the application context rather than through
     * the injected constructor.
     */
    private val approvalInfoUseCase = UseCaseProvider.createGetPunchOutApprovalInfo(context)
    private val approvalPunchOutUseCase = UseCaseProvider.createApprovalPunchOut(context)

    /**
     * Only bindApproval sets this; while it is null, setQuitTime accepts any time without
     * checking.
     */
    private var workStartTime: DateTime? = null // 근무 시작 시간. 선택한 퇴근시간이 이보다 이전이면 에러이벤트 전송
    /**
     * bindApproval seeds this with the requested quitting time and setQuitTime replaces it;
     * approvalPunchOut sends it in API format.
     */
    private var quitTime: DateTime? = null // 승인할 퇴근 시간
    /**
     * Only readArguments sets this; while it is null, setQuitTime and approvalPunchOut return
     * without doing anything.
     */
    private var approvalData: ApprovalLegacy? = null // argument로 입력받는 승인 데이터
    /* 입력 데이터, 일자 및 대상자 정보 ------------------------------------------------------------------------------*/
    private val approvalMode = MutableLiveData<Boolean>() // 승인절차 실행 화면인지 아닌지 ..
    val getApprovalMode: LiveData<Boolean> get() = approvalMode
    private val approvalDateText = MutableLiveData<String>() // 승인 일자
    val getApprovalDate: LiveData<String> get() = approvalDateText
    private val approverUser = MutableLiveData<UserLegacy>() // 승인자
    val getApproverUser: LiveData<UserLegacy> get() = approverUser
    private val requestDateText = MutableLiveData<String>() // 요청 일자
    val getRequestDate: LiveData<String> get() = requestDateText
    private val requesterUser = MutableLiveData<UserLegacy>() // 요청자
    val getRequesterUser: LiveData<UserLegacy> get() = requesterUser
    private val applicantName = MutableLiveData<String>() // 요청자 이름
    val getApplicantName: LiveData<String> get() = applicantName
    private val groupName = MutableLiveData<String>() // 요청자 그룹 명
    val getGroupName: LiveData<String> get() = groupName

    private val quitTimeText = MutableLiveData<String>() // 퇴근 요청 시간
    val getQuitTimeText: LiveData<String> get() = quitTimeText
    private val requestMemo = MutableLiveData<String>() // 요청 메모
    val getRequestMemo: LiveData<String> get() = requestMemo
    private val scheduleQuitTimeText = MutableLiveData<String>() // 예정 퇴근 시간
    val getScheduleQuitTime: LiveData<String> get() = scheduleQuitTimeText

    /**
     * Starts black and readArguments switches the icon and its color to gray when approval mode is
     * false.
     */
    private val iconColorRes = MutableLiveData<Int>().apply { value = R.color.basic_main_black } // 코멘트 아이콘 색상
    val getIconColor: LiveData<Int> get() = iconColorRes
    private val iconRes = MutableLiveData<Int>().apply { value = R.drawable.svg_icon_coment_mini_bk } // 코멘트 아이콘
    val getIcon: LiveData<Int> get() = iconRes
    val otwVisible = MutableLiveData<Boolean>()
    val getOtwVisible: LiveData<Boolean> get() = otwVisible

    /**
     * bindApproval emits this only when the data carries an OTW schedule or a non-empty OTW
     * request.
     */
    private val approvalEvent = SingleLiveEvent<ApprovalLegacy>() // OTW 정보가 있을 때 전달되는 승인 데이터
    val getApprovalEvent: LiveData<ApprovalLegacy> get() = approvalEvent

    private val approvalQuitTimeText = MutableLiveData<String>() // 승인된 퇴근시간
    val getApprovalQuitTime: LiveData<String> get() = approvalQuitTimeText
    private val approvalMemoText = MutableLiveData<String>() // 승인 메모
    val getApprovalMemo: LiveData<String> get() = approvalMemoText

    private val commentText = MutableLiveData<String>() // 승인 코멘트 입력값
    /**
     * Exposed as MutableLiveData so callers can write the comment; approvalPunchOut reads its
     * current value, which may be null.
     */
    val getCommentText: MutableLiveData<String> get() = commentText

    private val quitTimeEvent = SingleLiveEvent<DateTime>() // 퇴근시간 선택창 요청 이벤트
    val getQuitTimeEvent: LiveData<DateTime> get() = quitTimeEvent

    private val workStartEvent = SingleLiveEvent<DateTime>() // 퇴근 시간 선택 입력값 오류 .. 출근시간보다 작거나 ...
    val getWorkStartEvent: LiveData<DateTime> get() = workStartEvent

    private val finishEvent = SingleLiveEvent<Unit>() // 종료 이벤트
    val getFinishEvent: LiveData<Unit> get() = finishEvent

    private val closeEvent = SingleLiveEvent<Unit>() // 창닫기 이벤트
    val getCloseEvent: LiveData<Unit> get() = closeEvent


    /**
     * eError is set to true before the request and reset to false in both callbacks, so it
     * brackets the call.
     */
    fun loadPunchOutApprovalInfo(reqId: String){
        eError.value = Event(true)
        viewModelScope.launch {
            useCaseHandler().execute(
                    approvalInfoUseCase,
                    GetPunchOutApprovalInfo.ApprovalInfoRequest(reqId),
                    object : UseCase.UseCaseCallback<GetPunchOutApprovalInfo.ApprovalInfoResponse> {
                        override fun onSuccess(response: GetPunchOutApprovalInfo.ApprovalInfoResponse?) {
                            eError.value = Event(false)
                            response?.let {
                                // The fetched data is merged into the argument copy when one
                                // exists, but binding uses the fetched object either way.
                                approvalData?.update(it.approvalData)
                                bindApproval(it.approvalData)
                            }
                        }

                        override fun onError(message: String) {
                            eError.value = Event(false)
                            eMessage.value = Event(appContext().getString(R.string.field_report_load_error))
                        }
                    }
            )
        }
    }


    /**
     * Returns the field as is, the same as returning approvalData directly.
     */
    fun getApprovalData(): ApprovalLegacy?{
        if(approvalData!=null) return approvalData
        else return null
    }

    fun getQuitTime(): DateTime? {
        return quitTime
    }

    fun notifyFinish(){
        finishEvent.call()
    }


    /**
     * Emits the originally requested quitting time from approvalData, not any time later chosen
     * through setQuitTime.
     */
    fun refreshQuitTime(){
        approvalData?.let{
            quitTimeEvent.value = DateFormats.parseDateTime(it.REQUEST_QUITTING_TIME, DateFormats.apiFormat)
        }
    }

    fun updateApproverUser(userLegacy: UserLegacy){
        // Writes to the base class eUser, not to approverUser.
        eUser.value = userLegacy
    }

    /**
     * Besides filling display text, this resets workStartTime and quitTime, so a second call
     * discards a quit time chosen earlier.
     */
    fun bindApproval(data: ApprovalLegacy){
        approvalDateText.value = DateFormats.formatDate(data.APPROVAL_DT, DateFormats.apiFormat, DateFormats.displayFormat)
        approverUser.value = UserLegacy().apply {
            ProfileImage = data.APPROVAL_USER_IMG
            UserId = data.APPROVAL_USER_ID
            // The approver is always marked with IS_LEADER "1" regardless of the data.
            IS_LEADER = "1"
        }
        // Yields the localized label, a space, then the date reformatted from API format to
        // display format.
        requestDateText.value = appContext().getString(R.string.request_date) + " "+ DateFormats.formatDate(data.REQUEST_DT, DateFormats.apiFormat, DateFormats.displayFormat)
        requesterUser.value = data
        applicantName.value = data.Name
        groupName.value = data.Group
        quitTimeText.value = DateFormats.formatDate(data.REQUEST_QUITTING_TIME, DateFormats.apiFormat, DateFormats.displayFormat)
        workStartTime = DateFormats.parseDateTime(data.workingHoursStart, DateFormats.apiFormat)
        quitTime = DateFormats.parseDateTime(data.REQUEST_QUITTING_TIME, DateFormats.apiFormat)
        requestMemo.value = data.REQUEST_MEMO
        // A null or blank scheduled time shows the no-info string instead of a formatted date.
        if(data.SCH_QUITTING_TIME.isNullOrBlank()) scheduleQuitTimeText.value = appContext().getString(R.string.schedule_etc_no_info)
        else scheduleQuitTimeText.value = DateFormats.formatDate(data.SCH_QUITTING_TIME, DateFormats.apiFormat, DateFormats.displayFormat)
        approvalQuitTimeText.value = DateFormats.formatDate(data.APPROVAL_QUITTING_TIME, DateFormats.apiFormat, DateFormats.displayFormat)
        approvalMemoText.value = data.APPROVAL_MEMO

        // OTW is hidden only when the schedule is null and the request list is null or empty;
        // otherwise it is shown and the full data is emitted.
        if (data.OTW_SCHEDULE == null && (data.OTW_REQUEST == null || data.OTW_REQUEST!!.isEmpty())) {
            otwVisible.value = false
        }else{
            otwVisible.value = true
            approvalEvent.value = data
        }
    }

    fun setQuitTime(dateTime: DateTime){
        if(approvalData==null) return
        // With work starting at 09:00, choosing 08:30 fails, and so does any time later than the
        // server clock's now; on failure the start time is emitted and quitTime is left unchanged.
        if(workStartTime!=null && (workStartTime!!.isAfter(dateTime) || dateTime.isAfter(Clock.now()))){ // 시간 값 오류..
            workStartEvent.value = workStartTime!!
        }else{
            this.quitTime = dateTime
            // Display text follows the accepted time, while quitTime keeps the DateTime for
            // submission.
            quitTimeText.value = DateFormats.displayFormat.print(dateTime)
        }
    }

    /**
     * Approval data must be read first, because loading further down runs only when it is present.
     */
    override fun readArguments(arguments: Bundle?) {
        arguments?.let{ bundle ->
            val serial = bundle.getSerializable("EXTRA_KEY_APPROVAL_DATA")
            serial?.let{ approvalData = it as ApprovalLegacy }
        }


        arguments?.let{ bundle ->
            approvalMode.value = bundle.getBoolean("EXTRA_KEY_APPROVAL_MODE")
            // Bundle.getBoolean returns false for a missing key, so an absent mode flag also
            // switches to the gray icons.
            if(approvalMode.value==false){
                iconColorRes.value = R.color.basic_sub_dark_gray
                iconRes.value = R.drawable.svg_icon_coment_mini_darkgray
            }
        }

        // Starts the fetch with the argument's request id; without data, nothing is loaded.
        approvalData?.let {
            loadPunchOutApprovalInfo(it.REQUEST_ID)
        }
    }

    /**
     * Does nothing if no approval data was passed; otherwise it sets eError to true and resets it
     * on every path below.
     */
    fun approvalPunchOut(){
        approvalData?.let{ data ->
            eError.value = Event(true)
            viewModelScope.launch {
                // A null quitTime yields null text, which leads to the upload-error branch instead
                // of a request.
                val quitTimeText = getQuitTime()?.let{ DateFormats.apiFormat.print(it) }
                if(quitTimeText!=null) {
                    // The request id comes from the argument data and the comment from the comment
                    // field, which may be null.
                    val param = ApprovalPunchOut.PunchOutRequest(
                        data.REQUEST_ID, quitTimeText, getCommentText.value
                    )
                    useCaseHandler().execute(approvalPunchOutUseCase, param, object : UseCase.UseCaseCallback<ApprovalPunchOut.PunchOutResponse> {
                        override fun onSuccess(response: ApprovalPunchOut.PunchOutResponse?) {
                            eError.value = Event(false)
                            eMessage.value = Event(appContext().getString(R.string.msg_approval_success))
                            // The close event fires only after a successful submission, after the
                            // success message is posted.
                            closeEvent.call()
                        }

                        override fun onError(message: String) {
                            eError.value = Event(false)
                            eMessage.value = Event(appContext().getString(R.string.field_report_error_upload))
                        }

                    })
                }else {
                    // Without a quit time, eError is cleared and the upload error message is
                    // shown, so the flag set above does not stay true.
                    eError.value = Event(false)
                    eMessage.value = Event(appContext().getString(R.string.field_report_error_upload))
                }
            }
        }
    }



}
