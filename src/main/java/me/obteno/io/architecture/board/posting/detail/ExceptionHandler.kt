/*
 * A coroutine exception handler, keyed by the given key, that clears the view model's fourth flag
 * on any failure and, only for IOCommonException, posts the localized common error text to
 * mutableThird.
 */
package me.obteno.io.architecture.board.posting.detail

import app.resources2.StringIds
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.cps.R

class ExceptionHandler(
	key: CoroutineExceptionHandler.Key,
	val viewModel: BoardPostDetailViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

	override fun handleException(context: CoroutineContext, exception: Throwable) {
		viewModel.mutableFourth.value = Event(false)
		// Other exceptions only reset the flag.
		if(exception is IOCommonException) {
			viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.common_error))
		}
	}
}
