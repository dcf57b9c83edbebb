/*
 * A base ViewModel that publishes progress and toast events on two shared flows. Non-suspend
 * wrappers start a coroutine through launchSafety, which always adds exceptionHandler, and then
 * call the suspend emitters. The flows keep the MutableSharedFlow defaults: no replay and no
 * buffer. So emit suspends until every current subscriber has taken the value, and a value emitted
 * with no subscriber is lost.
 */
package me.obteno.io.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class BaseViewModel : ViewModel() {

  sealed class UiEvent {
    /**
     * 프로그레스 바 표시
     */
    data object ShowProgress : UiEvent()

    /**
     * 프로그레스 바 감추기
     */
    data object DismissProgress : UiEvent()

    /**
     * String 을 Toast 로 보여주기
     */
    data class ShowToast(val toastParam: ToastParam) : UiEvent()

    sealed class ToastParam {
      /**
       * resource id 로부터 문자열을 갖고 허게되는 Param 클래스
       */
      data class ResToastParam(val resId: Int, val arg1: String? = null) : ToastParam()

      /**
       * 직접 My Toast 를 harcoding 처리하고자 할때 사용한다.
       */
      data class StringToastParam(val message: String) : ToastParam()
    }


    /**
     * Each factory wraps its argument in the matching ToastParam inside a ShowToast event.
     */
    companion object Factory {
      fun resToast(resId: Int, arg1: String? = null): UiEvent =
        ShowToast(ToastParam.ResToastParam(resId, arg1))

      fun stringToast(message: String): UiEvent = ShowToast(ToastParam.StringToastParam(message))
    }
  }

  /**
   * Delivered on toastEvents, apart from the toasts sent on uiEvents.
   */
  sealed interface ToastEvent {
    data class ResToast(val resId: Int, val arg1: String?) : ToastEvent
  }

  /**
   * Open so that subclasses can replace it. The default reports failures through this model's own
   * toast methods.
   */
  open val exceptionHandler : CoroutineExceptionHandler = BaseViewModelExceptionHandler(this)
  /**
   * Public and mutable, so code outside the class can also emit events.
   */
  val uiEventFlow = MutableSharedFlow<UiEvent>()
  /**
   * Holds the same object under a read-only type, unlike toastEvents, which uses asSharedFlow.
   */
  val uiEvents: SharedFlow<UiEvent> = uiEventFlow
  private val toastEventFlow = MutableSharedFlow<ToastEvent>()
  val toastEvents: SharedFlow<ToastEvent> = toastEventFlow.asSharedFlow()

  /**
   * A given context is added after the handler with +, so a CoroutineExceptionHandler inside it
   * replaces the default one.
   */
  fun launchSafety(
    context: CoroutineContext? = null,
    block: suspend CoroutineScope.() -> Unit,
  ): Job = viewModelScope.launch(context = if (context == null) exceptionHandler else exceptionHandler + context, block = block)
  suspend fun emitDismissProgress(scope: CoroutineScope) {
    uiEventFlow.emit(UiEvent.DismissProgress)
  }

  fun dismissProgress() {
    launchSafety {
      emitDismissProgress(this)
    }
  }

  suspend fun emitToastEvent(scope: CoroutineScope, resId: Int, arg1: String? = null) {
    toastEventFlow.emit(ToastEvent.ResToast(resId, arg1))
  }

  /**
   * Emits on uiEventFlow, whereas emitToastEvent emits on toastEventFlow.
   */
  suspend fun showToast(scope: CoroutineScope, resId: Int, arg1: String? = null) {
    uiEventFlow.emit(UiEvent.ShowToast(UiEvent.ToastParam.ResToastParam(resId, arg1)))
  }

  suspend fun emitShowProgress(scope: CoroutineScope) {
    uiEventFlow.emit(UiEvent.ShowProgress)
  }

  fun emitToastEvent(resId: Int, arg1: String? = null) {
    launchSafety {
      emitToastEvent(scope = this, resId = resId, arg1 = arg1)
    }
  }

  /**
   * Returns at once; the event is emitted later, in the launched coroutine.
   */
  fun showToast(resId: Int, arg1: String? = null) {
    launchSafety {
      showToast(scope = this, resId = resId, arg1 = arg1)
    }
  }
}
