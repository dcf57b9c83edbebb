package me.obteno.io.feature.document.viewer

import android.content.Context
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.domain.usecase.common.DownloadFile
import me.obteno.io.ui.base.BaseViewModel
import app.result.ApiResult
import unnamed.ShopLogger
import java.io.File
import javax.inject.Inject

@HiltViewModel
class DocumentViewerViewModel @Inject constructor(
    private val downloadFile: DownloadFile
) : BaseViewModel() {


    private val fileState = MutableStateFlow<File?>(null)
    val fileFlow = fileState.asStateFlow()

    fun loadFile(context: Context, path: String, fileName: String) {
        launchSafely {
            ShopLogger.instance.logDebugMessage("loadFile path : $path")
            // Loading is shown for the whole download; Idle follows whether it succeeded or
            // failed.
            uiState.emit(UiState.Loading)
            when (val result = downloadFile(
                DownloadFile.DownloadRequest.PrivateDirRequest(
                    context = context, fileName = fileName, url = path
                )
            )) {
                //ready for viewing
                is ApiResult.Success -> {
                    ShopLogger.instance.logDebugMessage("loadFile done path : ${result.data}")
                    // The success payload is used as a file path; on error the file state keeps
                    // its previous value, null on first load.
                    fileState.emit(File(result.data))
                }

                is ApiResult.Error -> {}
            }
            // Reached after both branches.
            uiState.emit(UiState.Idle)
        }
    }
}
