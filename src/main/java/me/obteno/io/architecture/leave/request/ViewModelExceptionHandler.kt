/*
 * Coroutine exception handler that turns any uncaught exception in its context into an error state
 * on LeaveRequestViewModel's first stream. The state carries the exception's message, which may be
 * null. The caller supplies the context key.
 */
package me.obteno.io.architecture.leave.request

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class ViewModelExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: LeaveRequestViewModel
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.mutableFirst.value = Event(NetworkState.FACTORY.error(exception.message))
    }
}
