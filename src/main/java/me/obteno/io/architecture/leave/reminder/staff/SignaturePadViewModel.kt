/*
 * Saves the user's drawn signature through the SaveMySignature use case and reports progress and
 * outcome as events on a shared flow. The bitmap is scaled and encoded on the caller's thread.
 * Then, in viewModelScope, the code emits progress on and awaits the result. It follows with
 * either a save-done event or an error toast, and finally progress off.
 */
package me.obteno.io.architecture.leave.reminder.staff

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.image.ImageUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.usecase.common.SaveMySignature
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

@HiltViewModel
class SignaturePadViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val saveMySignature: SaveMySignature
) : KotlinBaseViewModel(context) {

    /**
     * Default settings mean no replay or buffer. Emit suspends until every current collector takes
     * the event, and an event emitted with no collector is dropped.
     */
    private val _events = MutableSharedFlow<Event>()

    val events: SharedFlow<Event>
        get() = _events

    fun saveMySignature(signature: Bitmap) {
        // From here on only the scaled bitmap is used, both for the upload and in SaveDone.
        val bitmap = ImageUtils.scaleBitmapToBounds(signature, 933f, 384f, false)
        val encoded = ImageUtils.encodeBitmapToDataUri(bitmap)

        viewModelScope.launch {
            _events.emit(Event.Progress(true))
            when (val result = saveMySignature.invoke(
                SaveMySignature.SaveMySignatureRequest(signature = encoded!!)
            )) {
                is ApiResult.Success -> {
                    _events.emit(Event.SaveDone(signature = bitmap!!))
                    // This flag is set only after SaveDone is emitted, which can suspend until
                    // collectors have received it.
                    UserConfig.hasSignature = true
                }
                is ApiResult.Error -> _events.emit(Event.Toast(
                    message = wrappedContext.getString(R.string.saveSignatureError) +
                            " : " + result.errorBody?.errorMessage
                ))
            }
            // This runs after both branches, so progress is turned off after success and after an
            // API error alike.
            _events.emit(Event.Progress(visible = false))
        }
    }

    override fun restoreState(bundle: Bundle?) {}

    sealed class Event {
        data class SaveDone(val signature: Bitmap) : Event()
        data class Toast(val message: String) : Event()
        data class Progress(val visible: Boolean) : Event()
    }
}
