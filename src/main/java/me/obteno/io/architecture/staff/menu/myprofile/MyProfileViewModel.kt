/*
 * Backs the staff profile screen: click handlers turn taps into one-shot UiEvent values, and two
 * loaders fill read-only state flows for the UI to observe. getUserInfo is a suspend function that
 * fetches the logged-in account's detail into the user and work policy states, setting
 * mutableFourth to true before the request and false after it. getUserProfile starts its own
 * coroutine, fills the two name lists and the two flags from the profile response, and passes
 * converted temp and managing workplaces to FuncSet. The two private extensions at the end convert
 * those network models.
 */
package me.obteno.io.architecture.staff.menu.myprofile

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.text.ResourceStrings
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.WorkPolicyUiModel
import me.obteno.domain.usecase.common.GetUserProfile
import me.obteno.domain.usecase.user.GetUserDetail
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.data.network.model.TEMP_WORKPLACE as TempWorkplaceResponse
import me.obteno.data.network.model.legacy.WorkplaceLegacy as WorkplaceResponse
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.data.Account
import me.obteno.io.shared.user.LoginUser
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.util.FuncSet
import me.toWorkPolicyUiModel
import app.result.ApiResult
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * getUserProfile builds its request from wrappedContext, which comes from the base class that
 * receives this context.
 */
@HiltViewModel
class MyProfileViewModel @Inject constructor(
    @ApplicationContext context: Context,
    getUserDetail: GetUserDetail,
    getUserProfile: GetUserProfile,
) : KotlinBaseViewModel(context) {

    private val userDetailUseCase: GetUserDetail = getUserDetail
    private val userProfileUseCase: GetUserProfile = getUserProfile

    // event state
    private val eventMutableFlow: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    /**
     * A MutableSharedFlow created with no arguments has no replay and no buffer, so emit suspends
     * until every current collector takes the event. An event emitted while nothing collects is
     * dropped rather than delivered later.
     */
    val events: Flow<UiEvent> = eventMutableFlow

    /**
     * Events that carry data take it at emit time: ShowProfileImage gets the image URL of the user
     * stored at that moment, while the two info events carry whatever User the caller passed in.
     */
    sealed class UiEvent {
        data class ShowProfileImage(val imgUrl: String?): UiEvent()
        object QuestionMarkClick: UiEvent()
        object EditEmailClick: UiEvent()
        object DefaultWorkplaceClick: UiEvent()
        data class ShowWorkplaceInfo(val user: User): UiEvent()
        data class ShowMaternityInfo(val user: User): UiEvent()
    }

    /**
     * Starts as an empty LoginUser(), so until getUserInfo succeeds, clickProfileImage sends that
     * default user's image URL.
     */
    private val userState: MutableStateFlow<LoginUser> = MutableStateFlow(LoginUser())
    val userStateFlow = userState.asStateFlow()

    // 업무처
    private val workplaceState = MutableStateFlow(
        persistentListOf<String>())
    val workplaceStateFlow = workplaceState.asStateFlow()

    // 파견 업무측
    private val zallaLinState = MutableStateFlow(
        persistentListOf<String>())
    val zallaLinStateFlow = zallaLinState.asStateFlow()

    // 모성시설이용 지급대상 여부
    private val maternityState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val maternityStateFlow = maternityState.asStateFlow()

    // 유저 타입에 따른 이메일변경가부
    private val emailEditableState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val emailEditableStateFlow = emailEditableState.asStateFlow()

    // work policy
    private val workPolicyState: MutableStateFlow<WorkPolicyUiModel?> = MutableStateFlow(null)
    val workPolicyStateFlow = workPolicyState.asStateFlow()

    /**
     * Nothing is read back from the saved bundle; every state here starts from its initial value
     * and changes only through the loaders.
     */
    override fun restoreState(savedState: Bundle?) {}

    override val exceptionHandler: CoroutineExceptionHandler =
        ExceptionLogger(CoroutineExceptionHandler.Key)

    // ------------------------------------------------------------------------------------------
    // Event
    // ------------------------------------------------------------------------------------------

    fun clickProfileImage() {
        // Each click launches its own coroutine because emit may suspend while a collector is
        // busy, and the caller should not wait for that.
        viewModelScope.launch {
            eventMutableFlow.emit(
                UiEvent.ShowProfileImage(userStateFlow.value.ProfileImage)
            )
        }
    }

    fun clickQuestionMark() {
        viewModelScope.launch {
            eventMutableFlow.emit(UiEvent.QuestionMarkClick)
        }
    }

    fun clickEditEmail() {
        viewModelScope.launch {
            eventMutableFlow.emit(UiEvent.EditEmailClick)
        }
    }

    fun clickDefaultWorkplace() {
        viewModelScope.launch {
            eventMutableFlow.emit(UiEvent.DefaultWorkplaceClick)
        }
    }

    fun clickWorkplaceInfo(user: User) {
        viewModelScope.launch {
            eventMutableFlow.emit(UiEvent.ShowWorkplaceInfo(user))
        }
    }

    fun clickMaternityInfo(user: User) {
        viewModelScope.launch {
            eventMutableFlow.emit(UiEvent.ShowMaternityInfo(user))
        }
    }

    // ------------------------------------------------------------------------------------------
    // Data
    // ------------------------------------------------------------------------------------------

    /**
     * Loads the logged-in user's detail and its work policy, showing loading meanwhile.
     */
    suspend fun getUserInfo() {
        // mutableFourth comes from the base class; it is set here before the request and cleared
        // after the when, on both Success and Error.
        mutableFourth.value = Event(true)
        // The user id is read from the global Account.loginUser at call time, so the request uses
        // whatever account that holds when this runs.
        val result = userDetailUseCase(
            GetUserDetail.RequestValues(
                Account.loginUser.UserId
            )
        )

        // On Error nothing is written, so the user and work policy from an earlier success stay
        // shown.
        when(result) {
            is ApiResult.Success -> {
                val mappingData = result.data
                userState.value = mappingData

                // A response without a work policy sets the state to null, which clears a policy
                // loaded earlier.
                workPolicyState.value = mappingData.workPolicy?.toWorkPolicyUiModel()
            }
            is ApiResult.Error -> Unit
        }
        mutableFourth.value = Event(false)
    }

    /**
     * Loads the profile's workplaces and flags.
     */
    fun getUserProfile() {
        // Unlike getUserInfo, this function is not suspend; it starts its own coroutine through
        // launchSafely and returns before the response arrives.
        launchSafely {
            userProfileUseCase(
                GetUserProfile.GetUserProfileRequest(ResourceStrings.getResourceInt(wrappedContext))
            ).let {
                // workplaceState is built from zallaLinNames and zallaLinState from
                // managingWorkplaceNames; keep this pairing in mind when changing either field.
                workplaceState.value = it.zallaLinNames.toPersistentList()
                zallaLinState.value = it.managingWorkplaceNames.toPersistentList()
                // The response's flags are never null, so the maternity and email-edit states
                // never hold null.
                maternityState.value = it.isZallaLinAttendanceAllowed
                emailEditableState.value = it.isUseUserGrade

                // The list is stored only when every element passes the type check; if any element
                // fails, an empty list is stored instead of a partial one. A null list leaves the
                // stored value untouched.
                // The response's entries are copied into the app's temp workplace model before
                // they are stored.
                it.tempWorkplaces?.let { tempWorkplaces ->
                    tempWorkplaces.filterTo(ArrayList()) { it is TempWorkplaceResponse? }
                        .also {
                            // Example: three entries that all pass give three converted
                            // TEMP_WORKPLACE objects. If only two pass, the sizes 3 and 2 differ
                            // and an empty list is set. Each call passes a fresh ArrayList.
                            if(tempWorkplaces.size == it.size) FuncSet.setTempWorkplaces(it.mapTo(ArrayList()) { w -> w.toTempWorkplace() })
                            else FuncSet.setTempWorkplaces(ArrayList())
                        } // tempWorkplaces
                }


                // Same all-or-nothing rule as for temp workplaces; the response's workplaces are
                // stored as Workplace.
                it.managingWorkplaces?.let { managingWorkplaces ->
                    managingWorkplaces.filterTo(ArrayList()) { it is WorkplaceResponse? }
                        .also {
                            // The same size check applies here. A list that is present but empty
                            // gives sizes 0 and 0, so an empty converted list is set.
                            if(managingWorkplaces.size == it.size) FuncSet.setManagingWorkplaces(it.mapTo(ArrayList()) { w -> w.toWorkplace() })
                            else FuncSet.setManagingWorkplaces(ArrayList())
                        }
                }
            }

        }
    }
}

