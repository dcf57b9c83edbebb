/*
 * Implements DocumentNavigation by taking the document intent from AppNavigator and passing each
 * argument as a Bundle extra under a fixed string key; the chat bot method uses AppNavigator's
 * chat bot intent instead. Overloads that take an ActivityResultLauncher launch through it so the
 * caller can get a result back. The others call context.startActivity. The key strings are the
 * only link to whatever reads these extras, so a key renamed here alone is no longer found by the
 * reader.
 */
package navigation.document

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import me.obteno.io.core.feature.navigation.document.DocumentNavigation
import me.obteno.io.data.AppNavigator
import me.obteno.io.shared.document.DocumentGroup

class DocumentNavigationImpl : DocumentNavigation {

    override fun navigateDocumentActivity(
        context: Context,
        documentGroup: DocumentGroup,
        isFromLeader: Boolean
    ) {
        val intent = AppNavigator.documentIntent(context)
        val bundle = Bundle()
        // putSerializable takes a Serializable, so DocumentGroup must implement it; the group is
        // written into the intent as serialized data.
        bundle.putSerializable("EXTRA_KEY_GROUP_DATA", documentGroup)
        bundle.putBoolean("EXTRA_KEY_FROM_LEADER", isFromLeader)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Passes only the task id and starts the activity with no result.
     */
    override fun navigateDocumentTaskDetail(context: Context, taskId: String) {
        val intent = AppNavigator.documentIntent(context)
        val bundle = Bundle()
        bundle.putString("EXTRA_KEY_DOCUMENT_TASK_ID", taskId)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    override fun navigateDocumentTaskDetail(
        context: Context,
        taskId: String,
        launcher: ActivityResultLauncher<*>
    ) {
        val intent = AppNavigator.documentIntent(context)
        val bundle = Bundle()
        bundle.putString("EXTRA_KEY_DOCUMENT_TASK_ID", taskId)
        intent.putExtras(bundle)
        // The cast is unchecked because of type erasure: a launcher built for another input type
        // is not caught here, only when it handles the Intent.
        @Suppress("UNCHECKED_CAST")
        (launcher as ActivityResultLauncher<Intent>).launch(intent)
    }

    override fun navigateDocumentActivity(
        context: Context,
        documentGroup: DocumentGroup,
        launcher: ActivityResultLauncher<*>,
        isFromLeader: Boolean
    ) {
        val intent = AppNavigator.documentIntent(context)
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_KEY_GROUP_DATA", documentGroup)
        bundle.putBoolean("EXTRA_KEY_FROM_LEADER", isFromLeader)
        intent.putExtras(bundle)
        @Suppress("UNCHECKED_CAST")
        (launcher as ActivityResultLauncher<Intent>).launch(intent)
    }

    override fun navigateChatBotActivity(context: Context) {
        context.startActivity(AppNavigator.chatBotIntent(context))
    }

    override fun navigateDocumentDetail(context: Context, documentId: String, userName: String?) {
        val intent = AppNavigator.documentIntent(context)
        val bundle = Bundle()
        bundle.putString("EXTRA_KEY_DOCUMENT_ID", documentId)
        // userName is nullable, and putString stores the null, so the reader gets null for this
        // key.
        bundle.putString("EXTRA_KEY_USER_NAME", userName)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    override fun navigatePDFViewer(context: Context, path: String, filenName: String) {
        val intent = AppNavigator.documentIntent(context)
        val bundle = Bundle()
        // path and filenName are Strings stored through putSerializable; the values remain String
        // objects in the bundle.
        bundle.putSerializable("EXTRA_KEY_PATH", path)
        bundle.putSerializable("EXTRA_KEY_NAME", filenName)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
