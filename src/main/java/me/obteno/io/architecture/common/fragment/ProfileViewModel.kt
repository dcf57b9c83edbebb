/*
 * Loads one user's profile and turns it into many observable values for a profile screen. Data
 * enters through restoreState or loadSimpleUserInfo. restoreState reads a serialized UserLegacy
 * from the saved bundle, binds it at once and then asks for fresh data. The success callback of
 * loadSimpleUserInfo passes the returned user to bindUser. bindUser stores the user in currentUser
 * and fills the name, phone, attendance, info and permission LiveData by mixing the viewed user's
 * fields with the logged-in account and feature switches. The apply methods later re-emit
 * currentUser or the stored phone values as one-shot events, so they emit nothing until a user has
 * been bound.
 */
package me.obteno.io.architecture.common.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.Attendance.Status
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.domain.usecase.GetUserSimpleInfo
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account
import me.obteno.io.net.data.ClientData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.util.FuncSet
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@HiltViewModel
class ProfileViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    /**
     * Built once per view model from the provider, and run only through useCaseHandler in
     * loadSimpleUserInfo.
     */
    private val getUserSimpleInfo: GetUserSimpleInfo = UseCaseProvider.createGetUserSimpleInfo(context)
    /**
     * Stays null until bindUser runs, and every apply method that reads it does nothing while it
     * is null.
     */
    private var currentUser: UserLegacy? = null

    /**
     * Each private event is exposed only as read-only LiveData, so observers can read but never
     * emit.
     */
    private val refresh = SingleLiveEvent<Any>()
    val refreshLiveData: LiveData<Any> = refresh
    private val phone = SingleLiveEvent<Any>()
    val phoneLiveData: LiveData<Any> = phone
    private val phoneWithCode = SingleLiveEvent<Any>()
    val phoneWithCodeLiveData: LiveData<Any> = phoneWithCode
    private val profileInfo = SingleLiveEvent<Any>()
    val profileInfoLiveData: LiveData<Any> = profileInfo
    private val detail = SingleLiveEvent<Any>()
    val detailLiveData: LiveData<Any> = detail
    private val userData = SingleLiveEvent<Any>()
    val userDataLiveData: LiveData<Any> = userData
    private val user = SingleLiveEvent<Any>()
    val userLiveData: LiveData<Any> = user
    private val profileUser = SingleLiveEvent<Any>()
    val profileUserLiveData: LiveData<Any> = profileUser

    /**
     * Set only when the bound user has a non-empty ProfileImage and never reset, so a later user
     * without an image leaves the earlier value in place.
     */
    private val place = MutableLiveData<Any?>()
    val placeLiveData: LiveData<Any?> = place
    private val profileImage = SingleLiveEvent<Any>()
    val profileImageLiveData: LiveData<Any> = profileImage

    private val phoneCode = MutableLiveData<Any?>()
    val phoneCodeLiveData: LiveData<Any?> = phoneCode
    private val phoneRaw = MutableLiveData<Any?>()
    val phoneRawLiveData: LiveData<Any?> = phoneRaw
    private val name = MutableLiveData<Any?>()
    val nameLiveData: LiveData<Any?> = name
    private val group = MutableLiveData<Any?>()
    val groupLiveData: LiveData<Any?> = group
    private val grade = MutableLiveData<Any?>()
    val gradeLiveData: LiveData<Any?> = grade
    private val attendanceStatus = MutableLiveData<Any?>()
    val attendanceStatusLiveData: LiveData<Any?> = attendanceStatus
    private val attendanceIcon = MutableLiveData<Any?>()
    val attendanceIconLiveData: LiveData<Any?> = attendanceIcon
    private val hasInfo = MutableLiveData<Any?>()
    val hasInfoLiveData: LiveData<Any?> = hasInfo
    private val canChat = MutableLiveData<Any?>()
    val canChatLiveData: LiveData<Any?> = canChat
    private val empId = MutableLiveData<Any?>()
    val empIdLiveData: LiveData<Any?> = empId
    private val position = MutableLiveData<Any?>()
    val positionLiveData: LiveData<Any?> = position
    private val placeText = MutableLiveData<Any?>()
    val placeTextLiveData: LiveData<Any?> = placeText

    /**
     * These start as true, and loading starts as false, until bindUser or restoreState overwrite
     * them with computed values.
     */
    private val managed = MutableLiveData<Any?>(true)
    val managedLiveData: LiveData<Any?> = managed
    private val canSchedule = MutableLiveData<Any?>(true)
    val canScheduleLiveData: LiveData<Any?> = canSchedule
    private val canAttendance = MutableLiveData<Any?>(true)
    val canAttendanceLiveData: LiveData<Any?> = canAttendance
    private val isLeader = MutableLiveData<Any?>(true)
    val isLeaderLiveData: LiveData<Any?> = isLeader
    private val loadingData = MutableLiveData<Any?>(false)
    val loadingLiveData: LiveData<Any?> = loadingData

    /**
     * Loading is not set to true here, because restoreState does that, but both callbacks set it
     * back to false.
     */
    fun loadSimpleUserInfo(userId: String) {
        viewModelScope.launch {
            val requestValues = GetUserSimpleInfo.RequestValues(userId)
            useCaseHandler
                .execute(
                    getUserSimpleInfo,
                    requestValues,
                    object : UseCase.UseCaseCallback<GetUserSimpleInfo.ResponseValue> {
                        override fun onSuccess(response: GetUserSimpleInfo.ResponseValue?) {
                            loadingData.value = false
                            // A null response leaves every previously bound value unchanged.
                            response?.let {
                                bindUser(it.user)
                            }
                        }

                        override fun onError(message: String) {
                            loadingData.value = false
                            // Only this exact message string emits Event(false) on mutableSecond,
                            // and any other error only clears loading.
                            if (message == "52001") {
                                mutableSecond.value = Event(false)
                            }
                        }
                    }
                )
        }
    }

    fun applyProfileInfo() {
        // Converted with toUser before it is emitted, while the other apply methods emit the raw
        // UserLegacy.
        currentUser?.let { profileInfo.value = it.toUser() }
    }

    fun applyUserFromCache() {
        currentUser?.let { user.value = it }
    }

    fun applyPhoneWithCode() {
        // Copies whatever phoneCode holds now, which is null unless bindUser built it for a user.
        phoneWithCode.value = phoneCode.value
    }

    fun applyPhone() {
        // phoneRaw stays null for a user without a phone or a resigned user, unless an earlier
        // bind set it.
        phone.value = phoneRaw.value
    }

    fun applyProfileUser() {
        currentUser?.let { profileUser.setValue(it) }
    }

    fun applyDetail() {
        currentUser?.let { detail.setValue(it) }
    }

    fun applyUserData() {
        currentUser?.let { userData.setValue(it) }
    }

    private fun bindUser(user: UserLegacy) {
        currentUser = user
        // For an empty image only profileImage.clear() is called, and place is not touched.
        if (user.ProfileImage.isNullOrEmpty()) {
            profileImage.clear()
        } else {
            place.value = user.ProfileImage
        }
        // Chat needs the chat feature, a viewed user who differs from the logged-in user, and
        // IS_RESIGN passing isStringZero.
        canChat.value = (
                FuncSet.useChat() &&
                        Account.getLoginUser().UserId != user.UserId) &&
                AppUtils.isStringZero(user.IS_RESIGN)
        // When these checks fail, phoneRaw and phoneCode are not cleared, so values from an
        // earlier bind stay.
        if (!TextUtils.isEmpty(user.Phone) && AppUtils.isStringZero(user.IS_RESIGN)) {
            phoneRaw.value = user.Phone
            // The code is a plain prefix, so PHONE_CODE "44" with Phone "7700900123" gives
            // "447700900123". It is built only when chat is off, the login locale lacks "ko_kr"
            // and PHONE_CODE is not empty.
            if (!FuncSet.useChat()
                && !Account.getLoginUser().Locale.contains("ko_kr")
            ) {
                val clientData: ClientData = Account.getClientData()
                if (!TextUtils.isEmpty(clientData.PHONE_CODE)) {
                    phoneCode.value = clientData.PHONE_CODE + user.Phone
                }
            }
        }
        // The resigned check comes before the deleted check, so a user flagged as both gets the
        // resigned prefix. For example, "[label]Name" is shown with only "[label]" coloured.
        name.value =
            if (AppUtils.isStringOne(user.IS_RESIGN)) {
                val strNoLoginUser = "[${wrappedContext.getString(R.string.resignedLabel)}]"
                AppUtils.colorSubstring(
                    strNoLoginUser + user.Name,
                    strNoLoginUser,
                    IOApp.uni_black2
                )
            } else if (AppUtils.isStringOne(user.isAccountDelete)) {
                val strDeleteAccount = "[${wrappedContext.getString(R.string.deletedAccountLabel)}]"
                AppUtils.colorSubstring(
                    strDeleteAccount + user.Name,
                    strDeleteAccount,
                    IOApp.uni_red2
                )
            } else {
                user.Name
            }
        group.value = user.Group
        // Status is shown only for users who are neither resigned nor deleted and who have a
        // non-empty status.
        if (!TextUtils.isEmpty(user.attendanceStatus) &&
            AppUtils.isStringZero(user.IS_RESIGN) &&
            AppUtils.isStringZero(user.isAccountDelete)
        ) {
            // An attendanceStatus that is not an exact enum constant name is treated as NONE, so
            // neither text nor icon is shown for it.
            val status = Status.values().firstOrNull { it.name == user.attendanceStatus } ?: Status.NONE
            // The text is set before the when, so the NONE branch has to overwrite it with null
            // afterwards.
            attendanceStatus.value = AttendanceStatusText.describeStatus(status)
            attendanceIcon.value = when (status) {
                // AWAY and MOVE share one icon, and PUNCH_OUT and SCHEDULED share another.
                Status.WORKING -> ContextCompat.getDrawable(wrappedContext, R.drawable.attendanceWorking)
                Status.NONE -> {
                    //안나옴.
                    attendanceStatus.value = null
                    null
                }
                Status.AWAY -> ContextCompat.getDrawable(wrappedContext, R.drawable.attendanceAway)
                Status.MOVE -> ContextCompat.getDrawable(wrappedContext, R.drawable.attendanceAway)
                Status.PUNCH_OUT -> ContextCompat.getDrawable(wrappedContext, R.drawable.attendanceInactive)
                Status.SCHEDULED -> ContextCompat.getDrawable(wrappedContext, R.drawable.attendanceInactive)
                Status.NO_SHOW -> ContextCompat.getDrawable(wrappedContext, R.drawable.attendanceAbsent)
            }
        } else {
            attendanceStatus.value = null
            attendanceIcon.value = null
        }
        grade.value = user.USER_GRADE_NAME
        // empId is set only when a leader views a managed user, and it is never reset otherwise.
        if (AppUtils.isStringOne(Account.getLoginUser().IS_LEADER) && AppUtils.isStringOne(user.IS_MANAGED)) {
            empId.value = user.EMP_ID
        }
        position.value = user.Position
        // For example, Place "Office" with PlaceCode "A1" gives "Office" followed by whatever
        // wrapParentheses returns for "A1". An empty Place gives "".
        placeText.value =
            if (user.Place.isNullOrEmpty()) {
                ""
            } else {
                user.Place + AppUtils.wrapParentheses(user.PlaceCode)
            }
        // This must run after the empId, position and placeText assignments because it reads their
        // current values. The casts assume those values are CharSequence or null.
        hasInfo.value =
            !TextUtils.isEmpty(empId.value as CharSequence?) ||
                    !TextUtils.isEmpty(position.value as CharSequence?) ||
                    !TextUtils.isEmpty(placeText.value as CharSequence?)
        // managed, canSchedule and canAttendance share the rule that the login user is a leader
        // and the viewed user is managed. The last two also need their feature switches.
        managed.value =
            AppUtils.isStringOne(Account.getLoginUser().IS_LEADER) &&
                    AppUtils.isStringOne(user.IS_MANAGED)
        canSchedule.value =
            AppUtils.isStringOne(Account.getLoginUser().IS_LEADER) &&
                    AppUtils.isStringOne(user.IS_MANAGED) &&
                    FuncSet.useSch()
        canAttendance.value =
            AppUtils.isStringOne(Account.getLoginUser().IS_LEADER) &&
                    AppUtils.isStringOne(user.IS_MANAGED) &&
                    FuncSet.useAtt()
        isLeader.value = AppUtils.isStringOne(Account.getLoginUser().IS_LEADER)
    }

    /**
     * A saved user is bound at once so the screen fills immediately, and then it is reloaded by
     * UserId. The loading flag turns on only for leader accounts and is reset to false by the load
     * callbacks.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.getSerializable("EXTRA_KEY_USER_DATA")?.let {
            // The cast throws if the stored value is not a UserLegacy.
            val user = it as UserLegacy
            currentUser = user
            bindUser(user)
            loadingData.value = AppUtils.isStringOne(Account.getLoginUser().IS_LEADER)
            loadSimpleUserInfo(user.UserId)
        }
    }

    fun triggerRefresh() {
        // This is the only place that touches refresh, and it does so through clear rather than by
        // setting a value.
        refresh.clear()
    }
}
