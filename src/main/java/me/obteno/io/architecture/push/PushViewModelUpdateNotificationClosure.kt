package me.obteno.io.architecture.push

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.notification.usecase.UpdateNotification
import me.obteno.io.architecture.kotlin.Event

internal class PushViewModelUpdateNotificationClosure(
    private val todoId: String?,
    private val model: PushViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.useCaseHandler.execute(
            model.updateNotification,
            UpdateNotification.RequestValues(todoId),
            object : UseCase.UseCaseCallback<UpdateNotification.ResponseValue> {
                override fun onSuccess(response: UpdateNotification.ResponseValue) {
                    handleResponse(response)
                }

                override fun onError(message: String) {
                    // The message is wrapped in Event before it is put into model.mutableThird.
                    model.mutableThird.value = Event(message)
                }

                fun handleResponse(response: UpdateNotification.ResponseValue?) {
                    response?.apply {
                        if (todoId == null) {
                            model.callLoadNotifications()
                        }
                    }
                }
            })
    }
}
