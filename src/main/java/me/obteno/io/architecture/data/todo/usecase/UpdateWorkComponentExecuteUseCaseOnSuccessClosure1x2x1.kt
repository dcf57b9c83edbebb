/*
 * Relays a repository result to an UpdateWorkComponent's callback. On success, a String result
 * becomes the request's workId before success is reported. Any other result, including null, is
 * reported as an error.
 */
package me.obteno.io.architecture.data.todo.usecase

import me.obteno.io.architecture.data.source.CommonDataSource

class UpdateWorkComponentExecuteUseCaseOnSuccessClosure1x2x1(private val values: UpdateWorkComponent.RequestValues, private val component: UpdateWorkComponent) : CommonDataSource.RequestDataCallback {

    override fun onError(status: String) {
        component.useCaseCallback.onError(status)
    }

    override fun onSuccess(result: Any?) {
        // The returned id is written back onto the request's work
        if (result is String) {
            // The work object is changed in place, so whoever holds this request sees the new id.
            values.work.workId = result

            component.useCaseCallback.onSuccess(UpdateWorkComponent.ResponseValue())
        } else {
            component.useCaseCallback.onError("componentId is null")
        }
    }
}
