/*
 * Runs an image-similarity check between a guide image and a target image through a use case and
 * exposes the outcome as LiveData. runSimilarity marks the shared network state as loading and
 * hands both files to the use case handler. On success it pushes the similarity value into a
 * single-shot event and then sets the network state to success; on error it posts the error
 * message instead. restoreState replays the comparison when both files are found in a saved
 * bundle.
 */
package me.obteno.io.architecture.common.dialog

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import app.injection.UseCaseProvider
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.ai.usecase.GetAIVisionSimilarity
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import unnamed.ShopLogger

@HiltViewModel
class AIVisionSimilarityViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    private val similarity: GetAIVisionSimilarity = UseCaseProvider.createGetAIVisionSimilarity(context)
    /**
     * Single-shot event that carries the similarity value. Outside code sees it only through the
     * read-only LiveData view below, so only this class can set it.
     */
    private val resultState = SingleLiveEvent<Any>()
    private val stateLiveData = resultState as LiveData<Any>
    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val g = it.getSerializable("EXTRA_KEY_GUIDE_IMAGE")
            val c = it.getSerializable("EXTRA_KEY_IMAGE")
            // Both bundle entries must deserialize to File. If either is missing or has another
            // type, no request runs and only a warning is logged. A null bundle does nothing at
            // all.
            if (g is File && c is File) {
                this.runSimilarity(g, c)
            } else {
                ShopLogger.instance.logWarningSentry("guide img or target img is null.")
            }
        }
    }

    fun getState(): LiveData<Any> = stateLiveData

    fun runSimilarity(guideImg: File, targetImg: File) {
        // Loading is published before the request, so observers see it ahead of any result or
        // error.
        this.mutableFirst.value = Event(NetworkState.loading())
        val requestValues = GetAIVisionSimilarity.RequestValues(guideImg, targetImg)
        this.useCaseHandler.execute(this.similarity, requestValues, object : UseCase.UseCaseCallback<GetAIVisionSimilarity.ResponseValue> {
            override fun onSuccess(response: GetAIVisionSimilarity.ResponseValue?) {
                try {
                    // A null response skips the result event but still reports success below. The
                    // similarity value is set before the success state, so it is already available
                    // when observers react to success.
                    response?.let {
                        ShopLogger.instance.logDebug("result: $it")
                        resultState.setValue(it.similarity)
                    }
                    mutableFirst.value = Event(NetworkState.success())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(message: String) {
                mutableFirst.setValue(Event(NetworkState.error(message)))
            }
        })
    }
}
