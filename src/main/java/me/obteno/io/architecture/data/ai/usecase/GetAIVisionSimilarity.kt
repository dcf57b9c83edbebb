/*
 * Sends two image files to the AI repository as a multipart request and reports the similarity
 * string it returns. executeUseCase turns RequestValues into form parts and passes them to
 * loadVisionSimilarity. The callback's success value is relayed to useCaseCallback as a
 * ResponseValue, and its status string is relayed as an error.
 */
package me.obteno.io.architecture.data.ai.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.AIDataSource
import me.obteno.io.architecture.data.source.AIRepository
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLEncoder
import javax.inject.Inject

class GetAIVisionSimilarity @Inject constructor(repository: AIRepository) :
    UseCase<GetAIVisionSimilarity.RequestValues, GetAIVisionSimilarity.ResponseValue>() {
    /**
     * Guava's checkNotNull throws NullPointerException with this message if the injected
     * repository is null.
     */
    private val repository: AIRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        // A null request returns at once, so neither onSuccess nor onError is called on
        // useCaseCallback.
        val request = values ?: return

        repository.loadVisionSimilarity(request.toMultipartParts(), object: AIDataSource.LoadVisionSimilarityCallback {
            override fun onSuccess(s: String?) {
                useCaseCallback.onSuccess(ResponseValue(s))
            }

            override fun onError(status: String) {
                useCaseCallback.onError(status)
            }
        })
    }

    class RequestValues(private val guideImgFile: File, private val imgFile: File) : UseCase.RequestValues {

        /**
         * A file becomes a form part only if it exists on disk, so the list holds zero, one or two
         * parts. If the guide image is missing, only the image2 part is sent.
         */
        fun toMultipartParts(): List<MultipartBody.Part> {
            val parts = mutableListOf<MultipartBody.Part>()
            if (guideImgFile.exists()) {
                val body = guideImgFile.asRequestBody(MultipartBody.FORM)
                parts.add(
                    MultipartBody.Part.createFormData("image1", URLEncoder.encode(guideImgFile.name, "utf-8"), body)
                )
            }
            if (imgFile.exists()) {
                val body = imgFile.asRequestBody(MultipartBody.FORM)
                parts.add(
                    MultipartBody.Part.createFormData("image2", URLEncoder.encode(imgFile.name, "utf-8"), body)
                )
            }
            return parts
        }
    }

    class ResponseValue(val similarity: String?) : UseCase.ResponseValue
}
