/*
 * Drives a change-password screen by running two use cases in sequence: a validity check on the
 * new password for the logged-in user's phone, then the password change itself, which runs only
 * when the check returns no results. Progress goes out as running and finished NetworkState events
 * through the inherited field returned by getActionState. A successful change raises a navigation
 * event, a failed change raises an error-message event, a failed check raises a close event, and
 * non-empty check results are pushed to loadingCoordinatorLive. Three boolean LiveData fields hold
 * show or hide flags for the three password inputs, and the toggle methods flip them.
 */
package me.obteno.io.architecture.setting

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.injection.UseCaseProvider
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.setting.domain.usecase.ChangePassword
import me.obteno.io.architecture.setting.domain.usecase.CheckValidPassword
import me.obteno.io.data.Account
import me.obteno.io.cps.R

@HiltViewModel
class SettingChangePassViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    /**
     * Both use cases are built once per view model from the application context and are reached
     * inside the callbacks through the companion getters.
     */
    val changePassword: ChangePassword = UseCaseProvider.createChangePassword(context)

    val checkValidPassword: CheckValidPassword = UseCaseProvider.createCheckValidPassword(context)

    /**
     * Only notifyDone writes this field; request progress goes to the inherited field returned by
     * getActionState, not here.
     */
    private val _actionState: MutableLiveData<Event<Unit>> = MutableLiveData()
    val actionStateLive: LiveData<Event<Unit>>
        get() = _actionState

    /**
     * Both strings take 8 and 20 as format arguments, and they are set once, when the view model
     * is created.
     */
    val passwordHint = MutableLiveData<String>().apply { value = context.getString(R.string.PASSWORD_HINT, 8, 20) }
    val passwordRule = MutableLiveData<String>().apply { value = context.getString(R.string.PASSWORD_RULE, 8, 20) }

    private val _navigationEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val navigationEvents: LiveData<Event<Unit>>
        get() = _navigationEvent

    private val _errorMessage: MutableLiveData<Event<String>> = MutableLiveData()
    val errorMessageLive: LiveData<Event<String>>
        get() = _errorMessage

    private val _closeEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val closeEventLive: LiveData<Event<Unit>>
        get() = _closeEvent

    /**
     * Each visibility flag starts false, so the first toggle makes it true.
     */
    private val _prevPwdVisible = MutableLiveData<Boolean>().apply { value = false }
    val prevPwdVisibleLive: LiveData<Boolean>
        get() = _prevPwdVisible

    private val _newPwdVisible = MutableLiveData<Boolean>().apply { value = false }
    val newPwdVisibleLive: LiveData<Boolean>
        get() = _newPwdVisible

    private val _confirmPwdVisible = MutableLiveData<Boolean>().apply { value = false }
    val confirmPwdVisibleLive: LiveData<Boolean>
        get() = _confirmPwdVisible

    /**
     * Receives the check's result list whenever the check reports problems, so the view can show
     * them.
     */
    private val _loadingCoordinator = SingleLiveEvent<List<String>>()
    val loadingCoordinatorLive: LiveData<List<String>>
        get() = _loadingCoordinator

    fun notifyDone() {
        _actionState.value = Event(Unit)
    }

    /**
     * prevPwd is sent only to the change step; the check step gets the logged-in user's phone and
     * newPwd.
     */
    fun requestChangePass(prevPwd: String, newPwd: String) {
        viewModelScope.launch {

            // Marks the whole two-step request as running before the check starts.
            getActionState(this@SettingChangePassViewModel).value = Event(NetworkState.FACTORY.running())
            val checkPassInUseRequest = CheckValidPassword.RequestValues(Account.loginUser.Phone, newPwd)

            getUseCaseExecutor(this@SettingChangePassViewModel).execute(
                    getCheckValidPassword(this@SettingChangePassViewModel),
                    checkPassInUseRequest,
                    object : UseCaseCallback<CheckValidPassword.ValidationResult> {
                        override fun onSuccess(response: CheckValidPassword.ValidationResult?) {
                            response?.run {
                                // The password is only changed when the check reports no problems
                                if (results.isEmpty()) {
                                    // The change runs in a new coroutine launched from the check's
                                    // success callback, so it starts only after the check has
                                    // answered.
                                    viewModelScope.launch {
                                        // Running is emitted again, so the loading state is set
                                        // for the second call as well.
                                        getActionState(this@SettingChangePassViewModel).value = Event(NetworkState.FACTORY.running())
                                        val requestValues = ChangePassword.RequestValues(prevPwd, newPwd)

                                        getUseCaseExecutor(this@SettingChangePassViewModel).execute(
                                                getChangePassword(this@SettingChangePassViewModel),
                                                requestValues,
                                                object : UseCaseCallback<ChangePassword.ResponseValue> {
                                                    override fun onSuccess(responseChange: ChangePassword.ResponseValue?) {
                                                        responseChange?.run {
                                                            getActionState(this@SettingChangePassViewModel).value = Event(NetworkState.FACTORY.finished())
                                                            // Navigation is raised only after the action state
                                                            // has been set to finished, so the loading indicator
                                                            // is cleared first.
                                                            getNavigationEvent(this@SettingChangePassViewModel).value = Event(Unit)
                                                        }
                                                    }

                                                    override fun onError(status: String) {
                                                        getActionState(this@SettingChangePassViewModel).value = Event(NetworkState.FACTORY.finished())
                                                        // The error status from the change call is passed on
                                                        // unchanged as the message.
                                                        getErrorMessage(this@SettingChangePassViewModel).value = Event(status)
                                                    }

                                                })
                                    }
                                } else {
                                    // When the check returns results, the change is skipped;
                                    // loading ends and the results are handed on as a List<String>
                                    // via an unchecked cast.
                                    getActionState(this@SettingChangePassViewModel).value = Event(NetworkState.FACTORY.finished())
                                    getLoadingCoordinator(this@SettingChangePassViewModel).value = results as List<String>
                                }
                            }
                        }

                        // A failed check does not show its message; it ends loading and raises the
                        // close event instead.
                        override fun onError(message: String) {
                            getActionState(this@SettingChangePassViewModel).value = Event(NetworkState.FACTORY.finished())
                            getCloseEvent(this@SettingChangePassViewModel).value = Event(Unit)
                        }
                    }
            )
        }
    }

    fun togglePrevPwdVisible() {
        // The current flag is inverted, so false becomes true and true becomes false.
        _prevPwdVisible.value = prevPwdVisibleLive.value?.not()
    }

    fun toggleNewPwdVisible() {
        _newPwdVisible.value = newPwdVisibleLive.value?.not()
    }

    fun toggleConfirmPwdVisible() {
        _confirmPwdVisible.value = confirmPwdVisibleLive.value?.not()
    }

    /**
     * Nothing is restored from the bundle; all screen state lives in the LiveData fields above.
     */
    override fun restoreState(bundle: Bundle?) {
    }

    /**
     * These static getters give the anonymous callbacks a way to reach the use cases, the executor
     * and the private LiveData fields; getActionState returns the inherited mutableFirst field.
     */
    companion object {

        @JvmStatic
        fun getChangePassword(model: SettingChangePassViewModel) = model.changePassword

        @JvmStatic
        fun getCheckValidPassword(model: SettingChangePassViewModel) = model.checkValidPassword

        @JvmStatic
        fun getUseCaseExecutor(model: SettingChangePassViewModel) = model.useCaseHandler

        @JvmStatic
        fun getActionState(model: SettingChangePassViewModel) = model.mutableFirst

        @JvmStatic
        fun getErrorMessage(model: SettingChangePassViewModel) = model._errorMessage

        @JvmStatic
        fun getCloseEvent(model: SettingChangePassViewModel) = model._closeEvent

        @JvmStatic
        fun getNavigationEvent(model: SettingChangePassViewModel) = model._navigationEvent

        @JvmStatic
        fun getLoadingCoordinator(model: SettingChangePassViewModel) = model._loadingCoordinator

    }


}
