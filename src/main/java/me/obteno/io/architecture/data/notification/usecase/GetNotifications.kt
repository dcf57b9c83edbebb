/*
 * Loads the notification list through NotificationRepository and marks each item read or unread
 * from its IS_CONFIRM value. It turns the new-push flag on when at least one item is unread, then
 * passes the list to the use case callback. The repository answers through a callback, so results
 * and errors are delivered there, not returned.
 */
package me.obteno.io.architecture.data.notification.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.notification.NOTIFICATION
import me.obteno.io.architecture.data.source.NotificationDataSource
import me.obteno.io.architecture.data.source.NotificationRepository
import me.obteno.io.push.PushBaseManager

/**
 * 알림 목록을 불러오고, 읽지 않은 알림이 있는지에 따라 새 푸시 표시를 갱신하는 유즈케이스.
 */
class GetNotifications @Inject
constructor(repository: NotificationRepository) : UseCase<GetNotifications.RequestValues, GetNotifications.ResponseValue>() {

    private val repository: NotificationRepository

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    // A null request returns without calling either callback, so the caller gets no reply.
    override fun executeUseCase(values: RequestValues?) {
        if (values == null) return

        val params = values.createMap() ?: return
        repository.loadNotifications(params, object : NotificationDataSource.LoadCallback {
            override fun onDataNotAvailable() {
                // When no data is available, this is reported as an error with an empty message.
                useCaseCallback.onError("")
            }

            override fun onNotificationsLoaded(notifications: List<NOTIFICATION>) {
                // Starts true, so an empty list counts as all read and turns the new-push flag
                // off. Any unread item sets it to false.
                var isRead = true
                notifications.forEach {
                    it.isRead = AppUtils.isOne(it.IS_CONFIRM)
                    if (!it.isRead) {
                        isRead = false
                    }
                }

                PushBaseManager.SetNewPush(IOApp.getLocalizedContext(), !isRead)

                val responseValue = ResponseValue(notifications)
                useCaseCallback.onSuccess(responseValue)
            }
        })
    }

    class RequestValues : UseCase.RequestValues {

        /**
         * Always returns an empty map, so the load request carries no parameters.
         */
        fun createMap(): HashMap<String, String> {
            val params = HashMap<String, String>()
            return params
        }
    }

    class ResponseValue(val notifications: List<NOTIFICATION>) : UseCase.ResponseValue
}
