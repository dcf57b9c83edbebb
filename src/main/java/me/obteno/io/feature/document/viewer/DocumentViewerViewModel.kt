package me.obteno.io.feature.document.viewer

import android.content.Context
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.domain.usecase.common.DownloadFileV2
import me.obteno.io.ui.base.BaseViewModel
import unnamed.ShopLogger
import java.io.File
import javax.inject.Inject

/**
 * The file viewer's model (DocumentViewerScreen): the file at a path, downloaded into the app's
 * private directory under its name (through DownloadFileV2, as the component viewer downloads).
 */
@HiltViewModel
class DocumentViewerViewModel @Inject constructor(
    private val downloadFile: DownloadFileV2
) : BaseViewModel() {


    private val fileState = MutableStateFlow<File?>(null)
    val fileFlow = fileState.asStateFlow()

    fun loadFile(context: Context, path: String, fileName: String) {
        launchSafety {
            ShopLogger.instance.logDebugMessage("loadFile path : $path")
            // The progress shows for the whole download and is dismissed whether it succeeded or
            // failed.
            uiEventFlow.emit(UiEvent.ShowProgress)
            val result = downloadFile(
                DownloadFileV2.DownloadRequestV2.PrivateDir(fileName = fileName, url = path)
            )
            //ready for viewing
            if (result != null) {
                ShopLogger.instance.logDebugMessage("loadFile done path : $result")
                // The answer is the saved file's path; on failure the file state keeps its
                // previous value, null on first load.
                fileState.emit(File(result))
            }
            uiEventFlow.emit(UiEvent.DismissProgress)
        }
    }
}
