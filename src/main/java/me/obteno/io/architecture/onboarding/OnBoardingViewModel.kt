/*
 * Decides which onboarding step to show and reports decisions to the activity through LiveData.
 * start records the registration flag, resolves a progress type from the account role and loads.
 * Client owners fetch tutorial statuses and are sent to the first unfinished step, checking
 * company name before rate plan, and everyone else completes at once. A separate chain begins at
 * onNextClicked: dashboard URL, then onboarding info, then a company name update, then a request
 * for the rate plan page. Each step's failure hides progress and shows a toast. One-shot actions
 * use SingleLiveEvent, while the current page uses MutableLiveData, which a recreated activity
 * receives again.
 */
package me.obteno.io.architecture.onboarding

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.onboarding.usecase.GetDashboardUrl
import me.obteno.io.architecture.data.onboarding.usecase.GetOnBoardingInfo
import me.obteno.io.architecture.data.onboarding.usecase.UpdateCompanyInfoV2
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account
import me.obteno.io.data.G.ONBOARDING.FRAGMENT_TYPE
import me.obteno.io.data.G.ONBOARDING.PROGRESS_TYPE
import me.obteno.io.shared.onboarding.TutorialStatus
import app.resources2.StringIds
import app.text.AppUtils
import util.Analysis
import me.obteno.io.cps.R

