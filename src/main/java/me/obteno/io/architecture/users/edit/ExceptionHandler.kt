/*
 * A coroutine exception handler for UserEditViewModel work that ends loading and turns each
 * failure into UI state. A resign-before-hire error becomes a date error or a message, depending
 * on which API call raised it. An ApiException goes to showApiError, and any other exception shows
 * a generic error.
 */
package me.obteno.io.architecture.users.edit

import android.content.Context
import api.ApiException
import app.resources2.StringIds
import me.obteno.core.common.legacy_config.exception.ApiCall
import me.obteno.core.common.legacy_config.exception.ResignDateBeforeHireDateException
import me.obteno.io.architecture.kotlin.Event
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import util2.parseDateTime
import me.obteno.io.cps.R

class ExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: UserEditViewModel,
    private val appContext: Context,
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Loading is cleared first, for every kind of exception.
        model.loadingState.value = Event(false)
        // The when is returned, so this exception never reaches the branches below. DELETE_USER
        // stores the parsed leave date in dateError instead of posting a message.
        if (exception is ResignDateBeforeHireDateException) {
            return when (exception.apiCall) {
                ApiCall.DELETE_USER -> {
                    model.dateError.value = exception.leaveDate.parseDateTime()
                }

                ApiCall.EDIT_RESIGN_USER -> {
                    model.errorMessage.value =
                        Event(appContext.getString(R.string.resign_date_before_hire_date))
                }
            }
        }
        if (exception is ApiException)
            model.showApiError(exception)
        else
            model.errorMessage.value = Event(appContext.getString(R.string.generic_error))
    }

}
