/*
 * Declares, under @Keep, the entry points for document screens: a chat bot screen, a document
 * screen for one DocumentGroup, one document's detail, a task detail, and a PDF viewer given a
 * file path and name.
 */
package me.obteno.io.core.feature.navigation.document

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import me.obteno.io.shared.document.DocumentGroup

@Keep
interface DocumentNavigation {
    fun navigateChatBotActivity(context: Context)

    fun navigateDocumentActivity(
        context: Context,
        documentGroup: DocumentGroup,
        isWritable: Boolean
    )

    /**
     * Same as the overload above, plus a launcher, so a result can return to the caller.
     */
    fun navigateDocumentActivity(
        context: Context,
        documentGroup: DocumentGroup,
        launcher: ActivityResultLauncher<*>,
        isWritable: Boolean
    )

    /**
     * exchangeId is nullable, so the detail can open with only a documentId.
     */
    fun navigateDocumentDetail(
        context: Context,
        documentId: String,
        exchangeId: String?
    )

    fun navigateDocumentTaskDetail(
        context: Context,
        taskId: String
    )

    fun navigateDocumentTaskDetail(
        context: Context,
        taskId: String,
        launcher: ActivityResultLauncher<*>
    )

    fun navigatePDFViewer(
        context: Context,
        filePath: String,
        fileName: String
    )
}
