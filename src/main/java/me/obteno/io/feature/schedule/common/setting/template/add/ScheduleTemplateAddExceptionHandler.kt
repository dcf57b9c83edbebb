/*
 * Acts as a coroutine exception handler that sends failures back into the add-template view model.
 * Each failure is logged first. The two duplicate cases then become a ConfirmFailed intent for the
 * model to process, and any other failure only produces a toast. The key parameter is typed as
 * CoroutineExceptionHandler.Key, so the element is stored under the key that coroutines look up
 * when they search the context for a handler.
 */
package me.obteno.io.feature.schedule.common.setting.template.add

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import me.obteno.core.common.legacy_config.exception.schedule.DuplicatedScheduleTemplateContentException
import me.obteno.core.common.legacy_config.exception.schedule.DuplicatedScheduleTemplateNameException
import me.obteno.io.feature.schedule.common.setting.template.add.intent.ScheduleTemplateAddIntent
import app.resources2.StringIds
import unnamed.ShopLogger
import me.obteno.io.cps.R

/**
 * Turns duplicate name/content failures into a confirm-failed intent; any other failure shows an error toast.
 */
class ScheduleTemplateAddExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val model: ScheduleTemplateAddViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Coroutines do not pass cancellation here, so this method sees only real failures.
     */
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // Every exception is logged, including the two duplicate cases, before the branch below
        // runs.
        ShopLogger.logDebugMessage(exception.toString())

        // The match is on the runtime type of the exception.
        when (exception) {
            is DuplicatedScheduleTemplateNameException -> {
                // The exception's failedList is passed on unchanged, and the NAME type tells the
                // receiver which duplicate check failed.
                model.sendIntent(
                    ScheduleTemplateAddIntent.ConfirmFailed(
                        type = ScheduleTemplateAddIntent.ConfirmFailedType.NAME,
                        failedList = exception.failedList
                    )
                )
            }

            is DuplicatedScheduleTemplateContentException -> {
                // This branch has the same shape as the name case but uses the CONTENT type, so
                // the model can tell the two failures apart.
                model.sendIntent(
                    ScheduleTemplateAddIntent.ConfirmFailed(
                        type = ScheduleTemplateAddIntent.ConfirmFailedType.CONTENT,
                        failedList = exception.failedList
                    )
                )
            }

            else -> {
                // This is the catch-all branch: it shows one generic message, and the details of
                // the failure appear only in the debug log above.
                model.showToast(R.string.templateAddError)
            }
        }
    }
}
