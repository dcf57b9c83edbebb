/*
 * Sends a resend request for a document task to the document repository and returns the response's
 * result flag. invoke passes the documentId as a separate argument, and the JSON body holds only
 * the optional taskId.
 */
package me.obteno.domain.usecase.document

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody

class PushResendDocumentTask @Inject constructor(
  private val repository: DocumentRepository
) : UseCaseV2<PushResendDocumentTask.RequestValues, Boolean>() {

  override suspend fun invoke(values: RequestValues): Boolean {
    return repository.pushResendDocumentTask(values.documentId, values.buildRequest()).result
  }

  data class RequestValues(
      val documentId: String,
      val taskId: String? = null
  ) : UseCaseV2.RequestValues {

    /**
     * Copies taskId into a fresh RequestParam and serializes it with CoreNet.toJson2, so the JSON
     * body holds only this one field.
     */
    fun buildRequest(): RequestBody {
      val param = RequestParam()
      param.taskId = taskId
      return CoreNet.createJsonBody(CoreNet.toJson2(param))
    }

    /**
     * The SerializedName value fixes the JSON key, so renaming the Kotlin property does not change
     * the request.
     */
    class RequestParam : Serializable {
      @SerializedName("taskId")
      @Expose
      @JvmField
      var taskId: String? = null
    }
  }
}
