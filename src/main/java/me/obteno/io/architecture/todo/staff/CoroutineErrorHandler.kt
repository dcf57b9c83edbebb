/*
 * A coroutine context element that reports uncaught coroutine exceptions to both analytics loggers
 * as add-report upload errors tagged Case3. It only logs: it neither rethrows nor touches any view
 * model state.
 */
package me.obteno.io.architecture.todo.staff

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import me.obteno.io.util.AnalysisLegacy
import util.Analysis

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
	override fun handleException(context: CoroutineContext, e: Throwable) {
		AnalysisLegacy.sendLog(AnalysisLegacy.LogType.TODO, "AddTodoReport Failed CoroutineExceptionHandler : $e")
		Analysis.TodoTracker.log(
			Analysis.Todo.Action.UploadError,
			Analysis.Todo.SubAction.Case3,
			e.toString()
		)
	}
}
