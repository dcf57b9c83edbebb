/*
 * Hilt-injected view model that exposes one-shot UI events for a test screen. Each event lives in
 * a private SingleLiveEvent and is published only as read-only LiveData, so observers can watch it
 * while just the methods here can fire it. Trigger methods fire their event with no payload;
 * sendSearchMessage posts a localized string instead.
 */
package me.obteno.io.architecture.test

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R

@HiltViewModel
class TestViewModel @Inject constructor(
  @ApplicationContext context: Context
) : KotlinBaseViewModel(
  context = context
) {

  /**
   * Nothing is restored from saved state; every event holder is built when the view model is
   * constructed.
   */
  override fun onCreate(savedInstanceState: Bundle?) = Unit

  private val searchMessage = SingleLiveEvent<String>()
  val searchMessages: LiveData<String> = searchMessage

  private val calendarClicks = SingleLiveEvent<Unit>()
  val calendarClickEvents: LiveData<Unit> = calendarClicks

  private val dateDialog = SingleLiveEvent<Unit>()
  val dateDialogEvents: LiveData<Unit> = dateDialog

  private val bottomSheet = SingleLiveEvent<Unit>()
  val bottomSheetEvents: LiveData<Unit> = bottomSheet

  private val templates = SingleLiveEvent<Unit>()
  val templateEvents: LiveData<Unit> = templates

  private val alerts = SingleLiveEvent<Unit>()
  val alertEvents: LiveData<Unit> = alerts

  private val toasts = SingleLiveEvent<Unit>()
  val toastEvents: LiveData<Unit> = toasts

  fun triggerDefault() = defaultEvents.call()
  fun triggerTemplates() = templates.call()
  fun triggerAlert() = alerts.call()
  fun triggerToast() = toasts.call()
  fun triggerCalendar() = calendarClicks.call()
  fun triggerDateDialog() = dateDialog.call()
  fun triggerSearch() = searchMessage.call()

  fun sendSearchMessage() {
    // postValue rather than setValue lets this run off the main thread, with the string delivered
    // to observers on the main thread later.
    searchMessage.postValue(context.getString(R.string.search_message_user))
  }

  fun triggerBottomSheet() {
    bottomSheet.call()
  }
}