@HiltViewModel
class OnBoardingViewModel @Inject constructor(
        @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Set by resolveProgressType; loadFragmentByType checks isInitialized so a call made before
     * start still works.
     */
    lateinit var type: PROGRESS_TYPE
    var dashboardUrl: String? = null
    var tutorialStatusList: ArrayList<TutorialStatus>? = null
    private var isFromRegistration: Boolean = false

    private val _progressActions = SingleLiveEvent<OnBoardingAction>()
    val progressActions: LiveData<OnBoardingAction> = _progressActions

    private val useCaseExecutor: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

    private val _fragmentEvent = MutableLiveData<FragmentAction>()
    val fragmentEventLive: LiveData<FragmentAction> = _fragmentEvent

    private val _navigateMain = SingleLiveEvent<Boolean>().apply { value = false }
    val navigateMainLive: LiveData<Boolean> = _navigateMain

    private val _loadingState = MutableLiveData<Boolean>().apply { value = false }
    private val loadingStateLive: LiveData<Boolean> = _loadingState

    private val _secondaryFlag = MutableLiveData<Boolean>().apply { value = false }
    private val secondaryFlagLive: LiveData<Boolean> = _secondaryFlag

    private val _completeSignal = SingleLiveEvent<Boolean>()
    val completeSignalLive: LiveData<Boolean> = _completeSignal

    private val getDashboardUrlUseCase = UseCaseProvider.createGetDashboardUrl(context)
    private val getOnBoardingInfoUseCase =
            UseCaseProvider.createGetOnBoardingInfo(context)
    private val updateCompanyInfoUseCaseV2 =
            UseCaseProvider.createUpdateCompanyInfoV2(context)


    /*** Store company info ***/
    val _clientName = MutableLiveData<String>().apply { value = "" }
    private val _clientTitle = MutableLiveData<String>().apply { value = "" }
    private var _companyName: String = ""

    private val _data = MutableLiveData<Any>()

    private val _text = MutableLiveData<String>().apply { value = "" }

    private var groupList = ArrayList<Any>()

    private var currentIndex = -1

    fun onNextClicked() {
        Analysis.SignUpTracker.log(Analysis.SignUp.Action.Step04, Analysis.SignUp.SubAction.Next)

        _progressActions.value = OnBoardingAction.ProgressAction(true)
        // Only a successful, non-null response moves on to loadOnBoardingInfo.
        useCaseExecutor.execute(getDashboardUrlUseCase, GetDashboardUrl.RequestValues(), object : UseCase.UseCaseCallback<GetDashboardUrl.ResponseValue> {

            override fun onSuccess(response: GetDashboardUrl.ResponseValue?) {
                if (response != null) {
                    dashboardUrl = response.data
                    loadOnBoardingInfo()
                }
            }

            override fun onError(str: String?) {
                // Progress is hidden before the toast is posted, as two separate values on the
                // same event stream.
                _progressActions.value = OnBoardingAction.ProgressAction(false)
                _progressActions.value = OnBoardingAction.ShowToast(context.getString(R.string.online_failed_prompt))

            }
        })
    }

    private fun loadOnBoardingInfo() {
        useCaseExecutor.execute(getOnBoardingInfoUseCase, GetOnBoardingInfo.RequestValues(), object : UseCase.UseCaseCallback<GetOnBoardingInfo.ResponseValues> {

            override fun onSuccess(value: GetOnBoardingInfo.ResponseValues?) {
                if (value != null) {
                    tutorialStatusList = value.data

                    // The stored statuses are not consulted here, because updateCompanyInfo always
                    // asks for the rate plan page on success.
                    updateCompanyInfo()
                }
            }


            override fun onError(str: String?) {
                _progressActions.value = OnBoardingAction.ProgressAction(false)
                _progressActions.value = OnBoardingAction.ShowToast(context.getString(R.string.online_failed_prompt))
            }
        })
    }

    /**
     * Both pages are requested with addToBackStack true, so the activity uses its back stack
     * overload for each. A new value replaces the previous one, and only the latest is replayed.
     */
    fun requestFragment(type: FRAGMENT_TYPE) {
        when (type) {
            FRAGMENT_TYPE.NAME -> {
                _fragmentEvent.value = FragmentAction(type, true)
            }

            FRAGMENT_TYPE.RATE_PLAN -> {
                _fragmentEvent.value = FragmentAction(type, true)
            }
        }
    }

    private fun resolveProgressType() {
        // The checks mirror the activity's mode choice in the same order. An account that is both
        // manager role and management resolves to CLIENT_OWNER, because that check runs first.
        if (Account.isManagerRole()) {
            type = PROGRESS_TYPE.CLIENT_OWNER
        } else if (Account.isManagement()) {
            type = PROGRESS_TYPE.LEADER
        } else {
            type = PROGRESS_TYPE.STAFF
        }
    }

    /**
     * Client owners get the next unfinished tutorial step; everyone else finishes right away.
     */
    fun loadFragmentByType(context: Context) {
        if (!this::type.isInitialized) {
            resolveProgressType()
        }

        when (type) {
            PROGRESS_TYPE.CLIENT_OWNER -> {
                viewModelScope.launch {
                    // Builds its own use case and executor for each call instead of the fields
                    // used by the onNextClicked chain.
                    val useCase = UseCaseProvider.createGetOnBoardingInfo(context)
                    val request = GetOnBoardingInfo.RequestValues()
                    val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()
                    useCaseHandler.execute(useCase, request, object : UseCase.UseCaseCallback<GetOnBoardingInfo.ResponseValues> {
                        override fun onSuccess(response: GetOnBoardingInfo.ResponseValues?) {
                            // A null response or a null data list posts no event at all.
                            response?.data?.let { list ->
                                tutorialStatusList = list
                                checkTutorialStatuses(list)
                            }
                        }

                        override fun onError(str: String?) {
                            // A null error message is handled like any other error, so the flow
                            // still completes.
                            onLoadError(str ?: "")
                        }
                    })
                }
            }
            else -> {
                notifyComplete()
            }
        }
    }

    /**
     * The message is ignored, so a failed status load still finishes onboarding.
     */
    private fun onLoadError(@Suppress("UNUSED_PARAMETER") str: String) {
        notifyComplete()
    }

    private fun checkTutorialStatuses(list: List<TutorialStatus>) {
        // Only the first entry of each tutorial type counts, and CLIENT_CONFIG is checked before
        // RATE_PLAN_CONFIG. A step is unfinished when AppUtils.isStringZero accepts its isComplete
        // value. For example, if CLIENT_CONFIG is finished and RATE_PLAN_CONFIG is not, the rate
        // plan page is requested. If both are finished or absent, the complete signal fires.
        val clientConfig = list.firstOrNull { it.clientTutorialType == "CLIENT_CONFIG" }
        if (clientConfig != null) {
            if (AppUtils.isStringZero(clientConfig.isComplete)) {
                requestFragment(FRAGMENT_TYPE.NAME)
                return
            }
        }
        val ratePlanConfig = list.firstOrNull { it.clientTutorialType == "RATE_PLAN_CONFIG" }
        if (ratePlanConfig != null) {
            if (AppUtils.isStringZero(ratePlanConfig.isComplete)) {
                requestFragment(FRAGMENT_TYPE.RATE_PLAN)
                return
            }
        }
        notifyComplete()
    }

    /**
     * Notify the activity to do work after the workflow is finished.
     */
    private fun notifyComplete() {
        // The activity reacts by setting the app mode and, after the profile update, opening the
        // main screen.
        _completeSignal.value = true
    }

    /**
     * The activity calls start only while this is false, so one view model runs the flow once even
     * across activity recreation.
     */
    var isStarted = false
        private set

    fun start(context: Context, isFromRegistration: Boolean) {
        isStarted = true
        this.isFromRegistration = isFromRegistration
        // Resolved on every start, so the isInitialized guard in loadFragmentByType matters only
        // for direct calls.
        resolveProgressType()
        loadFragmentByType(context)
    }

    private fun updateCompanyInfo() {
        // A null name returns before progress is shown, and no event is posted.
        val companyName = _clientName.value ?: return

        _progressActions.value = OnBoardingAction.ProgressAction(true)
        useCaseExecutor.execute(updateCompanyInfoUseCaseV2, UpdateCompanyInfoV2.RequestValues(companyName), object : UseCase.UseCaseCallback<UpdateCompanyInfoV2.ResponseValue> {
            override fun onSuccess(response: UpdateCompanyInfoV2.ResponseValue?) {
                _progressActions.value = OnBoardingAction.ProgressAction(false)
                requestFragment(FRAGMENT_TYPE.RATE_PLAN)
            }

            override fun onError(str: String?) {
                _progressActions.value = OnBoardingAction.ProgressAction(false)
                _progressActions.value = OnBoardingAction.ShowToast(context.getString(R.string.online_failed_prompt))
            }
        })
    }


    /**
     * The activity compares only type to decide whether to show a page, and passes addToBackStack
     * to its fragment transaction.
     */
    class FragmentAction(val type: FRAGMENT_TYPE, val addToBackStack: Boolean)

    /**
     * The activity handles both subclasses: ProgressAction toggles the spinner and ShowToast shows
     * its text.
     */
    sealed class OnBoardingAction {
        data class ProgressAction(val switch: Boolean) : OnBoardingAction()

        data class ShowToast(val str: String) : OnBoardingAction()
    }
}
