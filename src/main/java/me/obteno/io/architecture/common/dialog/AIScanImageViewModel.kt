/*
 * Compares a guide image with a target image through a similarity use case and publishes the
 * outcome. restoreState pulls both files from the arguments Bundle and calls compareImages only
 * when both hold File values. compareImages sets loading on mutableFirst and runs the use case
 * through useCaseHandler. On success it posts the similarity string to result and sets success; on
 * error it sets an error state carrying the message.
 */
package me.obteno.io.architecture.common.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.injection.UseCaseProvider
import java.io.File
import javax.inject.Inject
import logging.Logger
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.ai.usecase.GetAIVisionSimilarity
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.architecture.kotlin.SingleLiveEvent

@HiltViewModel
class AIScanImageViewModel
@Inject constructor(@ApplicationContext context: Context)
    : KotlinBaseViewModel(context) {

    // Created once for each view model instance, from the application context.
    private val visionSimilarity: GetAIVisionSimilarity = UseCaseProvider.createGetAIVisionSimilarity(context)

    // Kept internal rather than private, so code in the same module can post to it; result is the
    // read-only view of it.
    internal val mutableResult = SingleLiveEvent<String>()
    val result: LiveData<String> = mutableResult

    override fun restoreState(args: Bundle?) {
        args?.let {
            val guideImage = it.getSerializable("EXTRA_KEY_GUIDE_IMAGE")
            val image = it.getSerializable("EXTRA_KEY_IMAGE")

            // Both keys must hold File values. Otherwise only the log line runs, and the loading
            // state is never set.
            if (guideImage != null && guideImage is File &&
                image != null && image is File) {
                compareImages(guideImage, image)
            } else {
                Logger.error("guide img or target img is null.")
            }
        }
    }

    fun compareImages(guideImg: File, targetImg: File) {
        mutableFirst.value = Event(NetworkState.loading()) // start loading

        val params = GetAIVisionSimilarity.RequestValues(guideImg, targetImg)
        useCaseHandler.execute(visionSimilarity, params, object : UseCase.UseCaseCallback<GetAIVisionSimilarity.ResponseValue?> {
            override fun onSuccess(response: GetAIVisionSimilarity.ResponseValue?) {
                try {
                    // A null response skips the result update but still reaches the success state
                    // below.
                    response?.let {
                        Logger.debug("result: $it")
                        mutableResult.value = it.similarity
                    }
                    mutableFirst.value = Event(NetworkState.success()) // success
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(errorMsg: String) {
                // No result value is posted on failure; observers only see the error state.
                mutableFirst.value = Event(NetworkState.error(errorMsg)) // error
            }
        })
    }
}
