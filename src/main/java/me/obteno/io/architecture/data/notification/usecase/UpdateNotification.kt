/*
 * Submits a confirmation for one notification, or for all of them, through NotificationRepository
 * and reports the outcome to the use case callback. A null ID builds an empty parameter map, which
 * is the confirm-all case. Only in that case, and only after the repository reports success, is
 * the badge turned off.
 */
package me.obteno.io.architecture.data.notification.usecase

import com.google.common.base.Preconditions
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.NotificationDataSource
import me.obteno.io.architecture.data.source.NotificationRepository
import me.obteno.io.push.PushBaseManager

/**
 * 알림 확인 상태를 갱신하고, 전체 확인 시 배지를 끄는 유즈케이스.
 */
class UpdateNotification @Inject
constructor(repository: NotificationRepository) : UseCase<UpdateNotification.RequestValues, UpdateNotification.ResponseValue>() {

    private val repository: NotificationRepository

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    override fun executeUseCase(values: RequestValues?) {
        // A null request returns without calling either callback.
        if (values == null) return

        val params = values.buildParams() ?: return
        // 파라미터가 비어 있으면 전체 알림을 확인 처리한다.
        val isAllRead = params.isEmpty()

        repository.submitNotification(params, object : NotificationDataSource.RequestCallback {
            override fun onError(msg: String) {
                // The repository's error message is passed to the caller unchanged.
                useCaseCallback.onError(msg)
            }

            override fun onSuccess() {
                if (isAllRead) {
                    PushBaseManager.BadgedOff(IOApp.getLocalizedContext())
                }
                val responseValue = ResponseValue()
                useCaseCallback.onSuccess(responseValue)
            }
        })
    }

    class RequestValues(private val todoId: String?) : UseCase.RequestValues {

        fun buildParams(): HashMap<String, String> {
            val params = HashMap<String, String>()
            if (todoId != null) {
                params["TODO_ID"] = todoId
            }
            return params
        }
    }

    class ResponseValue : UseCase.ResponseValue
}
