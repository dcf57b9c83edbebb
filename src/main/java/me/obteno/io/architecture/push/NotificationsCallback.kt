/*
 * Handles a notifications lookup: both outcomes clear mutableFourth; success publishes the items
 * as NotificationItem objects to notificationListMutable, and failure posts the message on
 * mutableThird.
 */
package me.obteno.io.architecture.push

import app.notification.NotificationItem
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.notification.usecase.GetNotifications
import me.obteno.io.architecture.kotlin.Event

class NotificationsCallback(private val model: PushViewModel) :
    UseCase.UseCaseCallback<GetNotifications.ResponseValue> {

    override fun onSuccess(response: GetNotifications.ResponseValue?) {
        model.mutableFourth.value = Event(false)
        response?.let {
            // map keeps the order; an empty result publishes an empty list, while a null response
            // leaves the previous one in place.
            model.notificationListMutable.value =
                response.notifications.map { NotificationItem(it) }
        }
    }

    override fun onError(message: String) {
        model.mutableFourth.value = Event(false)
        model.mutableThird.value = Event(message)
    }
}
