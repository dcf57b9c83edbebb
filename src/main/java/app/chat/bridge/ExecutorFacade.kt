/*
 * Puts the static TaskExecutor behind the ExecutorApi interface. Each task is passed through, and
 * TaskExecutor's Future comes back unchanged, even when it is null.
 */
package app.chat.bridge

import java.util.concurrent.Future
import tasks.CallableTask
import tasks.RunnableTask
import tasks.TaskExecutor

/**
 * Delegates task submission to TaskExecutor.
 */
internal class ExecutorFacade : ExecutorApi {
    override fun submitCallable(task: CallableTask<*>): Future<*>? {
        return TaskExecutor.submitCallable(task)
    }

    override fun submitRunnable(task: RunnableTask): Future<*>? {
        return TaskExecutor.submitRunnable(task)
    }
}
