/*
 * A coroutine exception handler bound to one BaseViewModel that logs the failure and sends the
 * common error toast on both of that model's flows.
 */
package me.obteno.io.ui.base

import io.sentry.android.core.SentryLogcatAdapter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.resources2.StringIds
import me.obteno.io.cps.R

class BaseViewModelExceptionHandler(private val model: BaseViewModel) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler){
  /**
   * Both calls run through launchSafety, which adds this handler again to the coroutines they
   * launch.
   */
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    SentryLogcatAdapter.d("CoroutineExceptionHandler", "throwable : $exception")
    model.showToast(R.string.commonError)
    model.emitToastEvent(R.string.commonError)
  }
}
