/*
 * Drives the third step of a workplace modification request by tracking the uploaded workplace
 * image and submitting the request. The workplace snapshot is read once, at construction, from
 * WorkplaceRequestActivity; the image URL comes in through updateWorkplaceImage. submitRequest
 * combines both with the user's reason, calls RequestWorkplaceModify, and reports progress through
 * the events flow. A URL must be set before submitting, or submission throws.
 */
package me.obteno.io.architecture.place.request.step3

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.legacy_config.exception.WifiListNotPassingException
import me.obteno.domain.usecase.request.RequestWorkplaceModify
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.architecture.place.request.WorkplaceRequestActivity
import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState
import model.ImageState
import unnamed.ShopLogger
import me.obteno.io.cps.R

@HiltViewModel
class WorkplaceRequestStep3ViewModel @Inject constructor(
        @ApplicationContext context: Context, 
        savedStateHandle: SavedStateHandle, 
        private val requestWorkplaceModify: RequestWorkplaceModify
) : KotlinBaseViewModel(context) {
    sealed class UiEvent {
        object ShowLoading: UiEvent()
        data class ShowToast(@StringRes val msgResId: Int): UiEvent()
        object Finish: UiEvent()
        object Retry: UiEvent()
    }

    /**
     * With no replay or buffer, emit suspends until every current collector receives the event,
     * and events emitted while nothing collects are dropped.
     */
    private val mutableEvents = MutableSharedFlow<UiEvent>()
    /** 畫面事件 **/
    val events: SharedFlow<UiEvent> = mutableEvents.asSharedFlow()

    override fun restoreState(bundle: Bundle?) {
        /* no-op */
    }

    /**
     * Read once at construction, so later changes to the activity's field are not seen here.
     */
    private val uiState: WorkplaceUiState? = WorkplaceRequestActivity.workplaceUiState
    private val mutableImageState = MutableStateFlow(ImageState.empty())
    val imageState = mutableImageState.asStateFlow()

    /**
     * Each access builds a new handler bound to this view model.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = CoroutineErrorHandler(this)

    fun submitRequest(reason: String) {
        launchSafely {
            // ShowLoading is emitted before the null checks, so a failed check still follows the
            // loading event with the failure events.
            mutableEvents.emit(UiEvent.ShowLoading)
            val workplace = uiState ?:throw IOCommonException(reason = "workplace is null")
            val workplaceImg = imageState.value.imageUrl ?:throw IOCommonException(reason = "workplaceImg is null")
            requestWorkplaceModify(RequestWorkplaceModify.RequestValues(workplaceImg, workplace.workplaceId, workplace.workplaceAddress, workplace.workplaceDetailAddress, workplace.lat, workplace.lng, reason))
            mutableEvents.emit(UiEvent.ShowToast(R.string.requestSubmitted))
            mutableEvents.emit(UiEvent.Finish)
        }
    }

    fun updateWorkplaceImage(fileUrl: String?) {
        // If fileUrl is null, the copy gets imageNotUploaded, imageRequired and a null URL, which
        // makes a later submitRequest throw on the image check.
        mutableImageState.value = imageState.value.copy(
                if(fileUrl != null) R.string.imageUploaded else R.string.imageNotUploaded,
                if(fileUrl != null) null else R.string.imageRequired,
                fileUrl
        )
    }

    private class CoroutineErrorHandler(
            private val model: WorkplaceRequestStep3ViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Only IOCommonException and WifiListNotPassingException are logged. Every exception
         * reaching here ends in a failure toast and Retry.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is IOCommonException) {
                ShopLogger.instance.logDebugMessage(exception.reason.toString())
            } else if (exception is WifiListNotPassingException) {
                ShopLogger.instance.logDebugMessage(exception.errorBody.errorMessage)
            }
            // handleException cannot suspend, so the emits run in a new coroutine.
            model.launchSafely {
                model.mutableEvents.emit(UiEvent.ShowToast(R.string.requestFailed))
                model.mutableEvents.emit(UiEvent.Retry)
            }
        }
    }
}
