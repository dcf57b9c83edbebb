/*
 * Turns saved arguments for one approval step into LiveData for observers: a status line, the
 * acting user, an approver-count label, the approver list and whether actions are shown.
 * restoreState is the entry point. It reads the menu type first and then takes one of two paths.
 * Types 2 and 3 use a legacy step record and fetch approvers through GetApprovers, while type 5
 * reads ApprovalInfo and ApprovalStep objects and fills everything at once. Network progress is
 * posted as Events on mutableFirst, and a user passed to onResult is forwarded to firstEvent.
 */
package me.obteno.io.architecture.approvalV2.detail.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetApprovers
import me.obteno.io.architecture.data.ot.APRV_STEP_INFO
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.shared.approval.ApprovalInfo
import me.obteno.io.shared.approval.ApprovalStep
import me.obteno.io.shared.leave.ApproveProcessType
import me.obteno.io.shared.leave.ApproveProgressType
import me.obteno.io.shared.user.UserLegacy
import javax.inject.Inject
import me.obteno.io.cps.R

@HiltViewModel
class ApprovalManagerViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {

    /**
     * Starts at -1, which matches no branch of restoreState's when, so a null bundle leaves every
     * LiveData at its initial value.
     */
    private var menuType = -1
    /**
     * Used only for menu types 2 and 3: its REQUEST_ID starts the approver fetch, and its
     * APRV_PROGRESS decides whether a pending step shows a waiting label.
     */
    private var legacyApproval: ApprovalLegacy? = null
    private var stepInfo: APRV_STEP_INFO? = null
    /**
     * Used only for menu type 5. When it is null, the status comes from the saved progress value
     * instead.
     */
    private var approvalInfo: ApprovalInfo? = null
    private var approvalStep: ApprovalStep? = null

    /**
     * Built from the application context once per view model and run only by loadApprovers.
     */
    private val approversUseCase: GetApprovers = UseCaseProvider.createGetApprovers(context)
    /**
     * Filled either by showApprovers after a fetch or directly from approvalStep, and stays unset
     * otherwise.
     */
    private val approversData = MutableLiveData<List<UserLegacy>?>()
    val approversLiveData: LiveData<List<UserLegacy>?> = approversData

    private val statusText = MutableLiveData<String?>()
    val statusTextLiveData: LiveData<String?> = statusText

    private val countText = MutableLiveData<CharSequence>()
    val countTextLiveData: LiveData<CharSequence> = countText

    private val userData = MutableLiveData<UserLegacy>()
    val userLiveData: LiveData<UserLegacy> = userData

    private val showActions = MutableLiveData<Boolean>()
    val showActionsLiveData: LiveData<Boolean> = showActions

    /**
     * Actions start hidden and are shown only once a step that is approved or rejected is
     * restored.
     */
    init {
        // 기본값 설정
        showActions.value = false
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Bundle.getInt returns 0 for a missing key, which, like -1, matches no branch.
            menuType = it.getInt("EXTRA_KEY_MENU")
        }
        savedInstanceState?.let {
            // A missing key gives null, which leaves the field unchanged rather than clearing it.
            val item = it.getSerializable("EXTRA_KEY_APPROVAL_DATA") as ApprovalLegacy?
            item?.let { legacyApproval = it }
        }
        savedInstanceState?.let {
            val step = it.getSerializable("EXTRA_KEY_DATA") as APRV_STEP_INFO?
            step?.let { stepInfo = it }
        }

