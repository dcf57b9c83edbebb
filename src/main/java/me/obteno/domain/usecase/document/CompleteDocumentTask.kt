/*
 * Completes a task inside a document. The caller's components are filtered down to the filled
 * ones, and each is mapped to a completion-info entry. The entries are wrapped in a
 * CompletionDocumentTask, serialized to a JSON body, and sent with the task id to the repository,
 * whose boolean result is returned.
 */
package me.obteno.domain.usecase.document

import javax.inject.Inject
import me.obteno.core.common.legacy_config.DocumentConst.ComponentType
import me.obteno.data.network.model.document.DocumentInfoRequest
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.document.DocumentComponent
import okhttp3.RequestBody

/**
 * 文書内作業の完了ユースケース
 */
class CompleteDocumentTask @Inject constructor(
    private val repository: DocumentRepository,
) : UseCaseV2<CompleteDocumentTask.RequestValues, Boolean>() {

    override suspend fun invoke(
        requestValues: RequestValues,
    ): Boolean {
        return repository.completeDocumentTask(
            requestValues.taskId,
            requestValues.buildRequest()
        ).result
    }

    data class RequestValues(
        val taskId: String,
        private val components: List<DocumentComponent>,
    ) : UseCaseV2.RequestValues {

        fun buildRequest(): RequestBody {
            // Unfilled components are dropped, so a list with none filled sends an empty entry
            // list.
            val componentsFilled = components.filter { it.isFilled }

            val componentsInfoList =
                componentsFilled.map {
                    // An empty text value is sent as null, and a checkbox value is sent only for
                    // INPUT_CHECKBOX components. For example, a text component always sends a null
                    // checkboxValue, whatever its checkbox field holds.
                    DocumentInfoRequest.CompletionDocumentTaskInfo(
                        documentCpntId = it.documentCpntId,
                        textValue = it.inputTextValue.ifEmpty { null },
                        checkboxValue = if (it.documentCpntType == ComponentType.INPUT_CHECKBOX) {
                            it.inputCheckBoxValue
                        } else null,
                        signatureValue = it.inputSignatureStrValue,
                    )
                }

            val task = DocumentInfoRequest.CompletionDocumentTask(componentsInfoList)
            return CoreNet.createJsonBody(CoreNet.toJson2(task))
        }
    }
}
