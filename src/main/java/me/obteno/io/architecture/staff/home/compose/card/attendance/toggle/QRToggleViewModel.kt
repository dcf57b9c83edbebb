/*
 * Holds the QR toggle state: whether the workplace auth mode is QR, and whether the balloon still
 * needs showing. Init loads both values from use cases. onToggle and offToggle first update the
 * flow, then persist QR or GPS mode. notifyQRToggleBalloonShown hides the balloon and records that
 * it was shown. The exception handler logs any failure and emits an error toast.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance.toggle

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.entity.WorkplaceAuthMode
import me.obteno.domain.usecase.attendance.CheckQRToggleBalloonShown
import me.obteno.domain.usecase.attendance.GetWorkplaceAuthMode
import me.obteno.domain.usecase.attendance.NotifyQRToggleBalloonShown
import me.obteno.domain.usecase.attendance.NotifyWorkplaceAuthMode
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.base.BaseViewModel.UiEvent
import app.resources2.StringIds
import unnamed.ShopLogger
import me.obteno.io.cps.R

@HiltViewModel
class QRToggleViewModel @Inject constructor(
    private val getWorkplaceAuthMode: GetWorkplaceAuthMode,
    private val notifyWorkplaceAuthMode: NotifyWorkplaceAuthMode,
    private val checkQRToggleBalloonShown: CheckQRToggleBalloonShown,
    private val notifyQRToggleBalloonShown: NotifyQRToggleBalloonShown
) : BaseViewModel() {
    /**
     * Starts false until the init load finishes. The toggles set it before persisting the mode, so
     * collectors see the change even if persisting fails.
     */
    private val toggleState = MutableStateFlow(false)
    val toggleStateFlow = toggleState.asStateFlow()

    /**
     * Reading this before init assigns it, or after that load fails before assignment, throws
     * IllegalStateException.
     */
    var isBalloonVisible: Boolean by Delegates.notNull()

    init {
        launchSafety {
            toggleState.value = getWorkplaceAuthMode(GetWorkplaceAuthMode.WorkplaceAuthModeRequestValues) == WorkplaceAuthMode.QR

            // True only when the use case reports that the balloon has not been shown yet.
            isBalloonVisible =
                !checkQRToggleBalloonShown(CheckQRToggleBalloonShown.BalloonShownValues)
        }
    }

    /**
     * A new handler instance is created on every read.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = ExceptionHandler(this)

    fun notifyQRToggleBalloonShown() {
        launchSafety {
            // Cleared before the use case runs, so the balloon stays hidden even if recording it
            // fails.
            isBalloonVisible = false
            notifyQRToggleBalloonShown(NotifyQRToggleBalloonShown.RequestValues)
            ShopLogger.instance.logDebugSentry("notifyQRToggleBalloonShown")
        }
    }

    fun offToggle() {
        launchSafety {
            toggleState.value = false
            // Turning the toggle off stores GPS. There is no separate off mode.
            notifyWorkplaceAuthMode(NotifyWorkplaceAuthMode.RequestValues(workplaceAuthMode = WorkplaceAuthMode.GPS))
        }
    }

    fun onToggle() {
        launchSafety {
            toggleState.value = true
            notifyWorkplaceAuthMode(NotifyWorkplaceAuthMode.RequestValues(workplaceAuthMode = WorkplaceAuthMode.QR))
        }
    }

    private class ExceptionHandler(
        private val model: QRToggleViewModel
    ) : AbstractCoroutineContextElement(key = CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ShopLogger.instance.logDebugMessage("[QRToggleViewModel] catch Exception ::  $exception")

            // handleException is not a suspending function, so the emit runs in a new coroutine on
            // viewModelScope.
            model.viewModelScope.launch {
                model.uiEventFlow.emit(
                    UiEvent.ShowToast(UiEvent.ToastParam.ResToastParam(R.string.errorToastMessage))
                )
            }
        }
    }
}