        // This must run after menuType is read above. Both legacy records are read whatever the
        // type.
        when (menuType) {
            // APRV_STEP_INFO 기반 결재 단계
            2, 3 -> {
                stepInfo?.let {

                    // For APRV or REJECT, REG_DT is reformatted from ISO date-time to a dotted
                    // date with weekday and minutes, then a newline and the label are appended.
                    // Any other value means the step is not yet acted on.
                    when (it.APRV_PROCESS) {
                        "APRV" -> {
                            val aprvDt = DateTimeUtils.convertDateString(it.REG_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
                            statusText.value = aprvDt + "\n" + wrappedContext.getString(R.string.approved)
                            showActions.value = true
                            userData.value = it.APRV_USER_INFO
                        }
                        "REJECT" -> {
                            val aprvDt = DateTimeUtils.convertDateString(it.REG_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
                            statusText.value = aprvDt + "\n" + wrappedContext.getString(R.string.rejected)
                            showActions.value = true
                            userData.value = it.APRV_USER_INFO
                        }
                        else -> {
                            showActions.value = false
                            // When the whole request is rejected, an unprocessed step shows no
                            // status instead of "waiting".
                            if ("REJECT" == legacyApproval?.APRV_PROGRESS)
                                statusText.value = null
                            else
                                statusText.value = wrappedContext.getString(R.string.waiting)
                        }
                    }
                    // The label has no number yet; showApprovers adds the count after a successful
                    // fetch.
                    countText.value = wrappedContext.getString(R.string.approvers)
                }
                // loadApprovers is called only when REQUEST_ID and stepInfo's APRV_STEP are both
                // non-null; return@let skips the call otherwise.
                legacyApproval?.let {
                    it.REQUEST_ID?.let { requestId ->
                        loadApprovers(requestId, stepInfo?.APRV_STEP ?: return@let)
                    }
                }
            }
            // ApprovalInfo / ApprovalStep 기반 결재 단계
            5 -> {
                savedInstanceState?.let {
                    // On API 33 and up the typed getSerializable is used. Older versions use the
                    // untyped call with a safe cast, so a value of the wrong type becomes null.
                    val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable("EXTRA_KEY_APPROVAL_INFO", ApprovalInfo::class.java)
                    } else {
                        it.getSerializable("EXTRA_KEY_APPROVAL_INFO") as? ApprovalInfo
                    }
                    info?.let { approvalInfo = it }
                }
                savedInstanceState?.let {
                    val step = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable("EXTRA_KEY_APPROVAL_STEP", ApprovalStep::class.java)
                    } else {
                        it.getSerializable("EXTRA_KEY_APPROVAL_STEP") as? ApprovalStep
                    }
                    step?.let { approvalStep = it }
                }
                approvalInfo?.let {
                    // There is no else branch, so any other process value leaves status, user and
                    // showActions as they were. The run block below fires only when approvalInfo
                    // itself is null.
                    when (it.aprvProcess) {
                        ApproveProcessType.APRV -> {
                            val aprvDt = DateTimeUtils.convertDateString(it.regDt, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
                            statusText.value = aprvDt + "\n" + wrappedContext.getString(R.string.approved)
                            showActions.value = true
                            userData.value = UserLegacy(it.aprvUserInfo)
                        }
                        ApproveProcessType.REJECT -> {
                            val aprvDt = DateTimeUtils.convertDateString(it.regDt, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
                            statusText.value = aprvDt + "\n" + wrappedContext.getString(R.string.rejected)
                            showActions.value = true
                            userData.value = UserLegacy(it.aprvUserInfo)
                        }
                    }
                } ?: kotlin.run {
                    // Reached only without an ApprovalInfo: status is "waiting" for WAIT progress
                    // and null for any other or missing progress.
                    showActions.value = false
                    val progress: ApproveProgressType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        savedInstanceState?.getSerializable("EXTRA_KEY_APPROVAL_PROGRESS", ApproveProgressType::class.java)
                    } else
                        savedInstanceState?.getSerializable("EXTRA_KEY_APPROVAL_PROGRESS") as? ApproveProgressType

                    if (ApproveProgressType.WAIT == progress)
                        statusText.value = wrappedContext.getString(R.string.waiting)
                    else
                        statusText.value = null
                }
                approvalStep?.let {
                    // With 3 users the label becomes the approvers string plus " 3", and "3" is
                    // passed to colorSubstring with the theme color.
                    val countTextString = "${it.aprvUserList.size}"
                    val orgText = "${wrappedContext.getString(R.string.approvers)} $countTextString"
                    countText.value = AppUtils.colorSubstring(orgText, countTextString, IOApp.themeColor01)
                    approversData.value = it.aprvUserList.map { v -> UserLegacy(v) }
                } ?: kotlin.run {
                    // Without a step, the label has no count and approversData is not set.
                    countText.value = wrappedContext.getString(R.string.approvers)
                }
            }
        }
    }

    /**
     * Only UserLegacy items are forwarded; anything else is ignored.
     */
    override fun onResult(item: Any) {
        if (item is UserLegacy)
            firstEvent.value = item
    }

    private fun loadApprovers(requestId: String, step: Int) {
        viewModelScope.launch {
            // Running is posted before the use case executes, and success or error replaces it.
            mutableFirst.value = Event(NetworkState.FACTORY.running)

            // The request carries menuType, so the use case receives 2 or 3 from this path.
            useCaseHandler.execute(approversUseCase, GetApprovers.Request(this@ApprovalManagerViewModel.menuType, requestId, step), object : UseCase.UseCaseCallback<GetApprovers.Response> {
                override fun onSuccess(response: GetApprovers.Response?) {
                    mutableFirst.value = Event(NetworkState.FACTORY.success())
                    // A null response still posts success but leaves the count and list unchanged.
                    @Suppress("UNCHECKED_CAST")
                    response?.let { showApprovers(it.approvers as List<APRV_STEP_INFO>) }
                }

                override fun onError(message: String) {
                    mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                }
            })
        }
    }

    private fun showApprovers(approvers: List<APRV_STEP_INFO>) {
        val countString = "${approvers.size}"
        val orgText = "${wrappedContext.getString(R.string.approvers)} $countString"
        countText.value = AppUtils.colorSubstring(orgText, countString, IOApp.themeColor01)
        // Records without APRV_USER_INFO are dropped, so the list can be shorter than the count: 4
        // records with one missing a user give a count of 4 and a list of 3.
        approversData.value = approvers.mapNotNullTo(mutableListOf()) {
            it.APRV_USER_INFO
        }
    }
}