/**
 * Copies a temp workplace of the profile response into the app's model, field by field.
 */
private fun TempWorkplaceResponse.toTempWorkplace(): TEMP_WORKPLACE = TEMP_WORKPLACE().also {
    // Inside also, the new object is it, so each left side is a TEMP_WORKPLACE field and each bare
    // right-hand name is read from the response receiver.
    it.WORKPLACE_ID = WORKPLACE_ID
    it.WORKPLACE_NAME = WORKPLACE_NAME
    it.WORKPLACE_CODE = WORKPLACE_CODE
    it.WORKPLACE_LAT = WORKPLACE_LAT
    it.WORKPLACE_LNG = WORKPLACE_LNG
    it.GpsMode = GpsMode
    it.CHECK_IN_CNT = CHECK_IN_CNT
    it.MAP_TYPE = MAP_TYPE
    it.MOD_DT = MOD_DT
    it.REG_DT = REG_DT
    it.TEMP_WORKPLACE_ID = TEMP_WORKPLACE_ID
    it.TEMP_WORKPLACE_LAT = TEMP_WORKPLACE_LAT
    it.TEMP_WORKPLACE_LNG = TEMP_WORKPLACE_LNG
    it.TEMP_WORKPLACE_NAME = TEMP_WORKPLACE_NAME
    it.TEMP_WORKPLACE_RADIUS = TEMP_WORKPLACE_RADIUS
    it.TEMP_WORKPLACE_REASON = TEMP_WORKPLACE_REASON
    it.USER_ID = USER_ID
}

/**
 * Copies a managing workplace of the profile response into Workplace; a missing or non-numeric
 * user count gives 0.
 */
private fun WorkplaceResponse.toWorkplace(): Workplace = Workplace().apply {
    // With apply, the new Workplace is the innermost receiver, so a bare name that Workplace
    // itself declared would resolve on it before the response.
    workplaceId = WORKPLACE_ID
    workplaceName = WORKPLACE_NAME
    workplaceCode = WORKPLACE_CODE
    workplaceAddr = WORKPLACE_ADDR
    workplaceAddrDetail = WORKPLACE_ADDR_DETAIL
    // toIntOrNull neither trims nor accepts overflow: "12" gives 12, " 12" gives 0 and
    // "3000000000" gives 0.
    userCnt = USER_CNT?.toIntOrNull() ?: 0
    workplaceLat = WORKPLACE_LAT
    workplaceLng = WORKPLACE_LNG
    isBookMark = IS_BOOKMARK
    isUserWorkplace = IS_USER_WORKPLACE
}
