/*
 * Reports any uncaught coroutine failure as an error network state on the attendance record
 * approval data source it was built with, once installed as a coroutine context element.
 */
package me.obteno.io.architecture.approvalV2.datasource

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.NetworkState
import app.resources2.StringIds
import me.obteno.io.cps.R

class ExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val source: AttendanceRecordApprovalDataSource
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * The context and the exception are ignored, so every failure produces the same localized
     * errorMessage text.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        source.setNetworkState(
            NetworkState.FACTORY.error(
                IOApp.getLocalizedContext().getString(R.string.errorMessage)
            )
        )
    }
}
